package app.callbacks;

import livedata.MutableLiveEvent;

import com.gartedex.billing.BillingClientLifecycle;
import com.gartedex.huawei.free.vpn.proxy.R;

import app.billing.BillingResult;

import kotlin.jvm.internal.Intrinsics;

import com.huawei.hmf.tasks.OnFailureListener;

/**
 * Handles a failed SKU lookup. Whatever the exception is, it posts the same silent "no SKU found"
 * message.
 */
public final class SkuLookupFailureCallback
implements OnFailureListener {
    public final BillingClientLifecycle billingClientLifecycle;

    public SkuLookupFailureCallback(BillingClientLifecycle billingClientLifecycle) {
        this.billingClientLifecycle = billingClientLifecycle;
    }

    @Override
    public final void onFailure(Exception exception) {
        BillingClientLifecycle this_ = this.billingClientLifecycle;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        MutableLiveEvent uiMessages = this_.uiMessages;
        // The exception is not read. The text comes from a string resource, so it is localised.
        String message = this_.context.getString(R.string.error_no_sku_found);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_no_sku_found)");
        uiMessages.postValue(new BillingResult.SilentResult(message));
    }
}
