/*
 * Initializes the SDK through SdkBootstrapper.init on every broadcast this receiver gets, and logs
 * any failure through both Logger2 methods without rethrowing it, so the system never sees an
 * exception.
 */
package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bootstrap.SdkBootstrapper;

import app.config.util.Logger2;

public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger2.logMessage("UpdateReceiver:onReceive(): init SDK");
            SdkBootstrapper.init(context);
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
        }
    }
}
