package app.ads;

import android.content.Context;
import android.util.Log;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
public class CrashHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    /** The SDK's crash reporter; this build sends no report, it logs the error. */
    public static CrashHandler getInstance(Context context, VersionInfo versionInfo) {
        return INSTANCE;
    }

    public void reportException(Throwable error) {
        Log.w("Ads", error);
    }

    public void report(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
