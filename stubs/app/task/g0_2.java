package app.task;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The SDK's static accessor: k() hands out its clock, p() its initializer (which starts nothing here). */
public class g0_2 {
    private static final g0_2 INSTANCE = new g0_2();

    public static g0_2 p() {
        return INSTANCE;
    }

    public void initialize() {
    }

    public static Clock k() {
        return DefaultClock.getInstance();
    }
}
