/*
 * Appends the exception message to the caller's builder, which keeps the change, and logs the
 * combined text as an error under the tag.
 */
package app.logging;

import com.huawei.hms.support.log.HMSLog;

public final class ExceptionLogger {
    public static void logException(Exception exception, StringBuilder logMessage, String tag) {
        logMessage.append(exception.getMessage());
        HMSLog.e(tag, logMessage.toString());
    }
}
