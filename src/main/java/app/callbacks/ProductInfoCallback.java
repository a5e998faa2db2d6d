package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.gartedex.billing.BillingClientLifecycle;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;

import java.util.HashMap;
import java.util.List;

import app.analytics.AnalyticsEvent;
import app.billing.BillingResult;

import kotlin.jvm.internal.Intrinsics;

import livedata.MutableLiveEvent;

import logging.Analytics;

import com.huawei.hmf.tasks.OnSuccessListener;

/**
 * The constructor decides what owner holds. onActivityResult needs the fragment constructor and
 * onSuccess needs the billing one, or the cast throws ClassCastException.
 */
public final class ProductInfoCallback
implements OnSuccessListener,
ActivityResultCallback {
    public final Object owner;

    public ProductInfoCallback(BillingClientLifecycle billingClientLifecycle) {
        this.owner = billingClientLifecycle;
    }

    public ProductInfoCallback(UserOnBoardingFragment userOnBoardingFragment) {
        this.owner = userOnBoardingFragment;
    }

    @Override
    public void onActivityResult(Object object) {
        UserOnBoardingFragment this_ = (UserOnBoardingFragment)this.owner;
        ActivityResult it = (ActivityResult)object;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        this_.handleWebLoginResult(it);
        // The return from web login is tracked whatever result the activity delivered.
        this_.getLoginViewModel().getAnalytics().sink.track(AnalyticsEvent.ReturnWebLogin.INSTANCE);
    }

    @Override
    public void onSuccess(Object object) {
        BillingClientLifecycle this_ = (BillingClientLifecycle)this.owner;
        ProductInfoResult result = (ProductInfoResult)object;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Analytics.log("productInfo result > " + result);
        List<ProductInfo> list;
        // A null result, a null product list and an empty list all end in the "no SKU found"
        // message.
        if (result == null) {
            list = null;
        } else {
            list = result.getProductInfoList();
        }
        if (list != null && !list.isEmpty()) {
            Analytics.log("productInfo result list > " + list);
            MutableLiveEvent skuDetails = this_.skuDetails;
            HashMap<String, ProductInfo> map = new HashMap<>();
            // Keyed by product ID, so if two entries share an ID the later one wins. An empty map
            // is never posted from here.
            for (ProductInfo info : list) {
                map.put(info.getProductId(), info);
            }
            Analytics.log("SkuDetails count: " + map.size());
            skuDetails.postValue(map);
        } else {
            MutableLiveEvent uiMessages = this_.uiMessages;
            String message = this_.context.getString(R.string.error_no_sku_found);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.error_no_sku_found)");
            uiMessages.postValue(new BillingResult.SilentResult(message));
        }
    }
}
