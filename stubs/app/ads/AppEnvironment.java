package app.ads;

import android.content.Context;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The app the SDK runs in: its context and the SDK's version. */
public class AppEnvironment {
    public final Context context;
    public final VersionInfo versionInfo;

    public AppEnvironment(Context context, VersionInfo versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
    }
}
