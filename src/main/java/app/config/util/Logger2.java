/*
 * Static logging facade in which every method ends in logMessage, which drops what it is given.
 * Formatting and stack-trace rendering still run before the message is dropped.
 */
package app.config.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

public final class Logger2 {

    public static synchronized void init() {
    }

    /**
     * Only a fixed text is passed on; the exception itself is not used.
     */
    public static synchronized void logException(Exception e) {
        Logger2.logMessage("logCrashlytics");
    }

    /**
     * Formatting with Locale.US happens only when arguments are given, so a message without
     * arguments passes through unchanged even if it contains "%".
     */
    public static synchronized void logFormatted(String message, Object... args) {
        if (args != null && args.length > 0)
            message = String.format(Locale.US, message, args);
        Logger2.logMessage(message);
    }

    public static synchronized void logThrowable(Throwable e) {
        String message = stackTraceToString(e);
        Logger2.logMessage(message);
    }

    public static synchronized void logThrowableWithMessage(Throwable e, String message){
        if (e != null)
            Logger2.logMessage(stackTraceToString(e));
        Logger2.logMessage(message);
    }
    /**
     * Unlike logThrowableWithMessage, a null throwable here makes stackTraceToString throw.
     */
    public static synchronized void logThrowableFormatted(Throwable e, String message, Object... args){
        Logger2.logMessage(stackTraceToString(e));
        Logger2.logFormatted(message, args);
    }

    @Deprecated
    public static synchronized void logExceptionLegacy(Exception e) {
       Logger2.logException(e);
    }

    /**
     * Renders the full stack trace, including causes, into a string through a PrintWriter over a
     * StringWriter.
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    // Messages are discarded; no output is produced.
    public static synchronized void logMessage(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
    }

}
