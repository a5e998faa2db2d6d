/*
 * Reads and writes the SDK's settings in the app's default SharedPreferences through one shared
 * instance that holds the application context. Getters supply fixed defaults when a key is
 * missing. The JSON-backed getters turn stored strings into maps or a Config with Gson, and return
 * null when nothing is stored or parsing fails. Every write goes through putInt2, putLong2 or
 * putString2, which use apply, so a value is visible to later reads at once while the disk write
 * happens in the background. Failures in the location and JSON methods are routed to handleError
 * and do not propagate.
 */
package app.config.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.device.SimpleLocation;
import app.model.Config;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.UUID;

/**
 * Helper class to retrieve values from the SharedPreferences storage.
 */
public class PreferencesUtils {

    // Singleton instance.
    public static volatile PreferencesUtils instance;

    /**
     * Set to the application context by the constructor and used for every preferences lookup.
     */
    public Context context = null;

    /*****************************************************************************/
    // PROBE SETTINGS KEYS
    /*****************************************************************************/

    public static final String PREFS_STRING_TAG = "SPROBE_CUSTOMER_TAG_KEY";
    public static final String PREFS_STRING_CUSTOMER_ID = "SPROBE_CUSTOMER_ID_KEY";
    /**
     * Holds the id returned by getUniqueId. If it is missing or empty, a new random UUID is
     * generated on the next read.
     */
    public static final String PREFS_STRING_UNIQUE_ID = "SPROBE_UniqueID";
    public static final String PREFS_INT_LOCATION_EVENT_COUNT = "STAT_ACTIVE_GEOFENCE_EVENT_COUNT";
    /**
     * May hold an int or a string; getUserId converts a string value to an int in place.
     */
    public static final String PREFS_INT_USER_ID = "SPROBE_user_id";
    public static final String LAST_PASSIVE_WORKER_START_TIMESTAMP = "LATEST_START_PASSIVE_WORK_TIMESTAMP";
    public static final String LAST_CONFIG_WORKER_TIMESTAMP = "LATEST_CONFIG_WORK_TIMESTAMP";
    public static final String LAST_CONFIG_REQUEST_TIME = "SPROBE_CONFIG_LAST_REQUEST_TIME_KEY";
    /**
     * The five LAST_LOCATION keys each store their value as a string and are written together by
     * saveLocation.
     */
    public static final String LAST_LOCATION_LAT = "SPROBE_LOCATION_LAT_KEY";
    public static final String LAST_LOCATION_LON = "SPROBE_LOCATION_LON_KEY";
    public static final String LAST_LOCATION_ACC = "SPROBE_LOCATION_ACC_KEY";
    public static final String LAST_LOCATION_PROVIDER = "SPROBE_LOCATION_PROVIDER_KEY";
    public static final String LAST_LOCATION_TIME = "SPROBE_LOCATION_TIME_KEY";

    public static final String ConfigSpeedTestTimestamp = "LastConfigSpeedTestTimestamp";

    public static final String PREFS_STRING_PROBE_LOGIN_PARAMS = "SPROBE_ProbeLoginParams";

    public static final String GRID_START_LOCATION_POINT_KEY = "SPROBE_GRID_START_LOCATION_POINT_KEY";

    // Last geofence config
    public static final String PREFS_LAST_GEOFENCE_CONFIG_KEY = "SPROBE_GEOFENCE_CONFIG_KEY";

    public static final String
            LOCATION_HELPER_MIN_VALID_ACCURACY = "LOCATION_HELPER_MIN_VALID_ACCURACY";
    public static final String
            LOCATION_HELPER_MAX_VALID_TIME_MS = "LOCATION_HELPER_MAX_VALID_TIME_MS";

    public static final String
            USER_DATA_USED_MB_MOBILE_CONNECTION_KEY = "SPROBE_USED_MB_MOBILE_CONNECTION_KEY";

    // SETTINGS_PROBE_BACKGROUND_NETWORK_TESTS
    public static final String
            SETTINGS_PROBE_BACKGROUND_NETWORK_TESTS_KEY =
            "SPROBE_BACKGROUND_NETWORK_TESTS_KEY";

    public static final String IS_GDPR = "SPROBE_IS_GDPR";

    /*****************************************************************************/
    // SINGLETON METHODS
    /*****************************************************************************/

    public PreferencesUtils(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold on to an
        // Activity or Service.
        this.context = context.getApplicationContext();
    }

    /**
     * The context from the first call builds the instance, and contexts passed later are ignored.
     * The inner null check stops two threads that both saw null from creating two instances.
     */
    public static PreferencesUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferencesUtils.class) {
                if (instance == null) {
                    instance = new PreferencesUtils(context);
                }
            }
        }

        return instance;
    }

    /**
     * Looked up on each call rather than cached; the framework hands back the same
     * SharedPreferences object for the same file.
     */
    public final SharedPreferences getPreferences() {
        SharedPreferences
                prefs =
                PreferenceManager.getDefaultSharedPreferences(context);

        return prefs;
    }

    public String getCustomerTag() {
        Logger2.logMessage("PREF:getCustomerTag");

        String customerTag = getPreferences().getString(PREFS_STRING_TAG, "");
        return customerTag;
    }

    /**
     * Get Probe user_id. A value stored as a string is converted and stored again as an int.
     */
    public Integer getUserId() {
        Logger2.logMessage("getUserId:begin");

        // -1 is returned when the key is absent or when neither read succeeds.
        int userId = -1;
        SharedPreferences sp = getPreferences();

        if (sp.contains(PREFS_INT_USER_ID)) {
            try {
                // Throws a ClassCastException when the key holds a string, which leads to the
                // conversion below.
                userId = sp.getInt(PREFS_INT_USER_ID, userId);
            } catch (Exception ex) {
                Logger2.logThrowableWithMessage(ex, "getUserId");
                try {
                    String userIdStr = sp.getString(PREFS_INT_USER_ID, null);
                    if (userIdStr != null) {
                        // Example: a stored "42" is parsed to 42 and written back as an int, so
                        // later calls take the getInt path directly. A value that does not parse
                        // leaves userId at -1.
                        userId = Integer.parseInt(userIdStr);
                        Logger2.logFormatted("setUserId:%d", userId);
                        putInt2(PREFS_INT_USER_ID, userId);
                    }
                } catch (Exception exint) {
                    Logger2.logThrowableWithMessage(exint, "getUserId");
                }
            }
        }

        Logger2.logFormatted("getUserId:%d", userId);
        return userId;
    }

    /**
     * Set count of the active geofence events
     *
     * @param geofenceCount
     */
    public void setStatActiveGeofenceEventCount(int geofenceCount) {
        Logger2.logFormatted("PREF:setStatActiveGeofenceEventCount: %d", geofenceCount);

        putInt2(PREFS_INT_LOCATION_EVENT_COUNT, geofenceCount);
    }

    /**
     * Returns the stored unique id, generating and storing a random one if none exists.
     */
    public String getUniqueId() {
        // Returns "" only if reading or writing the preferences throws.
        String id = "";

        try {
            SharedPreferences sp = getPreferences();
            id = sp.getString(PREFS_STRING_UNIQUE_ID, "");

            if (id.isEmpty())
            {
                // The new id is written with apply and returned at once, so later calls read back
                // the same value.
                id = UUID.randomUUID().toString();
                Logger2.logFormatted("setUniqueID:%s", id);
                putString2(PREFS_STRING_UNIQUE_ID, id);
                Logger2.logFormatted("PREF:UniqueID:%s", id);
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }

        return id;
    }

    public String getCustomerId() {
        Logger2.logMessage("PREF:getCustomerID");

        String customerId = getPreferences().getString(PREFS_STRING_CUSTOMER_ID, "");
        return customerId;
    }

    /**
     * Set latest time when we started passive worker
     *
     * @param timestamp
     */
    public void setLatestPassiveWorkerStartTimestamp(long timestamp) {
        Logger2.logFormatted("PREF:setLatestPassiveWorkerStartTimestamp: %d", timestamp);

        putLong2(LAST_PASSIVE_WORKER_START_TIMESTAMP, timestamp);
    }

    /**
     * apply updates the in-memory values immediately and writes to disk asynchronously, without
     * reporting a failure.
     */
    public final void putInt2(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public final void putLong2(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public final void putString2(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getProbeLoginParams() {
        SharedPreferences
                prefs =
                getPreferences();

        String paramsStr = prefs.getString(PREFS_STRING_PROBE_LOGIN_PARAMS, "");

        // CRLF pairs are replaced only in the log text, so the params print on one line; the
        // returned string is unchanged.
        Logger2.logFormatted("PREF:getProbeLoginParams: %s", paramsStr.replace("\r\n", "|"));

        return paramsStr;
    }

    public void setLatestConfigWorkerTimestamp(long timestamp) {
        Logger2.logFormatted("PREF:setLatestConfigWorkerTimestamp: %d", timestamp);

        putLong2(LAST_CONFIG_WORKER_TIMESTAMP, timestamp);
    }

    /**
     * Save last config request time in custom prefs.
     *
     * @param timestamp
     */
    public void setConfigLastRequestTime(long timestamp) {
        Logger2.logFormatted("PREF:setConfigLastRequestTime: %d", timestamp);
        putLong2(LAST_CONFIG_REQUEST_TIME, timestamp);
    }

    /**
     * Null locations are ignored. Every value is stored as a string, so readers must parse
     * latitude, longitude, accuracy and time back into numbers.
     */
    public void saveLocation(Location location) {
        if (location == null) return;

        try {
            putString2(LAST_LOCATION_LAT, String.valueOf(location.getLatitude()));
            putString2(LAST_LOCATION_LON, String.valueOf(location.getLongitude()));
            putString2(LAST_LOCATION_ACC, String.valueOf(location.getAccuracy()));
            putString2(LAST_LOCATION_PROVIDER, location.getProvider());
            putString2(LAST_LOCATION_TIME, String.valueOf(location.getTime()));

            Logger2.logMessage("PREF:saveLocation");
        } catch (Throwable ex) {
            handleError(ex);
        }
    }

    /**
     * Uses the legacy exception logger when a context is present, and in both cases also logs the
     * throwable with its message.
     */
    public final void handleError(Throwable ex) {
        if (context != null) {
            Logger2.logExceptionLegacy(new Exception(ex));
        } else {
            Logger2.logException(new Exception(ex));
        }
        Logger2.logThrowableWithMessage(ex, "@ PreferencesUtils -> " + ex.getMessage());
    }

    /**
     * Returns null, not an empty map, when nothing is stored or the stored JSON cannot be parsed.
     */
    public HashMap<String, SimpleLocation> getMapOfStartLocationPoints() {
        HashMap<String, SimpleLocation> map = null;

        try {
            SharedPreferences
                    prefs =
                    getPreferences();

            String jsonStr = prefs.getString(GRID_START_LOCATION_POINT_KEY, "");
            if (!jsonStr.isEmpty()) {
                Logger2.logFormatted("PREF:getMapOfStartLocationPoints: %s", jsonStr);

                // The anonymous subclass keeps the HashMap's type arguments, so Gson builds
                // SimpleLocation values instead of generic maps.
                Type
                        type =
                        new TypeToken<HashMap<String, SimpleLocation>>() {
                        }.getType();
                map = new Gson().fromJson(jsonStr, type);
            } else {
                Logger2.logMessage("PREF:getMapOfStartLocationPoints:jsonStr.isEmpty()");
            }

        } catch (Throwable ex) {
            handleError(ex);
        }

        return map;
    }

    /**
     * Returns the last saved geofence config parsed from JSON, or null when none is stored or
     * parsing throws.
     */
    public Config
    getGeofenceConfig() {
        Config config = null;
        try {
            SharedPreferences
                    prefs =
                    getPreferences();

            String jsonStr = prefs.getString(PREFS_LAST_GEOFENCE_CONFIG_KEY, "");
            if (!jsonStr.isEmpty()) {
                Logger2.logFormatted("PREF:getGeofenceConfig: %s", jsonStr);
                Gson gson = new Gson();
                config = gson.fromJson(jsonStr, Config.class);
            } else {
                Logger2.logMessage("PREF:getGeofenceConfig:jsonStr.isEmpty()");
                config = null;
            }

        } catch (Throwable ex) {
            handleError(ex);
            config = null;
        }

        return config;
    }

    public int getLocationHelperMinValidAccuracy() {
        Logger2.logMessage("PREF:getLocationHelperMinValidAccuracy");
        String key = LOCATION_HELPER_MIN_VALID_ACCURACY;

        SharedPreferences prefs = getPreferences();
        // Defaults to 100 when the key is unset.
        return prefs.getInt(key, 100);
    }

    public long getLocationHelperMaxValidTimeMs() {
        Logger2.logMessage("PREF:getLocationHelperMaxValidTimeMs");
        String key = LOCATION_HELPER_MAX_VALID_TIME_MS;

        SharedPreferences prefs = getPreferences();
        // Reads the value as an int and widens it to long; the default of 60000 is one minute.
        return prefs.getInt(key, 60000);
    }

    public boolean isBackgroundNetworkTestsEnabled() {
        SharedPreferences prefs = getPreferences();
        // Background network tests count as enabled until the setting is stored as false.
        boolean
                isBackgroundEnabled =
                prefs.getBoolean(SETTINGS_PROBE_BACKGROUND_NETWORK_TESTS_KEY, true);
        Logger2.logFormatted(
                "PREF:getSettingsBackgroundNetworkTesting: %b",
                isBackgroundEnabled
        );

        return isBackgroundEnabled;
    }

    public float getUsedMbMobileConnection() {
        SharedPreferences prefs = getPreferences();
        // Gives 0 when no usage has been recorded.
        float usedMb = prefs.getFloat(USER_DATA_USED_MB_MOBILE_CONNECTION_KEY, 0);
        Logger2.logMessage("PREF:getUsedMbMobileConnection: " + usedMb);

        return usedMb;
    }

    public boolean isGdpr() {
        SharedPreferences prefs = getPreferences();
        // Defaults to true, so a device with no stored value is treated as under GDPR.
        boolean isGdpr = prefs.getBoolean(IS_GDPR, true);
        Logger2.logFormatted("PREF:getGDPR: %b", isGdpr);
        return isGdpr;
    }

    public void setLastConfigSpeedTestTimestamp(long timestamp) {
        Logger2.logFormatted("PREF:setLastConfigSpeedTestTimestamp: %d", timestamp);

        String key = ConfigSpeedTestTimestamp;
        putLong2(key, timestamp);
    }

}
