/*
 * Runs an account menu action once the billing client has reported the user's purchased SKUs. It
 * first looks for a purchased SKU equal to the SKU on the user's payment gateway. It then compares
 * the action label with the activity's string resources: switch user, renew now, manage
 * subscription, upgrade now or reactivate. Store-billed users with a matched SKU go to
 * subscription management. Other renew and reactivate paths use member-area URLs, the
 * auth-with-payment flow, or a renewal bottom sheet. A label that matches none of these does
 * nothing.
 */
package accountdetails;

import androidx.recyclerview.widget.RecyclerView;

import api.response.ActiveAddon;
import api.response.PaymentGateway;
import api.response.UserProfileResponse;
import api.response.UserResponse;
import app.databinding.AccountDetailsBaseBinding;
import app.vpn.settings.NetworkConnectivity;
import app.upgrade.PlansBottomSheetFragment;
import bottomsheet.BottomSheetFragment;
import com.gartedex.core.model.LoggedInUser;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.accountdetails.AccountDetailsActivity;
import com.gartedex.ui.accountdetails.AccountDetailsViewModel;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MenuActionHandler extends Lambda implements Function1 {
    public final String action;
    public final AccountDetailsActivity activity;
    /**
     * The user captured when the action was chosen. Its gateway and SKU drive the branches, while
     * the renewal-sheet check reads the view model's current user.
     */
    public final LoggedInUser user;

    public MenuActionHandler(String str, AccountDetailsActivity accountDetailsActivity, LoggedInUser loggedInUser) {
        super(1);
        this.action = str;
        this.activity = accountDetailsActivity;
        this.user = loggedInUser;
    }

    @Override
    public Object invoke(Object set) {
        String ownedSku;
        // A null set leaves ownedSku null, so store-billed grace-period and reactivate paths fall
        // back to the member-area payment URL.
        Set<String> skus = (Set) set;
        if (skus == null) {
            ownedSku = null;
        } else {
            ownedSku = null;
            // First purchased SKU that matches the SKU of the user's payment gateway
            for (String next : skus) {
                // The profile is re-read for each SKU. A missing profile or gateway leaves
                // currentSku null, so no non-null SKU can match. For example, SKUs {"a","b"} with
                // gateway SKU "b" give ownedSku "b".
                LoggedInUser owner = this.user;
                UserProfileResponse profileData = owner.getProfileData();
                PaymentGateway paymentGateway;
                String currentSku = null;
                if (!(profileData == null || (paymentGateway = profileData.getPaymentGateway()) == null)) {
                    currentSku = paymentGateway.getSku();
                }
                if (Intrinsics.areEqual((Object) next, (Object) currentSku)) {
                    ownedSku = next;
                    break;
                }
            }
        }
        // Actions are matched by localized string text, so the caller must pass labels taken from
        // these same resources.
        if (Intrinsics.areEqual((Object) this.action, (Object) this.activity.getString(R.string.switch_user))) {
            // Accounts are switched only while the VPN is disconnected. Otherwise a snackbar
            // anchored to the profile list asks the user to disconnect first.
            if (this.activity.getViewModel().isDisconnected()) {
                this.activity.getViewModel().buildDetailItems(new AccountDetailsEvent.GetUserInfo("account detail"));
            } else {
                AccountDetailsActivity accountDetailsActivity = this.activity;
                AccountDetailsBaseBinding binding = accountDetailsActivity.binding;
                if (binding == null) {
                    // binding is set later than construction; reading it before it is assigned
                    // throws here.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = binding.rvProfile;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvProfile");
                String string = this.activity.getString(R.string.msg_disconnect_vpn_first);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.msg_disconnect_vpn_first)");
                accountDetailsActivity.showSnackbar(recyclerView, string);
            }
        } else if (Intrinsics.areEqual((Object) this.action, (Object) this.activity.getString(R.string.renew_now))) {
            // During the grace period, a Play or Amazon user whose SKU matched manages the
            // existing subscription. Everyone else gets the "update-payment-info" member-area URL,
            // passed to trackPaymentEvent.
            if (this.activity.getViewModel().isInGracePeriod()) {
                if (AccountDetailsActivity.isPlayStore(this.activity, this.user.getPaymentGateway()) && ownedSku != null) {
                    AccountDetailsActivity.openManageSubscription(this.activity, this.user);
                } else if (AccountDetailsActivity.isAmazonStore(this.activity, this.user.getPaymentGateway()) && ownedSku != null) {
                    AccountDetailsActivity.openManageSubscription(this.activity, this.user);
                } else {
                    this.activity.trackPaymentEvent(this.user.getPaymentGateway(), this.activity.buildMemberAreaUrl("update-payment-info", "Account details"));
                }
            } else if (AccountDetailsActivity.isPlayStore(this.activity, this.user.getPaymentGateway())) {
                AccountDetailsActivity.openAuthWithPayment(this.activity, this.user.getPaymentGateway(), this.user.getUuid());
            } else if (AccountDetailsActivity.isAmazonStore(this.activity, this.user.getPaymentGateway())) {
                AccountDetailsActivity.openAuthWithPayment(this.activity, this.user.getPaymentGateway(), this.user.getUuid());
            } else {
                // Users billed outside the Play and Amazon stores either get the in-app renewal
                // sheet or the member-area "renew" page.
                AccountDetailsViewModel viewModel = this.activity.getViewModel();
                LoggedInUser loggedInUser = viewModel.getUserManager().getLoggedInUser();
                // The renewal sheet is offered only to single-account users without add-ons,
                // without a stored subscription id and not billed through an app store
                boolean showRenewSheet = true;
                if (loggedInUser != null) {
                    UserProfileResponse profileData = loggedInUser.getProfileData();
                    PaymentGateway gateway;
                    String gatewayName;
                    // A missing profile, gateway or name becomes "", which matches none of the
                    // store names below.
                    if (profileData == null || (gateway = profileData.getPaymentGateway()) == null || (gatewayName = gateway.getName()) == null) {
                        gatewayName = "";
                    }
                    List<UserResponse.VpnAccount> vpnAccounts = loggedInUser.getVpnAccounts();
                    // A null account list counts as zero accounts. Two or more accounts also rule
                    // out the sheet.
                    if ((vpnAccounts == null ? 0 : vpnAccounts.size()) == 1) {
                        UserProfileResponse addonProfile = loggedInUser.getProfileData();
                        List<ActiveAddon> addons;
                        // Only a present, empty add-on list qualifies; a null list counts as
                        // having add-ons.
                        boolean hasNoAddons = addonProfile != null && (addons = addonProfile.getActiveAddons()) != null && addons.isEmpty();
                        // Offline users skip the sheet and get the renew URL. For example, one
                        // account, an empty add-on list, a connection, no subscription id and
                        // gateway name "card" show the sheet; the same user with subscription id
                        // "s1" gets the renew page.
                        if (hasNoAddons && new NetworkConnectivity(viewModel.getContext()).isNetworkConnected()) {
                            UserProfileResponse subscriptionProfile = loggedInUser.getProfileData();
                            PaymentGateway subscriptionGateway;
                            String subscriptionId;
                            if (subscriptionProfile != null && (subscriptionGateway = subscriptionProfile.getPaymentGateway()) != null) {
                                subscriptionId = subscriptionGateway.getSubscriptionId();
                            } else {
                                subscriptionId = null;
                            }
                            // Any non-empty subscription id, or a gateway named "playstore",
                            // "appstore" or "amazon", rules out the sheet.
                            if (!(subscriptionId == null || subscriptionId.length() == 0)
                                    || Intrinsics.areEqual((Object) gatewayName, (Object) "playstore")
                                    || Intrinsics.areEqual((Object) gatewayName, (Object) "appstore")
                                    || Intrinsics.areEqual((Object) gatewayName, (Object) "amazon")) {
                                showRenewSheet = false;
                            }
                        } else {
                            showRenewSheet = false;
                        }
                    } else {
                        showRenewSheet = false;
                    }
                } else {
                    showRenewSheet = false;
                }
                if (showRenewSheet) {
                    AccountDetailsActivity accountDetailsActivity2 = this.activity;
                    AccountDetailsViewModel renewModel = accountDetailsActivity2.getViewModel();
                    Objects.requireNonNull(renewModel);
                    // This check is on a literal, so it always passes.
                    Intrinsics.checkNotNullParameter("profile", "via");
                    LoggedInUser renewUser = renewModel.getUserManager().getLoggedInUser();
                    // Analytics are recorded only if the view model still has a logged-in user;
                    // the sheet is shown either way.
                    if (renewUser != null) {
                        renewModel.getAnalytics().trackRenewExpiryNotification(renewUser.getBillingCycle(), renewUser.getPaymentGateway(), "profile");
                    }
                    // The sheet is labelled "Account details" and shown with no fragment tag.
                    new BottomSheetFragment("Account details").show(accountDetailsActivity2.getSupportFragmentManager(), (String) null);
                } else {
                    // Every path that rules out the sheet ends here, with the "renew" member-area
                    // URL.
                    this.activity.trackPaymentEvent(this.user.getPaymentGateway(), this.activity.buildMemberAreaUrl("renew", "Account details"));
                }
            }
        } else if (Intrinsics.areEqual((Object) this.action, (Object) this.activity.getString(R.string.title_manage_subscription))) {
            // Manage subscription opens directly, with no SKU or gateway check.
            AccountDetailsActivity.openManageSubscription(this.activity, this.user);
        } else if (Intrinsics.areEqual((Object) this.action, (Object) this.activity.getString(R.string.upgrade_now))) {
            AccountDetailsActivity accountDetailsActivity3 = this.activity;
            Objects.requireNonNull(accountDetailsActivity3);
            // The plans sheet is opened with the "profile" source label.
            new PlansBottomSheetFragment("profile").show(accountDetailsActivity3.getSupportFragmentManager(), (String) null);
        } else if (Intrinsics.areEqual((Object) this.action, (Object) this.activity.getString(R.string.reactivate))) {
            // Reactivate follows the same rule as the grace-period renew branch: a matched store
            // SKU means manage, otherwise the payment update page.
            if (AccountDetailsActivity.isPlayStore(this.activity, this.user.getPaymentGateway()) && ownedSku != null) {
                AccountDetailsActivity.openManageSubscription(this.activity, this.user);
            } else if (AccountDetailsActivity.isAmazonStore(this.activity, this.user.getPaymentGateway()) && ownedSku != null) {
                AccountDetailsActivity.openManageSubscription(this.activity, this.user);
            } else {
                this.activity.trackPaymentEvent(this.user.getPaymentGateway(), this.activity.buildMemberAreaUrl("update-payment-info", "Account details"));
            }
        }
        // An unmatched action label reaches this point with no effect.
        return Unit.INSTANCE;
    }
}
