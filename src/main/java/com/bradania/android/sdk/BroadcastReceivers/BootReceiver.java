/*
 * Schedules the alarm through AlarmReceiver.setAlarm2 and then initializes the SDK on every
 * broadcast this receiver gets.
 */
package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bootstrap.SdkBootstrapper;

import com.bradania.android.sdk.Workers.AlarmReceiver;

public class BootReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            AlarmReceiver.setAlarm2(context);
        } catch (Exception ignored) {}

        // Separate try blocks let init run even when setting the alarm fails; both failures are
        // silently dropped.
        try {
            SdkBootstrapper.init(context);
        } catch (Exception ignored) {}
    }
}
