/*
 * Registers two Play Services geofences that share one broadcast PendingIntent: a 100 km "BigArea"
 * circle, registered until one attempt succeeds, and a smaller "MainArea" circle placed on a 100 m
 * grid. addGeofence is the entry point; it creates the geofencing client, then either registers
 * directly or, when given no location, asks for a one-time fix whose callback does the
 * registering. Shared preferences hold, as Gson JSON, the grid origin (the first successfully
 * registered main location), the big-area centre and the last main-area centre.
 * registerMainGeofence moves the Location it is given to its grid point in place.
 */
package app.indoor;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.PreferencesUtils;
import app.device.SimpleLocation;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.gson.Gson;
import com.bradania.android.sdk.BroadcastReceivers.GeofenceBroadcastReceiver;

public class GeofenceHelper {
    /**
     * About 70.7 m, half the diagonal of a 100 m square, so a circle around a grid point reaches
     * the corners of the square of points that snap to it.
     */
    public static final float GEOFENCE_RADIUS = (float) (Math.sqrt(2.0) * 50.0);

    /**
     * Set by addGeofence; both register methods use it, so it must be set before they run.
     */
    public GeofencingClient geofencingClient;
    public Context context;
    /**
     * Created lazily and reused, so both geofences report through the same PendingIntent.
     */
    public PendingIntent geofencePendingIntent = null;
    public Gson gson;

    public GeofenceHelper(Context context) {
        this.context = context.getApplicationContext();
        gson = new Gson();
    }

    public final Geofence buildGeofence(Location location, float radius, String name
    ) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Transition mask 7 is enter, exit and dwell; -1 means it never expires; alerts may lag up
        // to 5 s, and dwell fires after 3 minutes inside. The name becomes the request id reported
        // back.
        return new Geofence.Builder().setRequestId(name).setTransitionTypes(7)
                .setCircularRegion(lat, lng, radius).setExpirationDuration(-1)
                .setNotificationResponsiveness(5000).setLoiteringDelay(180000).build();
    }

    public final GeofencingRequest buildGeofencingRequest(Geofence geofence) {
        // Initial trigger 5 combines enter and dwell, so a device already inside gets those events
        // at registration.
        return new GeofencingRequest.Builder().addGeofence(geofence).setInitialTrigger(5).build();
    }

    public void addGeofence(Location location) {
        if (location == null) {
            this.geofencingClient = LocationServices.getGeofencingClient(this.context);
            // Registration happens later in the callback, which registers the main geofence before
            // the big one.
            LocationUtils.requestAsyncOneTimeLocation2(this.context, new GeofenceLocationCallback(this));
        } else {
            this.geofencingClient = LocationServices.getGeofencingClient(this.context);
            // Checked before registerMainGeofence, so the big circle is centred on the unsnapped
            // location.
            if (getBigTestAreaLocation() == null) {
                Logger2.logMessage("GeofenceHelper::addGeofence: register BIG geofence");
                registerBigGeofence(location);
            }
            registerMainGeofence(location);
        }
    }

    public Location getBigTestAreaLocation() {
        PreferencesUtils prefs = PreferencesUtils.getInstance(context);
        Logger2.logMessage("PREF:getBigTestAreaLocationsJson");
        // Absent until a big geofence registration succeeds, so a failed attempt leads to another
        // one on the next call.
        String json = prefs.getPreferences().getString("TEST_BIG_AREA_LOCATION_JSON", null);
        if (json == null) {
            Logger2.logMessage("GeofenceHelper::setBigTestAreaLocationsJson == NULL");
            return null;
        }
        SimpleLocation sl = gson.fromJson(json, SimpleLocation.class);
        return sl.toLocation();
    }

    public final void registerBigGeofence(Location location) {
        // Radius of 100000 m; the centre is saved only in the success listener.
        Task<Void> bigGeofence = geofencingClient.addGeofences(buildGeofencingRequest(buildGeofence(location, 100000f, "BigArea")), getGeofencePendingIntent());
        bigGeofence.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger2.logMessage("GeofenceHelper::registerBigGeofence::onSuccess");
                PreferencesUtils prefs = PreferencesUtils.getInstance(context);
                String json = gson.toJson(SimpleLocation.fromLocation(location));
                Logger2.logMessage("PREF:setBigTestAreaLocationsJson: " + json);
                prefs.putString2("TEST_BIG_AREA_LOCATION_JSON", json);
            }
        });
        bigGeofence.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger2.logMessage("@ GeofenceHelper::registerBigGeofence::onFailure");
                Logger2.logThrowable(e);
            }
        });
    }

    public final PendingIntent getGeofencePendingIntent() {
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(context, GeofenceBroadcastReceiver.class);
        geofencePendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return geofencePendingIntent;
    }

    public final void registerMainGeofence(Location location) {
        try {
            // check if TEST_FIRST_LOCATIONS_JSON is not NULL
            PreferencesUtils preferences = PreferencesUtils.getInstance(context);
            Logger2.logMessage("PREF:getTestFirstLocationsJson");
            String json = preferences.getPreferences().getString("TEST_FIRST_LOCATIONS_JSON", null);
            // With no stored origin, the location is used as it is and becomes the origin once
            // registration succeeds.
            if (json != null) {
                // get lat lng of the first stored location
                SimpleLocation sl = gson.fromJson(json, SimpleLocation.class);
                Location l = sl.toLocation();
                double lat1 = l.getLatitude();
                double lng1 = l.getLongitude();
                double lat2 = location.getLatitude();
                double lng2 = location.getLongitude();
                // offset from the first location in meters
                long x2 = Math.round((lat2 - lat1) / 57.29577951308232 * 6378137);
                // The longitude difference is scaled by the cosine of the origin latitude, because
                // east-west degrees shrink toward the poles.
                long y2 = Math.round((lng2 - lng1) / (57.29577951308232 / Math.cos(Math.PI * lat1 / 180)) * 6378137);
                boolean negX = x2 < 0;
                boolean negY = y2 < 0;
                // Adding 50 to the magnitude and then truncating by 100 rounds to the nearest 100
                // m, with halves going away from zero; the sign is reapplied because Java division
                // truncates toward zero. Example: 149 gives 199, then 1 (100 m); 151 gives 201,
                // then 2 (200 m); -149 gives -199, then -1.
                x2 = Math.abs(x2) + 50;
                y2 = Math.abs(y2) + 50;
                if (negX) {
                    x2 *= -1;
                }
                if (negY) {
                    y2 *= -1;
                }
                // snap the location to a 100 m grid around the first location
                int x = (int) (x2 / 100);
                int y = (int) (y2 / 100);
                // Converts grid metres back to degrees relative to the origin; 100 m north adds
                // about 0.000898 degrees.
                double latitude2 = l.getLatitude() + (x * 100) * 1.0 / (6378137 * 1.0) * (180 / Math.PI);
                double longitude2 = l.getLongitude() + (y * 100) * 1.0 / (6378137 * 1.0) * (180 / Math.PI) / Math.cos(l.getLatitude() * Math.PI / 180);
                // Changes the caller's Location, so the listener below and any later use of the
                // same object see the snapped point.
                location.setLatitude(latitude2);
                location.setLongitude(longitude2);
            }
            Task<Void> onLastTestActiveGeofence = this.geofencingClient.addGeofences(buildGeofencingRequest(buildGeofence(location, GEOFENCE_RADIUS, "MainArea")), getGeofencePendingIntent());
            onLastTestActiveGeofence.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Logger2.logMessage("GeofenceHelper::registerGeofence::onSuccess");
                    PreferencesUtils prefs = PreferencesUtils.getInstance(context);
                    SimpleLocation sl = SimpleLocation.fromLocation(location);
                    Logger2.logMessage("PREF:getTestFirstLocationsJson");
                    // Only the first success stores the grid origin; later ones leave it fixed.
                    if (prefs.getPreferences().getString("TEST_FIRST_LOCATIONS_JSON", null) == null) {
                        String firstJson = gson.toJson(sl);
                        Logger2.logMessage("PREF:setTestFirstLocationsJson: " + firstJson);
                        prefs.putString2("TEST_FIRST_LOCATIONS_JSON", firstJson);
                    }
                    String lastJson = gson.toJson(sl);
                    Logger2.logMessage("PREF:setLastActiveTestGeofenceLocation: " + lastJson);
                    prefs.putString2("LAST_ACTIVE_TEST_GEOFENCE_LOCATION", lastJson);
                }
            });
            onLastTestActiveGeofence.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger2.logMessage("@ GeofenceHelper::registerGeofence::onFailure");
                    Logger2.logThrowable(e);
                }
            });
        } catch (Exception e) {
            // Catches failures before the task exists, such as a client that was never set or
            // stored JSON that cannot be read.
            Logger2.logThrowable(e);
            Logger2.logException(e);
        }
    }
}
