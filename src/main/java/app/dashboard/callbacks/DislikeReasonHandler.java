/*
 * Function that takes a screen string and scans the dashboard view model's dislike reasons for one
 * whose slug equals it. On a match it shows a TroubleshootActionFragment for that reason in the
 * drawer layout container. The scan stops at the first match, so later duplicate slugs are
 * ignored. If nothing matches, nothing happens.
 */
package app.dashboard.callbacks;

import helpers.FragmentHelpers;
import com.gartedex.core.model.DislikeReason;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.fragment.TroubleshootActionFragment;

public final class DislikeReasonHandler extends Lambda implements Function1 {
    public final DashboardActivity activity;

    @Override
    public Object invoke(Object obj) {
        String screen = (String) obj;
        int initialPosition = DashboardActivity.INITIAL_POSITION;
        for (DislikeReason it : this.activity.getDashboardViewModel().dislikeReasons) {
            if (Intrinsics.areEqual(it.getSlug(), screen)) {
                FragmentHelpers.replaceFragment(this.activity, R.id.drawer_layout, new TroubleshootActionFragment(it, true), false);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public DislikeReasonHandler(DashboardActivity activity) {
        super(1);
        this.activity = activity;
    }
}
