/*
 * Stand-in for Huawei's in-app purchase data, which is not served: the fields of a purchase
 * data JSON.
 */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String productId;
    private final String orderID;
    private final String purchaseToken;

    public InAppPurchaseData(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        productId = data.optString("productId");
        orderID = data.optString("orderId");
        purchaseToken = data.optString("purchaseToken");
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
