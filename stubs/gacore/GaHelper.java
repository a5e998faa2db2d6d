/* Stand-in for Google Analytics' library instance (not served): one per process, with its tracker
   configuration. */
package gacore;

import android.content.Context;

import ga.GaTrackerConfig;

public final class GaHelper {
    private static GaHelper instance;
    private final GaTrackerConfig trackerConfig;

    private GaHelper(Context context) {
        trackerConfig = new GaTrackerConfig(context);
    }

    public static synchronized GaHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GaHelper(context);
        }
        return instance;
    }

    public GaTrackerConfig getTrackerConfig() {
        return trackerConfig;
    }
}
