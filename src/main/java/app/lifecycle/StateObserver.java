/*
 * LiveData observer whose kind, fixed by the constructor, selects one of four handlers: purchase
 * states for an in-app purchase fragment, member-area events for the home screen, auth states for
 * the locations screen, and device-list results for the setup-devices activity. owner and the
 * incoming value are cast to the types that handler expects. The purchase handler updates loading,
 * looks up the purchased plan in the shared SKU list, records analytics, and on success starts
 * completing the purchase through the view model.
 */
package app.lifecycle;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvent;
import app.analytics.PurchaseState;
import app.connect.AuthState;
import app.dashboard.callbacks.MemberAreaEvent;
import app.dashboard.listeners.HomeCommand;
import app.dashboard.listeners.OpenProtocolActivityLambda;
import app.databinding.RecentLocationBinding;
import app.store.StorePlan;
import app.ui.base.BaseActivity;

import analytics.AnalyticsReporter;
import devices.OtherDeviceAdapter;
import setupdevices.DeviceItemClickHandler;

import com.gartedex.core.api.Result;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.locations.ui.LocationsFragment;
import com.gartedex.ui.setupdevices.SetUpDevicesActivity;
import com.gartedex.util.AndroidUtils;

import logging.Analytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** Observer shared by several screens; {@code kind} selects which owner it serves. */
public final class StateObserver implements Observer {
    /**
     * 0 is the purchase fragment, 1 home, 2 locations and 3 setup devices; the switch sends every
     * value other than 0 to 2 to the setup-devices handler.
     */
    public final int kind;
    public final Object owner;

    @Override
    public final void onChanged(Object obj) {
        int currentKind = this.kind;
        Object match = null;
        switch (currentKind) {
            case 0:
                InAppPurchaseBaseFragment inAppPurchaseFragment2 = (InAppPurchaseBaseFragment)this.owner;
                PurchaseState purchaseState = (PurchaseState)obj;
                Intrinsics.checkNotNullParameter(inAppPurchaseFragment2, "this$0");
                // The log runs before the null check, so every emitted value is logged, null
                // included.
                Analytics.log("---- EMAIL: " + inAppPurchaseFragment2.pendingMessage + " UUID: " + inAppPurchaseFragment2.pendingSupportText + " -----", null, 2);
                // Loading is cleared for every state other than success, null included, since null
                // is not a PurchaseSucceeded.
                if (!(purchaseState instanceof PurchaseState.PurchaseSucceeded)) {
                    inAppPurchaseFragment2.getInAppPurchaseViewModel().setLoadingState(false);
                }
                InAppPurchaseViewModel viewModel = inAppPurchaseFragment2.getInAppPurchaseViewModel();
                String email = inAppPurchaseFragment2.pendingMessage;
                String uuid = inAppPurchaseFragment2.pendingSupportText;
                // The view model and both strings are checked before the null-state return, so a
                // missing value throws even when the state is null.
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(email, "email");
                Intrinsics.checkNotNullParameter(uuid, "uuid");
                if (purchaseState == null) {
                    return;
                }
                // Find the plan whose SKU matches the purchase.
                Iterator it = InAppPurchaseViewModel.skuDetailsList.iterator();
                // Linear scan in which the first plan with an equal SKU wins; an empty list leaves
                // match null.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((StorePlan)next).getSku(), purchaseState.getSku())) {
                        match = next;
                        break;
                    }
                }
                StorePlan storePlan = (StorePlan)match;
                // A purchase whose SKU is not in the list ends here, with no analytics and no
                // completion.
                if (storePlan == null) {
                    return;
                }
                // Started and failed states only send an analytics event with the plan's SKU and
                // billing cycle.
                if (purchaseState instanceof PurchaseState.PurchaseStarted) {
                    AnalyticsReporter analyticsReporter = viewModel.analytics;
                    Objects.requireNonNull(analyticsReporter);
                    analyticsReporter.sink.track(new AnalyticsEvent.InAppPurchaseStart(storePlan.getSku(), storePlan.getProductBillingCycle()));
                    return;
                } else if (purchaseState instanceof PurchaseState.PurchaseFailed) {
                    AnalyticsReporter analyticsReporter = viewModel.analytics;
                    Objects.requireNonNull(analyticsReporter);
                    analyticsReporter.sink.track(new AnalyticsEvent.InAppPurchaseFail(storePlan.getSku(), storePlan.getProductBillingCycle()));
                    return;
                } else if (purchaseState instanceof PurchaseState.PurchaseSucceeded) {
                    // Loading is set before startPurchase so it stays on while completion runs.
                    viewModel.setLoadingState(true);
                    AnalyticsReporter analyticsReporter = viewModel.analytics;
                    Objects.requireNonNull(analyticsReporter);
                    analyticsReporter.sink.track(new AnalyticsEvent.InAppPurchaseSuccess(storePlan.getSku(), storePlan.getProductBillingCycle()));
                    // Completion receives the email and UUID read from the fragment and the
                    // purchase carried by the success state.
                    viewModel.startPurchase(email, uuid, ((PurchaseState.PurchaseSucceeded)purchaseState).purchase);
                    return;
                } else {
                    // Any other purchase state is ignored after the loading update.
                    return;
                }
            case 1:
                HomeFragment homeFragment = (HomeFragment)this.owner;
                MemberAreaEvent memberAreaEvent = (MemberAreaEvent)obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Only OpenScreenEvent and SwitchProtocolEvent are handled; any other event
                // returns with no effect.
                if (memberAreaEvent instanceof MemberAreaEvent.OpenScreenEvent) {
                    MemberAreaEvent.OpenScreenEvent openScreenEvent = (MemberAreaEvent.OpenScreenEvent)memberAreaEvent;
                    // Split tunneling is unavailable over the proxy protocol; offer a protocol switch instead.
                    if (kotlin.text.StringsKt.equals("split-tunneling", openScreenEvent.screen, true) && Intrinsics.areEqual("Proxy", homeFragment.getViewModel().getProtocolName())) {
                        // The screen match ignores case, so "Split-Tunneling" also shows the
                        // dialog, while the protocol name must equal "Proxy" exactly.
                        Context requireContext = homeFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        // The title and the switch label are null-checked, but the message is
                        // passed without a check.
                        String title = homeFragment.getString(R.string.title_uh_oh);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_uh_oh)");
                        String message = homeFragment.getString(R.string.split_tunneling_warning_msg);
                        String positiveText = homeFragment.getString(R.string.switch_protocol);
                        Intrinsics.checkNotNullExpressionValue(positiveText, "getString(R.string.switch_protocol)");
                        // The switch button is tied to OpenProtocolActivityLambda for this
                        // fragment, and the handler returns here without navigating.
                        AndroidUtils.showAlertDialog(requireContext, title, message, false, positiveText, new OpenProtocolActivityLambda(
                                homeFragment), homeFragment.getString(R.string.text_cancel), null,
                                136);
                        return;
                    }
                    ((BaseActivity) homeFragment.requireActivity()).navigateTo(openScreenEvent.screen);
                    return;
                } else if (memberAreaEvent instanceof MemberAreaEvent.SwitchProtocolEvent) {
                    // A protocol switch event is forwarded to the view model as a CloseCommand.
                    homeFragment.getViewModel().handleViewEvent(HomeCommand.CloseCommand.INSTANCE);
                    return;
                } else {
                    return;
                }
            case 2:
                LocationsFragment locationsFragment = (LocationsFragment)this.owner;
                AuthState authState = (AuthState)obj;
                Intrinsics.checkNotNullParameter(locationsFragment, "this$0");
                // A null auth state fails this check before handleAuthState is called.
                Intrinsics.checkNotNullExpressionValue(authState, "it");
                // Every auth state is passed to handleAuthState together with the fragment's view
                // model.
                locationsFragment.handleAuthState(authState, locationsFragment.getViewModel());
                return;
            default:
                SetUpDevicesActivity setUpDevicesActivity = (SetUpDevicesActivity)this.owner;
                Result result = (Result)obj;
                Intrinsics.checkNotNullParameter(setUpDevicesActivity, "this$0");
                // A null result is ignored and leaves the loading indicator as it was.
                if (result == null) {
                    return;
                }
                if (result instanceof Result.Success) {
                    // Success data is cast to a List, which becomes the item list of a new
                    // OtherDeviceAdapter with a click handler bound to the activity.
                    List list = (List)((Result.Success)result).getData();
                    setUpDevicesActivity.showLoading(false);
                    RecentLocationBinding recentLocationBinding = setUpDevicesActivity.binding;
                    // Loading is hidden first, and the adapter is set only when the binding
                    // exists; an unset binding throws the uninitialized-property error.
                    if (recentLocationBinding != null) {
                        ((RecyclerView)recentLocationBinding.secondaryView).setAdapter(
                                new OtherDeviceAdapter(setUpDevicesActivity, list, new DeviceItemClickHandler(setUpDevicesActivity)));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (result instanceof Result.Error) {
                    // An error only hides the loading indicator and leaves the list unchanged.
                    setUpDevicesActivity.showLoading(false);
                    return;
                } else if (result instanceof Result.Loading) {
                    // Loading shows the indicator, and any other Result subtype is ignored.
                    setUpDevicesActivity.showLoading(true);
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Each constructor fixes kind for its owner type, and both fields are final, so kind and the
     * runtime type of owner always agree.
     */
    public StateObserver(HomeFragment homeFragment) {
        this.kind = 1;
        this.owner = homeFragment;
    }

    public StateObserver(LocationsFragment locationsFragment) {
        this.kind = 2;
        this.owner = locationsFragment;
    }

    public StateObserver(SetUpDevicesActivity setUpDevicesActivity) {
        this.kind = 3;
        this.owner = setUpDevicesActivity;
    }

    public StateObserver(InAppPurchaseBaseFragment inAppPurchaseFragment2) {
        this.kind = 0;
        this.owner = inAppPurchaseFragment2;
    }
}
