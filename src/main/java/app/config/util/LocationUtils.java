/*
 * Gathers a device position from several sources and converts between Location objects and the
 * JSON form used to store them. Fixes come from the platform's last-known cache, from preferences,
 * from a database row keyed by the gateway MAC address, from a Wi-Fi scan posted to a remote
 * geolocation endpoint, or from LocationRequester helpers tried as primary then fallback.
 * locationToJson and convertJsonToLocation are the shared serialization for the database rows, the
 * cached geolocate result and the stored per-gateway fix. Blocking methods return null at once
 * when called on the main thread, and most methods log and swallow exceptions instead of throwing.
 */
package app.config.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.core.content.ContextCompat;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.backup.MlsDao;
import app.backup.MlsData;
import app.indoor.NetClient;
import app.stats.TelephonyProvider;
import app.vpn.util.LocationHelperFactory;
import com.bradania.android.sdk.Room.AppDatabase;

import location.LocationCallback;
import location.LocationRequester;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationUtils {

    /**
     * True only when both fine and coarse location are granted; either one alone gives false.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Each provider check has its own try, so a failure on one still lets the other be queried,
     * and a failed check counts as disabled.
     */
    public static boolean isLocationProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean network_enabled = false;
        boolean gps_enabled = false;
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            //do nothing...
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            //do nothing...
        }

        return gps_enabled || network_enabled;
    }

    /**
     * The newest fix the platform kept, from the passive provider only or from every provider;
     * null without permission or fix.
     */
    public static Location getLastKnownLocation(Context context, boolean passiveOnly) {
        // Returns before touching LocationManager, since reading last-known locations without the
        // permission raises a SecurityException.
        if (!hasLocationPermission(context)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // With passiveOnly, only the passive provider's cache is read; otherwise every currently
        // enabled provider is asked.
        List<String> providers = passiveOnly ? java.util.Collections.singletonList(LocationManager.PASSIVE_PROVIDER) : locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the largest getTime; for example gps at 1000 and network at 1500
            // yields the network fix, and on a tie the earlier provider wins.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /** The location PreferencesUtils.saveLocation kept last, or null. */
    public static Location getSavedLocation(Context context) {
        SharedPreferences prefs = PreferencesUtils.getInstance(context).getPreferences();
        String latitude = prefs.getString(PreferencesUtils.LAST_LOCATION_LAT, null);
        String longitude = prefs.getString(PreferencesUtils.LAST_LOCATION_LON, null);
        if (latitude == null || longitude == null) {
            return null;
        }
        // Provider, accuracy and time fall back to NONE, 0 and 0 when absent; a stored value that
        // is not numeric makes the parse calls throw to the caller.
        Location location = new Location(prefs.getString(PreferencesUtils.LAST_LOCATION_PROVIDER, "NONE"));
        location.setLatitude(Double.parseDouble(latitude));
        location.setLongitude(Double.parseDouble(longitude));
        location.setAccuracy(Float.parseFloat(prefs.getString(PreferencesUtils.LAST_LOCATION_ACC, "0")));
        location.setTime(Long.parseLong(prefs.getString(PreferencesUtils.LAST_LOCATION_TIME, "0")));
        return location;
    }

    /**
     * Null in gives null out. Coordinates, accuracy and speed go through NetworkUtils.roundDouble
     * and roundFloat with precision arguments 5, 2 and 4, and the keys written here are the ones
     * convertJsonToLocation reads back.
     */
    public static JSONObject locationToJson(Location l) {
        if (l == null) return null;

        JSONObject json = new JSONObject();
        try {
            json.put("Time", l.getTime());
            json.put("Latitude", NetworkUtils.roundDouble(l.getLatitude(), 5));
            json.put("Longitude", NetworkUtils.roundDouble(l.getLongitude(), 5));
            json.put("Accuracy", NetworkUtils.roundFloat(l.getAccuracy(), 2));
            json.put("Provider", l.getProvider());
            json.put("Speed", NetworkUtils.roundFloat(l.getSpeed(),4));

            // Altitude is written only when present and nonzero, and convertJsonToLocation never
            // reads it back, so it does not survive a round trip.
            if (l.hasAltitude() && l.getAltitude() != 0)
                json.put("Altitude", NetworkUtils.roundDouble(l.getAltitude(), 2));

            int nSDKVersion = Build.VERSION.SDK_INT;
            json.put("ElapsedRealtimeNanos", l.getElapsedRealtimeNanos());
            // Speed accuracy exists only from API 26 onward, so older devices omit this key.
            if (nSDKVersion >= Build.VERSION_CODES.O)
                json.put("SpeedAccMps", NetworkUtils.roundFloat(l.getSpeedAccuracyMetersPerSecond(), 4));
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }

        return json;
    }

    /**
     * Null or empty input returns null, but any other input returns a Location: missing keys keep
     * their defaults, and a parse error returns whatever was set before it, so a non-null result
     * does not prove the JSON was valid.
     */
    public static Location convertJsonToLocation(String jsonStr) {
        if (jsonStr == null || jsonStr.isEmpty()) {
            Logger2.logMessage("LocationUtils::convertJson2Location:: jsonStr == null");
            return null;
        }

        Location l = new Location("NONE");
        try {
            JSONObject json = new JSONObject(jsonStr);
            if (json.has("Provider")) l.setProvider(json.getString("Provider"));
            if (json.has("Time")) l.setTime(json.getLong("Time"));
            if (json.has("Latitude")) l.setLatitude(json.getDouble("Latitude"));
            if (json.has("Longitude")) l.setLongitude(json.getDouble("Longitude"));
            if (json.has("Accuracy")) l.setAccuracy((float) json.getDouble("Accuracy"));
            if (json.has("Speed")) l.setSpeed((float) json.getDouble("Speed"));

            int nSDKVersion = Build.VERSION.SDK_INT;
            if (nSDKVersion >= Build.VERSION_CODES.O && json.has("SpeedAccMps"))
                l.setSpeedAccuracyMetersPerSecond((float) json.getDouble("SpeedAccMps"));

            if (json.has("ElapsedRealtimeNanos")) l.setElapsedRealtimeNanos(json.getLong("ElapsedRealtimeNanos"));
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }

        return l;
    }

    /**
     * Looks up the row for the current gateway MAC. A row whose provider is IGNORE, in any case,
     * counts as no location; storeWifiLocation2 writes that marker when a gateway is seen at
     * differing places.
     */
    public static Location getStoredLocation(Context context) {
        try {
            context = context.getApplicationContext();

            String key = NetworkUtils.getGatewayMacAddress(context);
            if (key == null) return null;

            MlsData item = ((MlsDao) AppDatabase.getInstance(context).getMlsDao()).getByKey(key);
            if (item == null) return null;

            Location l = LocationUtils.convertJsonToLocation(item.loc);
            if (l != null && l.getProvider().toUpperCase().contentEquals("IGNORE")) {
                return null;
            }

            return l;
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }

        return null;
    }

    /**
     * Prefers the Geocoder country for the fix and falls back to the network country from
     * TelephonyManager. Returns null when neither source yields a value, and the outer catch
     * returns whatever was found before the error.
     */
    public static String getCountryCode2(Context context, Location location) {
        String countryCode = null;
        try {
            if (location != null) {
                try {
                    Logger2.logMessage("LocationUtils::getCountryCode(): Location -> " + location);
                    // getFromLocation is synchronous and asks for a single result, with Locale.US
                    // as the Geocoder locale.
                    List<Address> addresses = new Geocoder(context, Locale.US).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        String geocoderCode = addresses.get(0).getCountryCode();
                        // Example: US is accepted, while an empty code or a digits-only code such
                        // as 840 is rejected and leaves the telephony fallback to decide.
                        if (!geocoderCode.isEmpty() && geocoderCode.length() <= 2 && !TextUtils.isDigitsOnly(geocoderCode)) {
                            countryCode = geocoderCode;
                        }

                        Logger2.logMessage("LocationUtils::getCountryCode(): Geocoder countryCode -> " + countryCode);
                    }
                } catch (NullPointerException | IOException ex) {
                    Logger2.logException(ex);
                    Logger2.logMessage("@ LocationUtils::getCountryCode(): Can't get countryCode (Geocoder): " + ex.getMessage());
                }
            }

            if (countryCode != null) {
                return countryCode;
            }

            TelephonyManager tm = TelephonyProvider.getInstance().getTelephonyManager(context);
            if (tm != null) {
                // getNetworkCountryIso reports lowercase ISO codes, so it is upper-cased to match
                // the Geocoder form.
                countryCode = tm.getNetworkCountryIso().toUpperCase();
            }

            Logger2.logMessage("LocationUtils::getCountryCode(): TelephonyManager countryCode -> " + countryCode);
            return countryCode;
        } catch (Throwable ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(new Exception(ex));
        }

        return countryCode;
    }

    /**
     * Reverse-geocodes to the first Address's locality. Returns null when there is no location, no
     * match or no locality, or when the Geocoder fails with I/O; escape_unicode sends a non-empty
     * name through NetworkUtils.escapeUnicode.
     */
    public static String getCityName(Context context, Location location, boolean escape_unicode) {
        String cityName = null;
        try {
            if (location != null) {
                List<Address> addresses = new Geocoder(context, Locale.US).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    cityName = addresses.get(0).getLocality();
                    if (cityName != null && !cityName.isEmpty() && escape_unicode) {
                        cityName = NetworkUtils.escapeUnicode(cityName);
                    }
                }
            }
        } catch (NullPointerException | IOException ex) {
            Logger2.logException(ex);
            Logger2.logMessage("@ LocationUtils:getCityName: Can't get cityName (Geocoder): " + ex.getMessage());
        }

        return cityName;
    }

    /**
     * Saves a fix as the remembered location for the current gateway MAC. If a row already exists
     * and the rounded coordinates differ, the row is overwritten with provider IGNORE, which
     * blocks later writes here and makes getStoredLocation return null for that gateway.
     */
    public static void storeWifiLocation2(Context ctx, Location l) {
        try {
            if (l == null || ctx == null) {
                Logger2.logMessage("@ LocationUtils::storeWifiLocation(): location || context == null");
                return;
            }

            int minRequiredAccuracy = PreferencesUtils.getInstance(ctx.getApplicationContext()).getLocationHelperMinValidAccuracy();
            // Accuracy is a radius in meters, so a larger value is worse; with a limit of 50, a 30
            // m fix passes and an 80 m fix stops here.
            if (l.getAccuracy() > minRequiredAccuracy) {
                Logger2.logMessage("! LocationUtils::storeWifiLocation(): location accurate not valid");
                return;
            }

            String key = NetworkUtils.getGatewayMacAddress(ctx);
            if (key == null) return;

            AppDatabase db = AppDatabase.getInstance(ctx);
            MlsData item = ((MlsDao) db.getMlsDao()).getByKey(key);

            boolean markIgnore = false;
            if (item != null) {
                Location stored = LocationUtils.convertJsonToLocation(item.loc);
                // convertJsonToLocation gives null only for a null or empty stored string, and
                // then the existing row is left as it is.
                if (stored == null) return;

                // Once a gateway is marked IGNORE, this method never replaces its row.
                if (stored.getProvider().toUpperCase().contentEquals("IGNORE")) {
                    Logger2.logMessage("LocationUtils::storeWifiLocation(): BSSID marked IGNORE");
                    return;
                }

                if (!(l.getAccuracy() <= minRequiredAccuracy)) {
                    Logger2.logMessage("! LocationUtils::storeWifiLocation(): accurate location already stored in DB");
                    return;
                }

                // Both positions are rounded with NetworkUtils.roundDouble at precision 2 before
                // comparing, so drift within that precision still counts as the same place.
                double lat1 = NetworkUtils.roundDouble(stored.getLatitude(), 2);
                double lng1 = NetworkUtils.roundDouble(stored.getLongitude(), 2);

                double lat2 = NetworkUtils.roundDouble(l.getLatitude(), 2);
                double lng2 = NetworkUtils.roundDouble(l.getLongitude(), 2);

                if (lat1 != lat2 || lng1 != lng2) {
                    markIgnore = true;
                }
                Logger2.logMessage("lat1 -> " + lat1 + " | lng1 -> " + lng1 + " | lat2 -> " + lat2 + " | lng2 -> " + lng2);
            }

            // Copies the fix so renaming the provider does not change the caller's Location.
            Location toStore = new Location(l);
            if (markIgnore) {
                toStore.setProvider("IGNORE");
                Logger2.logMessage("! LocationUtils::storeWifiLocation(): MARKED IGNORE");
                NetworkUtils.logEvent2(ctx, "MHT_loc_marked_ignore");
            } else {
                String provider = toStore.getProvider();
                // Appends the suffix once: gps becomes gps_DB, while a provider already containing
                // DB keeps its name.
                if (!provider.contains("DB")) {
                    toStore.setProvider(provider + "_DB");
                }
            }

            // A new MlsData with the same key is built and inserted rather than editing the
            // fetched row.
            item = new MlsData();
            item.key = key;
            item.loc = LocationUtils.locationToJson(toStore).toString();

            MlsData[] items = {item};
            MlsDao locationDao = (MlsDao) db.getMlsDao();
            // insert within a database transaction
            locationDao.database.assertNotSuspendingTransaction();
            locationDao.database.beginTransaction();
            try {
                locationDao.insertionAdapter.insert(items);
                locationDao.database.setTransactionSuccessful();
            } finally {
                // This sits in finally so the transaction ends even when the insert throws; it is
                // marked successful only after a successful insert.
                locationDao.database.endTransaction();
            }
            Logger2.logMessage("LocationUtils::storeWifiLocation(): inserted new Location for current BSSID -> " + item.key + " | Location -> " + item.loc);
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }
    }

    //Get Mozilla Location Service location based on nearby available WiFi APs
    public static Location getMlsLocation(Context context, boolean required) {
        try {
            // The fixed scan wait and the network request below block, so a main-thread call
            // returns null immediately.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Logger2.logMessage("@ LocationUtils::getMLSLocation: MAIN THREAD");
                return null;
            }

            context = context.getApplicationContext();
            PreferencesUtils prefs = PreferencesUtils.getInstance(context);
            Logger2.logMessage("PREF:getLatestMLSLocation");
            String latestLocationJson = prefs.getPreferences().getString("LATEST_MLS_LOCATION", null);
            Logger2.logMessage("==== MLS PREF =====");
            Logger2.logMessage(latestLocationJson);
            Location latestLocation = convertJsonToLocation(latestLocationJson);

            // Without required, a cached result younger than 30 minutes (1,800,000 ms) is returned
            // with no scan; required always forces a new scan and request.
            if (!required && latestLocation != null && latestLocation.getTime() > (System.currentTimeMillis() - 30 * 60 * 1000)) {
                Logger2.logMessage("! LocationUtils::getMLSLocation: 1 request per 30 minutes");
                return latestLocation;
            }

            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            // startScan only triggers a scan; results are read after the fixed wait below, whether
            // or not the scan has finished.
            wifiManager.startScan();

            //Scanning WiFi APs for 5 seconds
            long millisToScan = System.currentTimeMillis() + 5000;
            // Polls in 1-second sleeps, so the wait lasts about five seconds and can run slightly
            // longer.
            while (System.currentTimeMillis() < millisToScan) {
                NetworkUtils.sleepQuietly(1000);
                Logger2.logMessage("LocationUtils::getMLSLocation::Scanning Wifi networks...");
            }

            JSONArray apsArray = new JSONArray();
            try {
                List<ScanResult> aps = wifiManager.getScanResults();
                // No visible access points returns null without any request; an exception while
                // reading results is logged, and the request still goes out with whatever entries
                // were added.
                if (aps.isEmpty()) {
                    Logger2.logMessage("@ LocationUtils::getMLSLocation:: empty ScanResults list");
                    return null;
                } else {
                    for (ScanResult scanResult : wifiManager.getScanResults()) {
                        JSONObject ap = new JSONObject();
                        ap.put("macAddress", scanResult.BSSID);
                        ap.put("signalStrength", scanResult.level);
                        apsArray.put(ap);
                    }
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
                Logger2.logException(ex);
            }

            // Request body is a wifiAccessPoints array of objects holding macAddress (the BSSID)
            // and signalStrength (the level in dBm).
            JSONObject apsJson = new JSONObject();
            apsJson.put("wifiAccessPoints", apsArray);
            Logger2.logMessage("LocationUtils::getMLSLocation JSON -> " + apsJson.toString());

            String mlsUrl = "https://location.services.mozilla.com/v1/geolocate?key=test";
            Response resp = NetClient.post(mlsUrl, apsJson.toString());
            // Any status other than 200 closes the response and returns null, leaving the cached
            // entry unchanged.
            if (resp.code() != 200) {
                Logger2.logMessage("@ LocationUtils::getMLSLocation:: response.code = " + resp.code());
                resp.close();
                return null;
            }

            // Reading the body as a string also consumes and closes the response.
            String body = resp.body().string();
            Logger2.logMessage("LocationUtils::getMLSLocation:: response.body -> " + body);

            JSONObject gpsData = new JSONObject(body);
            // Expects location.lat, location.lng and accuracy; a missing key throws JSONException,
            // which the outer catch turns into null.
            double lat = gpsData.getJSONObject("location").getDouble("lat");
            double lng = gpsData.getJSONObject("location").getDouble("lng");
            float accuracy = (float)gpsData.getDouble("accuracy");

            Location location = new Location("MLS");
            location.setAccuracy(accuracy);
            location.setLatitude(lat);
            location.setLongitude(lng);
            // Both wall-clock and elapsed-realtime stamps are set to now, so isLocationFresh
            // measures this fix's age on the monotonic clock.
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());

            prefs = PreferencesUtils.getInstance(context);
            String locationJson = locationToJson(location).toString();
            Logger2.logFormatted("PREF:setLatestMLSLocation: %s", locationJson);
            // Written in the same JSON form read at the top, so it becomes the entry that the
            // 30-minute check compares against.
            prefs.putString2("LATEST_MLS_LOCATION", locationJson);

            return location;
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }

        return null;
    }

    /**
     * True when the accuracy radius is strictly below required_accuracy and the age is strictly
     * below required_interval ms. Example: a fix from 90 s ago with 20 m accuracy passes for (50,
     * 120000) but fails for (50, 60000).
     */
    public static boolean isLocationFresh(Location l, int required_accuracy, long required_interval) {
        if (l == null) return false;

        long loc_interval;
        // Zero means no elapsed timestamp was set, as with a Location built from JSON lacking that
        // key, so age falls back to wall-clock minus getTime.
        if (l.getElapsedRealtimeNanos() != 0) {
            long elapsedRealtimeMillis = TimeUnit.MILLISECONDS.convert(SystemClock.elapsedRealtimeNanos() - l.getElapsedRealtimeNanos(), TimeUnit.NANOSECONDS);
            loc_interval = elapsedRealtimeMillis;
        } else {
            loc_interval = System.currentTimeMillis(); loc_interval -= l.getTime();
        }

        return l.getAccuracy() < required_accuracy && loc_interval < required_interval;
    }

    /**
     * Blocks for up to time_to_wait ms per helper, trying the primary requester and then the
     * fallback, and returns the first location received or null. With time_to_wait 3000 each
     * helper gets 30 sleeps of 100 ms, about 6 s in total.
     */
    public static Location requestSyncOneTimeLocation2(Context ctx, long time_to_wait) {
        Logger2.logMessage("LocationUtils::requestSyncOneTimeLocation(): caller -> " + NetworkUtils.getCallerInfo(4));
        Logger2.logMessage("LocationUtils::requestSyncOneTimeLocation(): caller -> " + NetworkUtils.getCallerInfo(4));
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Logger2.logMessage("@ LocationUtils::requestSyncOneTimeLocation(): UI THREAD call! Prevent ANRs.");
            Logger2.logException(new Exception("LocationUtils::requestSyncOneTimeLocation - UI Thread call!"));
            return null;
        }

        int max_iterations = 2;
        // One-element arrays let SyncLocationCallback write results that this polling loop reads:
        // a success fills resultLocation and a failure sets resultState.
        boolean[] resultState = new boolean[1];
        Location[] resultLocation = new Location[1];
        LocationRequester[] locationHelpers = new LocationRequester[max_iterations];
        locationHelpers[0] = LocationHelperFactory.getLocationHelper(ctx);
        locationHelpers[1] = LocationHelperFactory.createFallback(ctx);

        for (int i = 0; i < max_iterations; i++) {
            LocationRequester helper = locationHelpers[i];
            // A null helper is skipped, so a missing fallback simply ends the loop.
            if (helper == null) continue;

            resultState[0] = false;
            helper.requestLocation(new SyncLocationCallback(helper, resultLocation, resultState));
            // Integer division: 250 ms gives 2 iterations (200 ms of waiting), and anything below
            // 100 ms gives none.
            long full_iterations = time_to_wait / 100;

            //Perform sync wait
            for (int wait_iter = 0; wait_iter < full_iterations; wait_iter++) {
                // Stops early when a location arrives or the helper reports failure; after a
                // failure the next helper gets its turn.
                if (resultLocation[0] == null && !resultState[0]) {
                    NetworkUtils.sleepQuietly(100);
                } else {
                    break;
                }
            }

            if (resultLocation[0] != null) return resultLocation[0];
        }

        return null;
    }

    /**
     * Asks the primary helper, and only on its onFailed creates and asks the fallback. cb then
     * gets the fallback's location or error, or the primary's error when no fallback exists; an
     * exception while starting the primary request reports a FATAL ERROR message instead.
     */
    public static void requestAsyncOneTimeLocation2(Context context, LocationCallback cb) {
        Logger2.logMessage("LocationUtils::requestAsyncOneTimeLocation(): caller -> " + NetworkUtils.getCallerInfo(4));
        try {
            LocationRequester mainHelper = LocationHelperFactory.getLocationHelper(context);
            mainHelper.requestLocation(new LocationCallback() {
                @Override
                public void onNewLocation(Location location) {
                    Logger2.logMessage("LocationUtils:requestAsyncOneTimeLocation:onNewLocation: " + mainHelper.getName() + " | " + location);
                    cb.onNewLocation(location);
                }

                @Override
                public void onFailed(String error) {
                    Logger2.logMessage("LocationUtils:requestAsyncOneTimeLocation:onFailed: " + mainHelper.getName() + " | " + error);

                    final LocationRequester fallbackLocationHelper = LocationHelperFactory.createFallback(context);
                    if (fallbackLocationHelper == null) {
                        Logger2.logMessage("LocationUtils:requestAsyncOneTimeLocation:onFailed: fallbackLocationHelper == null");

                        //No more available fallback providers to try
                        cb.onFailed(error);
                        return;
                    }

                    fallbackLocationHelper.requestLocation(new LocationCallback() {
                        @Override
                        public void onNewLocation(Location location) {
                            Logger2.logMessage("LocationUtils:requestAsyncOneTimeLocation:onNewLocation:fallbackLocationHelper - " + fallbackLocationHelper.getName() + " | " + location);
                            cb.onNewLocation(location);
                        }
                        @Override
                        public void onFailed(String error) {
                            Logger2.logMessage("LocationUtils:requestAsyncOneTimeLocation:onFailed:fallbackLocationHelper - " + fallbackLocationHelper.getName() + " | " + error);
                            cb.onFailed(error);
                        }
                    });
                }
            });
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
            cb.onFailed("FATAL ERROR: " + ex.getMessage());
        }
    }
}
