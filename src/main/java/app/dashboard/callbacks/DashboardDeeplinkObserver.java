/*
 * Reacts to deeplink-driven dashboard events by mapping each event type onto an activity action.
 * The actions are rereading the launch intent, starting login, showing an access-invalid alert,
 * opening a browser, navigating to a screen or troubleshooting entry, and connecting the VPN to a
 * requested location. The two navigation events give the activity a ScreenNavigationHandler or
 * DislikeReasonHandler along with the target. The intrusive connect path wraps
 * LocationSwitchAction in CallbackAction behind a confirmation dialog. A browser, screen,
 * troubleshooting or connect event whose deeplink data is null is dropped without feedback.
 */
package app.dashboard.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import androidx.lifecycle.Observer;
import analytics.AnalyticsReporter;
import app.connect.ConnectSelection;
import com.gartedex.core.atom.bpc.AtomBPC;
import com.gartedex.core.data.analytics.Screen;
import com.gartedex.core.data.inventory.ItemType;
import com.gartedex.core.manager.deeplink.DeeplinkData;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.AuthActivity;
import com.gartedex.ui.dashboard.DashboardActivity;
import com.gartedex.ui.dashboard.DashboardViewModel;
import com.gartedex.util.AndroidUtils;
import kotlin.jvm.internal.Intrinsics;
import logging.Analytics;

public final class DashboardDeeplinkObserver<T> implements Observer<T> {
    public final DashboardActivity activity;

    @Override
    public final void onChanged(T it) {
        ConnectSelection connectSelection;
        DashboardEvent event = (DashboardEvent) it;
        if (event instanceof DashboardEvent.HandleDeeplinkEvent) {
            // Rereads the activity's current intent rather than taking any payload from the event.
            this.activity.handleDeeplink(this.activity.getIntent());
        } else if (event instanceof DashboardEvent.LoginRequiredEvent) {
            // Starts the login screen; the dashboard itself is not finished here.
            this.activity.startActivity(new Intent(this.activity, AuthActivity.class));
        } else if (event instanceof DashboardEvent.AccessInvalidEvent) {
            String title = this.activity.getString(R.string.title_oops);
            String message = this.activity.getString(R.string.deeplink_popup_access_invalid);
            String ok = this.activity.getString(R.string.ok);
            AndroidUtils.showAlertDialog(this.activity, title, message, false, ok, null, null, null, 232);
        } else if (event instanceof DashboardEvent.OpenWebBrowserEvent) {
            DeeplinkData data = ((DashboardEvent.OpenWebBrowserEvent) event).data;
            if (data != null) {
                String url = data.getUrl();
                try {
                    // guessUrl normalises the raw deeplink URL, for instance by adding a missing
                    // scheme, before it is parsed. A failure to start the view intent is logged
                    // instead of propagating.
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(URLUtil.guessUrl(url))));
                } catch (Exception e) {
                    String message = e.getMessage();
                    // A null exception message is logged as an empty string.
                    Analytics.INSTANCE.log(message != null ? message : "", null);
                }
            }
        } else if (event instanceof DashboardEvent.OpenScreenEvent) {
            DeeplinkData data = ((DashboardEvent.OpenScreenEvent) event).data;
            if (data != null) {
                this.activity.navigateTo(data.getScreen(), new ScreenNavigationHandler(this.activity));
            }
        } else if (event instanceof DashboardEvent.TroubleshootingEvent) {
            DeeplinkData data = ((DashboardEvent.TroubleshootingEvent) event).data;
            if (data != null) {
                this.activity.navigateTo(data.getTroubleshooting(), new DislikeReasonHandler(this.activity));
            }
        } else if (event instanceof DashboardEvent.ConnectVpnEvent) {
            DeeplinkData data = ((DashboardEvent.ConnectVpnEvent) event).data;
            // Each lookup tolerates null, so missing data, a missing country or a missing name
            // yields null instead of throwing.
            AtomBPC.Location location = data == null ? null : data.getCountry();
            DashboardViewModel dashboardViewModel = this.activity.getDashboardViewModel();
            String locationName = location == null ? null : location.getName();
            AtomBPC.Location currentLocation = dashboardViewModel.recentConnection.getSelectedLocation();
            // The current name is mapped to "" before the comparison. A null requested name (for
            // example from null data) therefore never matches and falls to the else branch, where
            // both isIntrusive checks fail and nothing happens.
            String currentLocationName = currentLocation == null ? null : currentLocation.getName();
            // The requested location is already the current one
            if (Intrinsics.areEqual(locationName, currentLocationName == null ? "" : currentLocationName)) {
                String title = this.activity.getString(R.string.title_oops);
                String message = this.activity.getString(R.string.msg_switch_location_failed);
                String ok = this.activity.getString(R.string.ok);
                AndroidUtils.showAlertDialog(this.activity, title, message, false, ok, null, null, null, 232);
                AnalyticsReporter analyticsReporter = dashboardViewModel.getAnalytics();
                // String.valueOf turns a null location type into the text "null" for analytics,
                // while the two name fields fall back to "".
                String locationType = String.valueOf((Object) (location == null ? null : location.getLocationType()));
                String vpnLocation = location == null ? null : location.getName();
                if (vpnLocation == null) {
                    vpnLocation = "";
                }
                // The previous location is taken from the connected location, which can differ
                // from the selected location compared above.
                AtomBPC.Location lastLocation = dashboardViewModel.recentConnection.getConnectedLocation();
                String lastLocationName = lastLocation == null ? null : lastLocation.getName();
                if (lastLocationName == null) {
                    lastLocationName = "";
                }
                analyticsReporter.trackViewAlreadyConnectedPopup("Dashboard", locationType, "Location", vpnLocation, lastLocationName);
            } else {
                // isIntrusive is boxed, so null data is unequal to both TRUE and FALSE. TRUE asks
                // the user before connecting, and FALSE reconnects at once.
                if (!Intrinsics.areEqual(data == null ? null : Boolean.valueOf(data.isIntrusive()), Boolean.TRUE)) {
                    if (Intrinsics.areEqual(data == null ? null : Boolean.valueOf(data.isIntrusive()), Boolean.FALSE)) {
                        boolean connected = Intrinsics.areEqual(this.activity.getDashboardViewModel().getVpnStatus(), "CONNECTED");
                        // data is non-null here because the FALSE check passed. The last
                        // ConnectSelection argument is true only while the status reads
                        // "CONNECTED".
                        if (!connected) {
                            connectSelection = new ConnectSelection(data.getCountry(), false, ItemType.Location.INSTANCE, Screen.Dashboard.INSTANCE, false);
                        } else {
                            connectSelection = new ConnectSelection(data.getCountry(), false, ItemType.Location.INSTANCE, Screen.Dashboard.INSTANCE, true);
                        }
                        this.activity.handleReconnect(connectSelection);
                    }
                } else {
                    String title = this.activity.getString(R.string.deeplink_popup_proceed);
                    String message = this.activity.getString(R.string.deeplink_popup_connect_vpn);
                    // Tapping yes runs LocationSwitchAction through CallbackAction. It rereads the
                    // country from this same event and checks the VPN status at tap time, not now.
                    LocationSwitchAction dialogAction = new LocationSwitchAction(event, this.activity);
                    String yes = this.activity.getString(R.string.yes);
                    AndroidUtils.showAlertDialog(this.activity, title, message, false, yes, new CallbackAction(dialogAction), this.activity.getString(R.string.no), null, 136);
                }
            }
        }
    }

    public DashboardDeeplinkObserver(DashboardActivity activity) {
        this.activity = activity;
    }
}
