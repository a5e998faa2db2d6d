/*
 * Stand-in for Huawei's HMS availability check, which is not served. The stand-in IAP service
 * (com.huawei.hms.iap) is always present, so HMS counts as available.
 */
package com.huawei.hms.api;

import android.content.Context;

public final class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
