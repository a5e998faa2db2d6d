/*
 * Deferred connect action for the confirmation dialog shown on intrusive connect deeplinks. When
 * invoked, it reads the country from the captured event and asks the activity to reconnect there.
 * The VPN status is read at invocation time, so the last ConnectSelection flag reflects the state
 * when the user confirms, not when the dialog opened.
 */
package app.dashboard.callbacks;

import app.connect.ConnectSelection;
import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.analytics.Screen;
import com.gartedex.core.data.inventory.ItemType;
import com.gartedex.ui.dashboard.DashboardActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationSwitchAction extends Lambda implements Function0 {
    public final DashboardEvent event;
    public final DashboardActivity activity;

    @Override
    public Object invoke() {
        ConnectSelection connectSelection;
        // Requires event to be a ConnectVpnEvent with non-null data; otherwise the cast or the
        // getCountry call throws.
        AtomBPC.Location country = ((DashboardEvent.ConnectVpnEvent) this.event).data.getCountry();
        int initialPosition = DashboardActivity.INITIAL_POSITION;
        boolean areEqual = Intrinsics.areEqual(this.activity.getDashboardViewModel().getVpnStatus(), "CONNECTED");
        if (!areEqual) {
            connectSelection = new ConnectSelection(country, false, ItemType.Location.INSTANCE, Screen.Dashboard.INSTANCE, false);
        } else {
            connectSelection = new ConnectSelection(country, false, ItemType.Location.INSTANCE, Screen.Dashboard.INSTANCE, true);
        }
        this.activity.handleReconnect(connectSelection);
        return Unit.INSTANCE;
    }

    public LocationSwitchAction(DashboardEvent event, DashboardActivity activity) {
        super(0);
        this.event = event;
        this.activity = activity;
    }
}
