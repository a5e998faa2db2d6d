/*
 * Gates info logging behind a static threshold that defaults to WARN.
 */
package app.support;

import android.util.Log;

public class Logger2 {
    public static int level = Log.WARN;

    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, msg);
        }
    }

    /**
     * With level WARN, isLoggable(Log.INFO) is false because INFO ranks below WARN.
     */
    public static boolean isLoggable(int level) {
        return Logger2.level <= level;
    }
}
