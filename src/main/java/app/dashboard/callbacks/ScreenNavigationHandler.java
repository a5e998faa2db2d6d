/*
 * Function that resolves a deeplink screen string. "troubleshoot" shows
 * TroubleshootReasonsFragment in the drawer layout container. "upgrade" opens the drawer menu only
 * if the view model says an upgrade is required. Any other value is ignored.
 */
package app.dashboard.callbacks;

import app.fragment2.TroubleshootReasonsFragment;
import helpers.FragmentHelpers;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenNavigationHandler extends Lambda implements Function1 {
    public final DashboardActivity activity;

    @Override
    public Object invoke(Object obj) {
        String screen = (String) obj;
        if (Intrinsics.areEqual(screen, "troubleshoot")) {
            FragmentHelpers.replaceFragment(this.activity, R.id.drawer_layout, new TroubleshootReasonsFragment(true), false);
        } else if (Intrinsics.areEqual(screen, "upgrade")) {
            int initialPosition = DashboardActivity.INITIAL_POSITION;
            // When no upgrade is required, the upgrade link does nothing.
            if (this.activity.getDashboardViewModel().isUpgradeRequired()) {
                this.activity.openDrawerMenu();
            }
        }
        return Unit.INSTANCE;
    }

    public ScreenNavigationHandler(DashboardActivity activity) {
        super(1);
        this.activity = activity;
    }
}
