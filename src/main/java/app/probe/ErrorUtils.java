/*
 * Appends an exception's message to a caller-built prefix and returns the result, after logging a
 * second throwable under the given tag.
 */
package app.probe;

import app.config.util.Logger2;

public final class ErrorUtils {
    public static String appendError(Exception e, StringBuilder builder, Exception logged, String tag) {
        builder.append(e.getMessage());
        String result = builder.toString();
        Logger2.logThrowableWithMessage(logged, tag);
        return result;
    }
}
