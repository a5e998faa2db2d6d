/*
 * Observes LiveData events for one of two screens, chosen by which constructor built the observer.
 * For the purchase screen, a Success result refills the fragment's plan list, picks the first plan
 * flagged as selected, refreshes the adapter and posts PlansLoadedRunnable on cvParent after 400
 * ms. If the fragment carries a preset SKU, the matching plan is then reselected and its purchase
 * is started at once. An ApiError result sends the user to a member-area page through AuthActivity
 * and closes the activity. For the search screen, the event is passed to varsValue together with
 * that screen's view model.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.connect.AuthAction;
import app.databinding.FragmentInAppPurchaseBinding;
import app.store.StorePlan;
import app.tasks.PlansLoadedRunnable;

import com.gartedex.ui.auth.AuthActivity;
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseFragment;
import com.gartedex.ui.locations.ui.search.SearchFragment;

import java.util.ArrayList;
import java.util.Iterator;


public final class FragmentObserver implements Observer {

    public final Object target;
    public final int kind; // 0 = IAP, 1 = Search

    public FragmentObserver(InAppPurchaseFragment t) { target = t; kind = 0; }

    public FragmentObserver(SearchFragment t) { target = t; kind = 1; }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                final InAppPurchaseFragment inAppPurchaseFragment = (InAppPurchaseFragment) target;
                final ResultState it = (ResultState) o;
                int state = InAppPurchaseFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(inAppPurchaseFragment, "this$0");
                // Null events and failure types other than ApiError are ignored.
                if (it != null) {
                    if (it instanceof ResultState.Success) {
                        final ArrayList<StorePlan> plans = ((ResultState.Success) it).plans;
                        inAppPurchaseFragment.plans.clear();
                        inAppPurchaseFragment.plans.addAll(plans);
                        Iterator iterator = plans.iterator();
                        Object selected;
                        // A linear search for the first plan whose isSelected is true;
                        // selectedPlan becomes null when no plan is selected. For example, plans A
                        // unselected, B selected and C selected give B.
                        while (true) {
                            if (!iterator.hasNext()) {
                                selected = null;
                                break;
                            }

                            selected = iterator.next();
                            if (((StorePlan) selected).isSelected()) {
                                break;
                            }
                        }

                        inAppPurchaseFragment.selectedPlan = (StorePlan) selected;
                        RecyclerView.Adapter<?> adapter = inAppPurchaseFragment.plansAdapter;
                        // The adapter must be set before the first event arrives; otherwise a
                        // Kotlin uninitialized-property exception is thrown.
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }

                        adapter.notifyDataSetChanged();
                        final FragmentInAppPurchaseBinding binding = (FragmentInAppPurchaseBinding) inAppPurchaseFragment.binding;
                        // With no binding, as after the view is gone, the delayed runnable is not
                        // posted, but the SKU handling below still runs.
                        if (binding != null) {
                            FrameLayout contentContainer = binding.cvParent;
                            if (contentContainer != null) {
                                contentContainer.postDelayed(new PlansLoadedRunnable(inAppPurchaseFragment), 400L);
                            }
                        }

                        String sku = inAppPurchaseFragment.sku;
                        // A null or empty SKU keeps the selection found above.
                        if (!(sku == null || sku.length() == 0)) {
                            Iterator planIterator = inAppPurchaseFragment.plans.iterator();
                            // Every plan is deselected, and each exact, case-sensitive SKU match
                            // is reselected and purchased, so two plans sharing the SKU would both
                            // start a purchase.
                            while (planIterator.hasNext()) {
                                final StorePlan storePlan = (StorePlan) planIterator.next();
                                storePlan.setSelected(false);
                                if (kotlin.text.StringsKt.equals(storePlan.getSku(), inAppPurchaseFragment.sku, false)) {
                                    storePlan.setSelected(true);
                                    inAppPurchaseFragment.getInAppPurchaseViewModel().purchase(storePlan);
                                }
                            }

                            RecyclerView.Adapter<?> adapter2 = inAppPurchaseFragment.plansAdapter;
                            if (adapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            // Refreshed a second time so the list shows the selection made from
                            // the SKU.
                            adapter2.notifyDataSetChanged();
                        }
                    } else if (it instanceof ResultState.Failure.ApiError) {
                        // The host activity must be an AuthActivity; any other host throws
                        // ClassCastException.
                        final AuthActivity inAppActivity = (AuthActivity) inAppPurchaseFragment.requireActivity();
                        inAppActivity.buildMemberAreaUrl("android-purchase-without-playservice", "register-without-playservice");
                        inAppPurchaseFragment.requireActivity().finish();
                    }
                }
                return;
            case 1:
                final SearchFragment searchFragment = (SearchFragment) target;
                final AuthAction authAction = (AuthAction) o;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // Forwards the event to the connect flow with the search screen's view model.
                searchFragment.varsValue(authAction, searchFragment.getViewModel(), true);
                return;
        }
    }
}
