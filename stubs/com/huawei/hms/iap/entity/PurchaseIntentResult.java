/*
 * Stand-in for Huawei's in-app purchase result, which is not served.
 */
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Result;
import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult implements Result {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
