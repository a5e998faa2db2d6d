/*
 * Main location callback for the passive service. A non-null fix is recorded and used to refresh
 * the indoor/outdoor state, and a "PMS_NL" state is broadcast. The fix is then handed to the data
 * writer, which gets stop request 2 and message 0. Finally, any running timeout thread is replaced
 * with a fresh LocationTimeoutTask. A null fix instead asks the writer to stop with code 1 when
 * location is required.
 */
package app.passive;

import android.location.Location;
import android.os.Bundle;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.indoor.IndoorOutdoorHelper;
import location.LocationCallback;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

public class LocationUpdateListener implements LocationCallback {

    public final PassiveMeasurementsService service;

    public LocationUpdateListener(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void onFailed(String error) {
        Logger2.logMessage("@ PassiveMeasurementsService::startPassiveLocationUpdates():onFailed: " + error);
    }

    @Override
    public void onNewLocation(Location location) {
        if (location != null) {
            Logger2.logMessage("! locationChanged:: NEW LOCATION -> " + location.toString());
            // Set before updateState, which is passed this field. StateBroadcastReceiver also
            // reads it later.
            service.lastLocation = location;
            IndoorOutdoorHelper.getInstance().updateState(service.passiveData, service.lastLocation, service.getApplicationContext());
            NetworkUtils.logEvent2(service.getApplicationContext(), "PW_new_location");
            Bundle bundle = new Bundle();
            bundle.putString("state", "PMS_NL");
            NetworkUtils.broadcastState(service.getApplicationContext(), bundle);
            // The writer's location is assigned before the stop request and message 0 are issued.
            service.dataWriter.location = location;
            service.dataWriter.requestStop(2);
            Logger2.logMessage("MainHandlerThread::startCmd()");
            // Message 0 goes through the writer's handler. PassiveServiceStarter waits until that
            // handler is non-null before starting location updates.
            service.dataWriter.handler.sendEmptyMessage(0);

            Logger2.logMessage("MainHandlerThread::TimeoutThread - START");
            // Interrupting the old timeout thread cancels its pending fallback, so only the newest
            // fix has a timer running.
            if (service.wifiLocationThread != null) {
                service.wifiLocationThread.interrupt();
            }

            service.wifiLocationThread = new Thread(new LocationTimeoutTask(service));

            try {
                service.wifiLocationThread.start();
            } catch (Exception e) {
                Logger2.logThrowable(e);
                Logger2.logExceptionLegacy(e);
                if (service.wifiLocationThread != null) {
                    service.wifiLocationThread.interrupt();
                    service.wifiLocationThread = null;
                }
            }
        } else {
            Logger2.logMessage("@ locationChanged:: NEW LOCATION -> NULL");
            if (PassiveMeasurementsService.enabled) {
                service.dataWriter.requestStop(1);
            } else {
                Logger2.logMessage("! locationChanged:: Location is not required");
            }
        }
    }
}
