/*
 * Stores the current time as the latest config-worker timestamp when a broadcast with state
 * "CW_START" arrives. It requires a non-null intent with action com.bradania.android.sdk.STATE and
 * non-null extras. Other actions and states are ignored, and any exception is logged through both
 * Logger2 methods.
 */
package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.config.util.Logger2;
import app.config.util.PreferencesUtils;

public class GlobalSDKStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                if (intent.getAction() != null) {
                    if (intent.getAction().contentEquals("com.bradania.android.sdk.STATE")) {
                        if (intent.getExtras() != null) {
                            if (intent.getExtras().getString("state", null) != null) {
                                if (intent.getExtras().getString("state", "").contentEquals("CW_START")) {
                                    // The stored value is this receiver's clock at delivery, not a
                                    // time carried in the intent.
                                    long timestamp = System.currentTimeMillis();
                                    Logger2.logMessage("GlobalSDKStateReceiver::onReceive(): CW_START | " + context.getPackageName() + " | set: " + timestamp);
                                    PreferencesUtils.getInstance(context.getApplicationContext()).setLatestConfigWorkerTimestamp(timestamp);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
        }
    }
}
