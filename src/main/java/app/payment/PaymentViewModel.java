/*
 * Contract for the payment screen's state holder. It exposes selected item IDs, billing results,
 * plan lists and plan maps as observable data, and it observes a lifecycle so setup and teardown
 * follow it.
 */
package app.payment;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.analytics.PurchaseState;
import app.billing.BillingExtraInfo;
import app.billing.BillingResult;
import livedata.MutableLiveEvent;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PaymentViewModel extends LifecycleObserver {
    boolean containsItem(List<String> list, String str);

    /**
     * Called when the observed lifecycle reaches ON_CREATE, once this object has been added as its
     * observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void create();

    /**
     * Likewise runs on ON_DESTROY of the observed lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    MutableLiveData<List<String>> getSelectedItems();

    MutableLiveEvent<BillingResult> getDetails();

    MutableLiveEvent<PurchaseState> getPlanList();

    MutableLiveEvent<Map<String, Object>> getPlans();

    void observeResult(Activity activity, ValueProvider valueProvider);

    void observeSelection(Function1<? super Set<String>, Unit> function1);

    void setPaymentDetails(BillingExtraInfo billingExtraInfo);

    void setSelectedItems(List<String> list);
}
