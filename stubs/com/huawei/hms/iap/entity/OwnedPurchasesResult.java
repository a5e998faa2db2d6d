/*
 * Stand-in for Huawei's in-app purchase result, which is not served.
 */
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    /** The owned purchases, each as its purchase data JSON. */
    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
