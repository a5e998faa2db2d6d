/*
 * One click listener class serves four different screens. Each constructor records an integer kind
 * together with the object the click acts on and the value it carries. onClick switches on that
 * kind and casts both fields back to the types that constructor accepted. Kind 0 reports a
 * notification's secondary action through its view holder, and kind 1 forwards an add-on to the
 * holder's link callback. Kind 2 records terms acceptance for the consent screen and routes
 * onward, and kind 3 sends the troubleshoot view model back and logs the choice.
 */
package recycler.emptyview;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsEvent;
import app.ui.rows.AddOnAdapter;
import api.response.ActiveAddon;

import com.gartedex.ui.dashboard.DashboardActivity;
import com.gartedex.ui.permissions.userconsent.UserConsentFragment;
import com.gartedex.ui.permissions.userconsent.UserConsentViewModel;
import com.gartedex.ui.permissions.vpnpermission.VpnPermissionActivity;
import com.gartedex.ui.troubleshoot.ui.TroubleShootFragmentViewModel;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import app.notification.NotificationItem;

import notificationtypes.NotificationCtaType;
import notificationtypes.NotificationEventType;

import troubleshoot.ui.TroubleShootAction;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, from 0 to 3, one value per constructor; any other value makes
     * a click do nothing, since the switch has no default.
     */
    public final int kind;
    /**
     * The object the click acts on; its runtime type must match kind, or the cast in onClick
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * The value handed to that object, paired with target by the same constructor.
     */
    public final Object payload;

    /**
     * Consent screen case: the email is carried along but the branch only checks it for null, and
     * routing depends on the fragment's emailMissing flag instead.
     */
    public ConsentClickListener(UserConsentFragment fragment, String email) {
        this.kind = 2;
        this.target = fragment;
        this.payload = email;
    }

    /**
     * Troubleshoot case: the event is passed to trackAction so the switch protocol choice is
     * logged against it.
     */
    public ConsentClickListener(TroubleShootFragmentViewModel viewModel, AnalyticsEvent.UnableToConnectEvent event) {
        this.kind = 3;
        this.target = viewModel;
        this.payload = event;
    }

    public ConsentClickListener(AddOnAdapter.AddOnViewHolder holder, ActiveAddon addOn) {
        this.kind = 1;
        this.target = holder;
        this.payload = addOn;
    }

    /**
     * Notification case, attached to the secondary button in NotificationAdapter.onBindViewHolder.
     */
    public ConsentClickListener(NotificationAdapter.NotificationViewHolder holder, NotificationItem notificationItem) {
        this.kind = 0;
        this.target = holder;
        this.payload = notificationItem;
    }

    @Override
    public void onClick(View view) {
        // Each case casts target and payload back to the types its constructor took, then checks
        // them for null before acting.
        switch (kind) {
            case 0: {
                NotificationAdapter.NotificationViewHolder holder = (NotificationAdapter.NotificationViewHolder) target;
                NotificationItem notificationItem = (NotificationItem) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(notificationItem, "$notificationItem");
                // Listeners receive a copy built by NotificationItem.copy with the Secondary CTA
                // type, while the CTA argument is the original item's secondary CTA.
                holder.notifyListeners(NotificationEventType.NOTIFICATION_ACTION, NotificationItem.copy(notificationItem, null, null, null, null, false, null, null, null, null, null, null, null, NotificationCtaType.Secondary.INSTANCE, 4095), notificationItem.getCtaSecondary());
                break;
            }
            case 1: {
                AddOnAdapter.AddOnViewHolder holder = (AddOnAdapter.AddOnViewHolder) target;
                ActiveAddon addOn = (ActiveAddon) payload;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(addOn, "$addOn");
                View btnOpenLink = holder.binding.detailText;
                Intrinsics.checkNotNullExpressionValue(btnOpenLink, "bindingView.btnOpenLink");
                // The link callback fires only while the binding's detailText view is visible; a
                // hidden or gone view makes the click a no-op.
                if (btnOpenLink.getVisibility() == View.VISIBLE) {
                    holder.linkClickListener.invoke(addOn);
                    break;
                }
                break;
            }
            case 2: {
                UserConsentFragment fragment = (UserConsentFragment) target;
                String email = (String) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(email, "$email");
                // Acceptance is tracked before any branching, so every click on this button logs
                // the event once.
                fragment.getViewModel().getAnalytics().sink.track(AnalyticsEvent.AcceptTermsConditions.INSTANCE);
                // Both branches mark consent as given; they differ only in whether the fragment
                // navigates away.
                if (fragment.emailMissing) {
                    fragment.getViewModel().getUserManager().getPersistenceStorage().setUserConsented(true);
                    UserConsentViewModel viewModel = fragment.getViewModel();
                    FragmentActivity requireActivity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    // Example: with the VPN service already prepared and a registered user, the
                    // user goes straight to the dashboard with isComingFromVpnPermission set to
                    // true; if either check fails, the VPN permission screen opens with no extras.
                    if (viewModel.getAtom().isVPNServicePrepared(requireActivity) && viewModel.getUserManager().hasRegisteredUser()) {
                        fragment.openActivityAndFinish(DashboardActivity.class, BundleKt.bundleOf(new Pair("isComingFromVpnPermission", Boolean.TRUE)));
                        break;
                    } else {
                        fragment.openActivityAndFinish(VpnPermissionActivity.class, null);
                        break;
                    }
                } else {
                    // Consent is stored, but no navigation happens on this path.
                    fragment.getViewModel().getUserManager().getPersistenceStorage().setUserConsented(true);
                    break;
                }
            }
            case 3: {
                TroubleShootFragmentViewModel viewModel = (TroubleShootFragmentViewModel) target;
                AnalyticsEvent.UnableToConnectEvent event = (AnalyticsEvent.UnableToConnectEvent) payload;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The back action is set before the switch protocol choice is tracked.
                viewModel.action.setValue(TroubleShootAction.BackAction.INSTANCE);
                viewModel.trackAction("switch protocol", event);
                break;
            }
        }
    }
}
