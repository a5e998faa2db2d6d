/*
 * Stand-in for Huawei's in-app purchase client (com.huawei.hms.iap), which is not served. Its
 * store sells nothing: no product has a price, nobody owns a subscription and the checkout ends
 * unpaid (cancelled). Only a test may make the checkout report a purchase, through
 * setTestPurchase; no program code calls it.
 */
package com.huawei.hms.iap;

import android.content.Context;

public final class Iap {
    static volatile String testPurchaseData;
    static volatile String testPurchaseSignature;

    private Iap() {
    }

    public static IapClient getIapClient(Context context) {
        return new IapClient(context);
    }

    /** Test hook: the next checkouts report this purchase data with this signature. */
    public static void setTestPurchase(String purchaseData, String signature) {
        testPurchaseData = purchaseData;
        testPurchaseSignature = signature;
    }

    /** Test hook: checkouts end unpaid again. */
    public static void clearTestPurchase() {
        setTestPurchase(null, null);
    }
}
