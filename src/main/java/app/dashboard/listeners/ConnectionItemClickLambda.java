/*
 * Click handler for connection-detail items on the home screen that dispatches on each item's
 * action type after a one-second debounce. Default items launch the Intent they carry.
 * Port-forwarding items open one of two member-area URLs, depending on whether the logged-in user
 * has an active port_forwarding addon, and always report an add-on click. The debounce timestamp
 * is the fragment's connectingStartTime field, which this handler both reads and writes.
 */
package app.dashboard.listeners;

import android.content.Intent;
import android.os.SystemClock;

import com.gartedex.core.data.analytics.Screen;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Iterator;
import java.util.Objects;

import analytics.AnalyticsReporter;
import api.response.ActionType;
import api.response.ActiveAddon;
import api.response.SettingItem;
import api.response.UserProfileResponse;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectionItemClickLambda extends Lambda<Unit> implements Function1<SettingItem, Unit> {
    public final HomeFragment fragment;

    @Override // Function1
    public final Unit invoke(SettingItem settingItem) {
        Intrinsics.checkNotNullParameter(settingItem, "item");
        // ignore clicks that follow each other within a second
        if (SystemClock.elapsedRealtime() - this.fragment.connectingStartTime > 1000) {
            this.fragment.connectingStartTime = SystemClock.elapsedRealtime();
            ActionType actionType = settingItem.getActionType();
            if (Intrinsics.areEqual(actionType, ActionType.DefaultActionType.INSTANCE)) {
                // The item's action is cast to an Intent, so any other object there throws
                // ClassCastException.
                this.fragment.startActivity((Intent) settingItem.getAction());
            } else if (Intrinsics.areEqual(actionType, ActionType.PortForwardingActionType.INSTANCE)) {
                LoggedInUser loggedInUser = this.fragment.getViewModel().userManager.getLoggedInUser();
                Object portForwardingAddon = null;
                UserProfileResponse profileData = loggedInUser == null ? null : loggedInUser.getProfileData();
                Iterable activeAddons = profileData == null ? null : profileData.getActiveAddons();
                // A missing user, profile or addon list counts as no addons, which leads to the
                // "get-port-forwarding-addon" URL.
                if (activeAddons == null) {
                    activeAddons = EmptyList.INSTANCE;
                }
                // Stops at the first addon whose slug matches.
                Iterator it = activeAddons.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (Intrinsics.areEqual(((ActiveAddon) next).getSlug(), "port_forwarding")) {
                            portForwardingAddon = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // without a port_forwarding addon the member area (a QR code on a TV) uses the "get-port-forwarding-addon"
                // path, otherwise "portforwarding"; a null URL shows no QR code
                if (portForwardingAddon == null) {
                    String memberAreaUrl = this.fragment.getViewModel().getMemberAreaUrl("get-port-forwarding-addon");
                    if (memberAreaUrl != null) {
                        this.fragment.openUrl(memberAreaUrl, true);
                    }
                } else {
                    String memberAreaUrl = this.fragment.getViewModel().getMemberAreaUrl("portforwarding");
                    if (memberAreaUrl != null) {
                        this.fragment.openUrl(memberAreaUrl, true);
                    }
                }
                // The analytics event is sent whether or not a URL was opened, and it names
                // "portforwarding" on both paths.
                HomeViewModel viewModel = this.fragment.getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter("portforwarding", "addon");
                AnalyticsReporter analyticsReporter = viewModel.analytics2;
                Objects.requireNonNull(Screen.Dashboard.INSTANCE);
                analyticsReporter.trackClickAddOn("Dashboard", "portforwarding", "connection_details");
            } else {
                // Status items and any other action type do nothing beyond refreshing the debounce
                // timestamp.
                Intrinsics.areEqual(actionType, ActionType.StatusItem.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }

    public ConnectionItemClickLambda(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
