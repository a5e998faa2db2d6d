/*
 * Turns an activity-transition broadcast from Google Play services location into one state
 * broadcast per transition event. onReceive reads the serialized ActivityTransitionResult from the
 * intent extra and deserializes it with the SafeParcelable creator. For each event it then logs a
 * readable activity name and hands a Bundle to NetworkUtils.broadcastState, using the application
 * context. Any exception along the way is caught and logged, so the receiver never throws to the
 * system.
 */
package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;

public class ActivityTransitionReceiver extends BroadcastReceiver {

    /**
     * Entry point for the activity transition event
     *
     * @param context Context
     * @param intent  Intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasResult = false;
        try {
            // A null intent, or an intent without the result extra, does nothing.
            if (intent == null ? false
                    : intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT")) {
                ActivityTransitionResult result;
                // Inside the outer check the intent is non-null and holds the extra, so this
                // always takes the else branch and deserializes.
                if (intent != null
                        ? !intent.hasExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT") : !hasResult) {
                    result = null;
                } else {
                    Parcelable.Creator creator = ActivityTransitionResult.CREATOR;
                    byte[] resultBytes = intent.getByteArrayExtra("com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
                    // A missing byte array leaves result null; the loop below then throws, and the
                    // catch at the end logs it.
                    result = (ActivityTransitionResult) (resultBytes == null ? null : SafeParcelableSerializer.deserializeFromBytes(resultBytes, creator));
                }
                for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                    Integer activity = event.getActivityType();
                    String newState;
                    if (activity == null) {
                        newState = null;
                    } else {
                        // The name is used only in the log line. Types 4, 6 and any value not
                        // listed log as UNKNOWN; for example, type 7 logs as WALKING.
                        switch (activity) {
                            case 0:
                                newState = "IN_VEHICLE";
                                break;

                            case 1:
                                newState = "ON_BICYCLE";
                                break;

                            case 2:
                                newState = "ON_FOOT";
                                break;

                            case 3:
                                newState = "STILL";
                                break;

                            case 5:
                                newState = "TILTING";
                                break;

                            case 7:
                                newState = "WALKING";
                                break;

                            case 8:
                                newState = "RUNNING";
                                break;

                            default:
                                newState = "UNKNOWN";
                                break;
                        }
                    }

                    Logger2.logMessage("ActivityTransitionReceiver::onReceive(): " + newState + " | " + event.toString());

                    // One "ARE" broadcast is sent per event, carrying the activity type, transition type and time
                    // under "at", "tt" and "ertn".
                    Bundle output = new Bundle();
                    output.putString("state", "ARE");
                    // The Bundle carries the raw integer activity type, not the name chosen above.
                    output.putInt("at", event.getActivityType());
                    output.putInt("tt", event.getTransitionType());
                    output.putLong("ertn", event.getElapsedRealTimeNanos());
                    NetworkUtils.broadcastState(context.getApplicationContext(), output);
                }
            }
        } catch (Exception e) {
            // A failure, including a deserialization error, is only logged; events after a failing
            // one are not broadcast.
            Logger2.logThrowable(e);
        }
    }
}
