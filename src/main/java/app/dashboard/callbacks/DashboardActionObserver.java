/*
 * Observes member-area events and turns each into an action on the dashboard activity: opening a
 * URL, building a member-area URL from a slug and source, reconnecting, or navigating to a screen.
 * Any other event value is ignored, and a value that is not a MemberAreaEvent fails the cast.
 */
package app.dashboard.callbacks;

import androidx.lifecycle.Observer;
import app.ui.base.BaseActivity;
import com.gartedex.ui.dashboard.DashboardActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardActionObserver<T> implements Observer<T> {
    public final DashboardActivity activity;

    @Override
    public final void onChanged(T it) {
        MemberAreaEvent event = (MemberAreaEvent) it;
        if (event instanceof MemberAreaEvent.OpenUrlEvent) {
            this.activity.openUrl(this.activity, ((MemberAreaEvent.OpenUrlEvent) event).url);
        } else if (event instanceof MemberAreaEvent.MemberAreaOpened) {
            this.activity.buildMemberAreaUrl(((MemberAreaEvent.MemberAreaOpened) event).slug, ((MemberAreaEvent.MemberAreaOpened) event).via);
        } else if (event instanceof MemberAreaEvent.ReconnectWhenDisconnected) {
            int initialPosition = DashboardActivity.INITIAL_POSITION;
            // A reconnect is requested only when the status is exactly "DISCONNECTED", and it is
            // passed no connect selection.
            if (Intrinsics.areEqual(this.activity.getDashboardViewModel().getVpnStatus(), "DISCONNECTED")) {
                this.activity.handleReconnect(null);
            }
        } else if (event instanceof MemberAreaEvent.OpenScreenEvent) {
            this.activity.navigateTo(((MemberAreaEvent.OpenScreenEvent) event).screen);
        }
    }

    public DashboardActionObserver(DashboardActivity activity) {
        this.activity = activity;
    }
}
