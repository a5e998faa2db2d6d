/*
 * Receives the one-time location fix requested by GeofenceHelper.addGeofence and registers the
 * geofences for it; a null fix or a failure is only logged.
 */
package app.indoor;

import android.location.Location;

import app.config.util.Logger2;
import location.LocationCallback;

public class GeofenceLocationCallback implements LocationCallback {

    public final GeofenceHelper geofenceHelper;

    public GeofenceLocationCallback(GeofenceHelper geofenceHelper) {
        this.geofenceHelper = geofenceHelper;
    }

    @Override
    public void onNewLocation(Location location) {
        if (location != null) {
            // Runs first and snaps this Location in place, so a big geofence registered next is
            // centred on the grid point.
            geofenceHelper.registerMainGeofence(location);
            if (geofenceHelper.getBigTestAreaLocation() == null) {
                Logger2.logMessage("GeofenceHelper::requestLocationAndRegisterGeofence: register BIG geofence");
                geofenceHelper.registerBigGeofence(location);
            }
        } else {
            Logger2.logMessage("@ GeofenceHelper::onLocationUpdateListener: location == null");
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        Logger2.logMessage("@ GeofenceHelper::requestOneTimeLocation:onFailed: " + errorMessage);
    }
}
