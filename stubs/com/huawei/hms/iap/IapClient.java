/*
 * Stand-in for Huawei's in-app purchase client, which is not served; see Iap.
 */
package com.huawei.hms.iap;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

public final class IapClient {
    /** The action of the store's checkout screen, which the purchase intent's resolution opens. */
    public static final String ACTION_CHECKOUT = "com.huawei.hms.iap.action.CHECKOUT";

    public static final class PriceType {
        public static final int IN_APP_CONSUMABLE = 0;
        public static final int IN_APP_NONCONSUMABLE = 1;
        public static final int IN_APP_SUBSCRIPTION = 2;

        private PriceType() {
        }
    }

    private final Context context;

    IapClient(Context context) {
        this.context = context;
    }

    /** Every asked product is known, without a price: the store sells nothing. */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq request) {
        List<ProductInfo> products = new ArrayList<>();
        if (request.getProductIds() != null) {
            for (String id : request.getProductIds()) products.add(new ProductInfo(id, request.getPriceType()));
        }
        return Task.forResult(new ProductInfoResult(products));
    }

    /** Nobody owns a purchase. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request) {
        return Task.forResult(new OwnedPurchasesResult(new ArrayList<>()));
    }

    /** The checkout of the product, to be opened through the status's resolution. */
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq request) {
        Intent checkout = new Intent(ACTION_CHECKOUT).putExtra("productId", request.getProductId());
        PendingIntent resolution = PendingIntent.getActivity(context, 0, checkout, PendingIntent.FLAG_IMMUTABLE);
        return Task.forResult(new PurchaseIntentResult(new Status(Status.SUCCESS_CODE, resolution)));
    }

    /** The checkout's outcome: the purchase a test set, else cancelled (unpaid). */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        String purchase = Iap.testPurchaseData;
        if (purchase == null) return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
        return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_SUCCESS, purchase, Iap.testPurchaseSignature);
    }
}
