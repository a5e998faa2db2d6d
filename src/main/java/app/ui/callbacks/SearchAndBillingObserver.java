/*
 * Observer shared by two screens, with the constructor choosing the branch. For the location
 * search screen, it switches between a results list and an empty-state panel according to the
 * search state, and wires the empty panel's button to navigation. For the in-app purchase screen,
 * it handles a BillingResult and always clears loading first. A status result is then logged and
 * may show a dialog. A silent result is logged, the host activity is asked to build a member-area
 * URL, and the activity is then finished.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingResult;
import app.billing.BillingStatus;
import app.databinding.SearchBinding;
import logging.Analytics;
import app.onboarding.NavigationClickListener;
import views.ViewUtils;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.AuthActivity;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;
import com.gartedex.ui.locations.ui.search.SearchFragment;
import com.gartedex.ui.locations.ui.search.SearchViewModel;
import com.gartedex.util.AndroidUtils;

import java.util.Objects;

public final class SearchAndBillingObserver implements Observer<Object> {
    public final Object target;
    public final int branch;

    public SearchAndBillingObserver(SearchFragment searchfragment) {
        this.branch = 1;
        this.target = searchfragment;
    }

    public SearchAndBillingObserver(InAppPurchaseFragment inapppurchasefragment) {
        this.branch = 0;
        this.target = inapppurchasefragment;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.branch) {
            case 1: {
                // The observed value must be a SearchState; any other type throws
                // ClassCastException.
                SearchFragment searchFragment = (SearchFragment) this.target;
                SearchViewModel.SearchState state = (SearchViewModel.SearchState) object;
                if (state instanceof SearchViewModel.SearchState.EmptyResult) {
                    // The binding is read again before each view change, and a null binding or
                    // view skips only that one change.
                    SearchBinding binding = (SearchBinding) searchFragment.binding;
                    if (binding != null) {
                        RecyclerView resultsList = binding.resultsList;
                        if (resultsList != null) {
                            ViewUtils.hide(resultsList);
                        }
                    }
                    SearchBinding scrollBinding = (SearchBinding) searchFragment.binding;
                    if (scrollBinding != null) {
                        ScrollView emptyScroll = scrollBinding.emptyScroll;
                        if (emptyScroll != null) {
                            ViewUtils.show(emptyScroll);
                        }
                    }
                    SearchBinding buttonBinding = (SearchBinding) searchFragment.binding;
                    if (buttonBinding != null) {
                        Button actionButton = buttonBinding.actionButton;
                        if (actionButton != null) {
                            // A new listener is attached on every empty result and replaces the
                            // previous one.
                            actionButton.setOnClickListener(new NavigationClickListener(searchFragment));
                        }
                    }
                } else {
                    // Any state other than EmptyResult reverses the two visibility changes made above
                    // and leaves the button listener as it was.
                    SearchBinding binding = (SearchBinding) searchFragment.binding;
                    if (binding != null) {
                        RecyclerView resultsList = binding.resultsList;
                        if (resultsList != null) {
                            ViewUtils.show(resultsList);
                        }
                    }
                    SearchBinding scrollBinding = (SearchBinding) searchFragment.binding;
                    if (scrollBinding != null) {
                        ScrollView emptyScroll = scrollBinding.emptyScroll;
                        if (emptyScroll != null) {
                            ViewUtils.hide(emptyScroll);
                        }
                    }
                }
                return;
            }
        }
        // Branch 0 reaches this point because the switch has no case for it and falls through.
        InAppPurchaseFragment fragment = (InAppPurchaseFragment) this.target;
        BillingResult result = (BillingResult) object;
        // Loading is cleared before the result is inspected, so every BillingResult ends the
        // loading that PurchaseResultObserver started.
        fragment.getPurchaseViewModel().setLoadingState(false);
        if (result instanceof BillingResult.StatusResult) {
            BillingResult.StatusResult failure = (BillingResult.StatusResult) result;
            // Each failure message goes both to the global analytics log and to the view model's
            // failure log.
            Analytics.INSTANCE.log(failure.message, null);
            fragment.getPurchaseViewModel().logFailure(failure.message);
            BillingStatus state = failure.status;
            String message = failure.message;
            // Only the Loading and Idle states get a dialog; a status result with any other state is
            // logged and returns silently.
            if (Objects.equals(state, BillingStatus.Loading.INSTANCE)) {
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.title_manage_subscription);
                String positiveText = fragment.getString(R.string.title_manage_subscription);
                // The title and the positive button use the same string; the positive button runs
                // PlanPriceCallback to open subscription management for the selected plan.
                AndroidUtils.showAlertDialog(context, title, message, true, positiveText, new PlanPriceCallback(fragment), null, null, 192);
            } else if (Objects.equals(state, BillingStatus.Idle.INSTANCE)) {
                Context context = fragment.requireContext();
                String title = fragment.getString(R.string.title_uh_oh);
                String positiveText = fragment.getString(R.string.ok);
                // A plain acknowledgement dialog with no action attached to its button.
                AndroidUtils.showAlertDialog(context, title, message, true, positiveText, null, null, null, 224);
            }
            return;
        }
        // A result that is neither StatusResult nor SilentResult only clears loading.
        if (!(result instanceof BillingResult.SilentResult)) return;
        BillingResult.SilentResult silentResult = (BillingResult.SilentResult) result;
        Analytics.INSTANCE.log(silentResult.message, null);
        fragment.getPurchaseViewModel().logFailure(silentResult.message);
        ((AuthActivity) fragment.requireActivity()).buildMemberAreaUrl("android-purchase-without-playservice", "register-without-playservice");
        // Finishing comes after buildMemberAreaUrl, so the activity closes whatever that call did.
        fragment.requireActivity().finish();
    }
}
