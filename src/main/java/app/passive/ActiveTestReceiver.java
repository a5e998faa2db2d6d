/*
 * Turns broadcasts about a running active test into static flags on PassiveMeasurementsService.
 * The "working" action sets isRunning and the "finished" action clears it. The location-required
 * action sets enabled from the "isLocation" extra, which defaults to true. It then pushes either
 * null or a dummy Location into the service's location listener.
 */
package app.passive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import app.config.util.Logger2;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

public class ActiveTestReceiver extends BroadcastReceiver {

    public final PassiveMeasurementsService service;

    public ActiveTestReceiver(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.logMessage("! listenActiveTestsChanges()");

        if (intent != null && intent.getAction() != null) {
            Bundle extras = intent.getExtras();
            Logger2.logMessage("! listenActiveTestsChanges(): action -> " + intent.getAction());

            // Actions are matched exactly; any other action leaves every flag untouched.
            if (intent.getAction().contentEquals("com.bradania.android.sdk.ACTIVE_TEST_IS_WORKING_ACTION")) {
                PassiveMeasurementsService.isRunning = true;
            } else if (intent.getAction().contentEquals("com.bradania.android.sdk.ACTIVE_TEST_FINISHED_ACTION")) {
                PassiveMeasurementsService.isRunning = false;
            } else if (intent.getAction().contentEquals("com.bradania.android.sdk.LOCATION_REQUIRED_ACTION") && extras != null) {
                PassiveMeasurementsService.enabled = extras.getBoolean("isLocation", true);
                if (PassiveMeasurementsService.enabled) {
                    // When location is required, the listener is handed null rather than a real
                    // fix.
                    service.locationListener.onNewLocation(null);
                } else {
                    Logger2.logMessage("*DEBUG -> DUMMY LOCATION: onCreate");
                    // The dummy has provider "DEBUG" and the default 0.0 latitude and longitude.
                    // It lets the listener proceed without a real fix.
                    Location dummyGPSLoc = new Location("DEBUG");
                    service.locationListener.onNewLocation(dummyGPSLoc);
                }
            }
        }
    }
}
