/*
 * Reacts to SDK state broadcasts keyed by the "state" extra. "WST_STARTED" and "WST_FINISHED" set
 * and clear the static isFinishing flag. "ARE" builds a new TimedSlot from the at, tt and ertn
 * extras and refreshes the indoor/outdoor state with the last known location. Other states are
 * ignored, and any exception is logged.
 */
package app.passive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.config.util.Logger2;
import app.device.TimedSlot;
import app.indoor.IndoorOutdoorHelper;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

public class StateBroadcastReceiver extends BroadcastReceiver {

    public final PassiveMeasurementsService service;

    public StateBroadcastReceiver(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The state is known to be non-null here, so the "" default on the next line never
            // applies.
            if (intent != null && intent.getExtras() != null && intent.getExtras().getString("state", null) != null) {
                String state = intent.getExtras().getString("state", "");
                if (state.contentEquals("WST_STARTED")) {
                    PassiveMeasurementsService.isFinishing = true;
                } else if (state.contentEquals("WST_FINISHED")) {
                    PassiveMeasurementsService.isFinishing = false;
                } else if (state.contentEquals("ARE")) {
                    Logger2.logMessage("PassiveMeasurementsService::listenSDKStates(): Active recognition event");
                    Bundle b = intent.getExtras();
                    // Missing extras become -1, so a TimedSlot is still built from partial data.
                    int at = b.getInt("at", -1);
                    int tt = b.getInt("tt", -1);
                    long ertn = b.getLong("ertn", -1L);

                    service.passiveData = new TimedSlot(at, tt, ertn);
                    IndoorOutdoorHelper.getInstance().updateState(service.passiveData, service.lastLocation, service.getApplicationContext());
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
        }
    }
}
