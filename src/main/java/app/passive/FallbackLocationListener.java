/*
 * Forwards each location from a secondary request, null included, to the service's main location
 * listener. A failure is only logged, so it produces no location callback at all.
 */
package app.passive;

import android.location.Location;

import app.config.util.Logger2;
import location.LocationCallback;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

public class FallbackLocationListener implements LocationCallback {

    public final PassiveMeasurementsService service;

    public FallbackLocationListener(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void onFailed(String error) {
        Logger2.logMessage("PassiveMeasurementsService::requestLocation():onFailed: " + error);
    }

    @Override
    public void onNewLocation(Location location) {
        service.locationListener.onNewLocation(location);
    }
}
