/* Stand-in for Google Analytics' tracker configuration (not served): the context trackers are made in. */
package ga;

import android.content.Context;

public final class GaTrackerConfig {
    public final Context context;

    public GaTrackerConfig(Context context) {
        this.context = context.getApplicationContext();
    }
}
