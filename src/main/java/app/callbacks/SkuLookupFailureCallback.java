package app.callbacks;

import androidx.lifecycle.y_2;

import com.gartedex.billing.BillingClientLifecycle;
import com.gartedex.huawei.free.vpn.proxy.R;

import app.billing.BillingResult;

import kotlin.jvm.internal.Intrinsics;

import tasks.FailureCallback;

/**
 * Handles a failed SKU lookup. Whatever the exception is, it posts the same silent "no SKU found"
 * message.
 */
public final class SkuLookupFailureCallback
implements FailureCallback {
    public final BillingClientLifecycle billingClientLifecycle;

    public SkuLookupFailureCallback(BillingClientLifecycle billingClientLifecycle) {
        this.billingClientLifecycle = billingClientLifecycle;
    }

    @Override
    public final void onFailure(Exception exception) {
        BillingClientLifecycle this_ = this.billingClientLifecycle;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        y_2 uiMessages = this_.uiMessages;
        // The exception is not read. The text comes from a string resource, so it is localised.
        String message = this_.context.getString(R.string.error_no_sku_found);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_no_sku_found)");
        uiMessages.k(new BillingResult.SilentResult(message));
    }
}
