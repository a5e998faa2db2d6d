/*
 * Stand-in for Huawei's HMS log, which is not served: writes to the Android log.
 */
package com.huawei.hms.support.log;

import android.util.Log;

public final class HMSLog {
    private HMSLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
