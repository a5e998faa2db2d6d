/*
 * Downloads a JSON Config from a URL built from the device's country code, caches it in
 * preferences, and decides when the cached copy must be refreshed. getConfigOrRefresh is the main
 * entry point. It returns the stored config unless the country changed or the check interval
 * passed, and when a refetch returns null it falls back to whatever is still stored. With nothing
 * stored, it fetches at most once a day after a not-found response. fetchConfigFromServer refuses
 * the main thread, and buildRequestParams adds device query parameters for one config host only.
 */
package app.config.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;


import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import config.AppConfig;
import app.device.DebugCounters;
import http.HttpRequestBuilder;
import app.model.Config;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import app.stats.TelephonyProvider;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;

public class ConfigUtils {

    /**
     * Returns null when the context is null, on the main thread, without a country code, on an
     * empty body, or when parsing fails. On success it stamps the request time and stores the
     * parsed config as JSON before returning it.
     */
    public static Config fetchConfigFromServer(Context appContext, Location lastLocation) {

        if (appContext == null) {
            Logger2.logMessage("@ ConfigUtils::getConfigFromTheServer(): context == null");
            return null;
        }

        // A blocking network call is refused here; it is reported as an exception and the method
        // returns null instead of fetching.
        boolean isMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (isMainThread) {
            Logger2.logMessage("@ ConfigUtils::getConfigFromTheServer(): CONFIG DOWNLOAD IN UI THREAD!");
            Logger2.logException(new Exception("CONFIG DOWNLOAD IN UI THREAD!"));
            return null;
        }

        Context applicationContext = appContext.getApplicationContext();

        Config config = null;

        String countryCode = LocationUtils.getCountryCode2(applicationContext, lastLocation);
        if (countryCode == null || countryCode.isEmpty()) {
            Logger2.logMessage("@ ConfigUtils::getConfigFromTheServer(): countryCode == null");
            return null;
        }
        // Lower-cased with Locale.US so the URL does not depend on the device locale, e.g. "DE"
        // becomes "de".
        countryCode = countryCode.toLowerCase(Locale.US);
        StringBuilder resultString = new StringBuilder();

        HttpURLConnection connection = null;

        try {
            URL url;
            String urlString;

            AppConfig appConfig = AppConfig.getInstance(applicationContext);
            // configUrl is used as a format pattern that takes the country code as its only
            // argument.
            urlString = String.format(Locale.US, appConfig.configUrl, countryCode);

            try {
                HashMap<String, String> mapParams = buildRequestParams(applicationContext);
                if (!mapParams.isEmpty()) {
                    HttpRequestBuilder.Builder httpRequestBuilder = HttpRequestBuilder.create(urlString)
                            .setUrl(urlString);
                    for (String key : mapParams.keySet()) {
                        httpRequestBuilder.addParam(key, mapParams.get(key));
                    }
                    urlString = httpRequestBuilder.build().url;
                }
            }catch (Exception ex){
                Logger2.logThrowable(ex);
            }

            url = new URL(urlString);
            Logger2.logMessage("ConfigUtils::getConfigFromTheServer(): config URL -> " + url);
            // The connection is wrapped by Firebase Performance for measurement. Each timeout is
            // 5000 ms, and a timeout surfaces as an IOException handled below, which leaves the
            // body empty or partial.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            InputStream inBuffer = connection.getInputStream();
            InputStreamReader reader = new InputStreamReader(inBuffer, "UTF-8");
            int bytesRead = -1;
            char[] buffer = new char[8192];
            // Reads UTF-8 text in 8192-char chunks until end of stream; the stream is closed only
            // on this success path, while disconnect in finally runs on every path.
            while ((bytesRead = reader.read(buffer)) != -1) {
                resultString.append(buffer, 0, bytesRead);
            }
            inBuffer.close();

        } catch (FileNotFoundException e) {
            Logger2.logMessage("@ ConfigUtils::getConfigFromTheServer():FileNotFoundException: " + e.getMessage());
            PreferencesUtils notFoundPrefs = PreferencesUtils.getInstance(applicationContext);
            long currentTimeMillis = System.currentTimeMillis();
            Logger2.logFormatted("PREF:setConfigNotFoundLastTimestamp: %d", currentTimeMillis);
            notFoundPrefs.putLong2("SPROBE_CONFIG_NOT_FOUND_LAST_TIMESTAMP_KEY", currentTimeMillis);
            PreferencesUtils geofencePrefs = PreferencesUtils.getInstance(applicationContext);
            Logger2.logMessage("PREF:clearGeofenceConfig");
            try {
                geofencePrefs.putString2("SPROBE_GEOFENCE_CONFIG_KEY", "");
            } catch (Throwable t) {
                geofencePrefs.handleError(t);
            }

        } catch (IOException e) {
            Logger2.logMessage("@ ConfigUtils::getConfigFromTheServer():IOException: " + e.getMessage());

        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logException(e);
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }

        String configBody;
        try {
            configBody = resultString.toString();
            Logger2.logMessage("ConfigUtils::getConfigFromTheServer():configBody -> " + configBody);

            // An empty body, whether from a failed request or an empty response, yields null
            // without touching preferences.
            if (configBody.isEmpty()) {
                return null;
            }

            config = new Gson().fromJson(configBody, Config.class);

            if (config == null) {
                Logger2.logMessage("@ ConfigUtils::getConfigFromTheServer():config == null");
                return config;
            }

            // The stored code is upper-case, e.g. "de" becomes "DE"; getConfigOrRefresh later
            // compares it case-insensitively with the current location's code.
            if (null != countryCode && !countryCode.isEmpty())
                countryCode = countryCode.toUpperCase();

            config.countryCode = countryCode;


            // The request time is saved only after a successful parse, and the refresh interval
            // check in getConfigOrRefresh counts from it.
            PreferencesUtils.getInstance(applicationContext).setConfigLastRequestTime(System.currentTimeMillis());
            PreferencesUtils prefs = PreferencesUtils.getInstance(applicationContext);
            try {
                String configJson = new Gson().toJson(config);
                Logger2.logFormatted("PREF:setGeofenceConfig: %s", configJson);
                // The whole config, including the country code set above, is stored under the same
                // key that the not-found path blanks.
                prefs.putString2("SPROBE_GEOFENCE_CONFIG_KEY", configJson);
            } catch (Throwable t) {
                prefs.handleError(t);
            }

        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.logMessage("@ ConfigUtils::getConfigFromTheServer():Read config:" + e.getMessage());
        }

        return config;
    }

    /**
     * Never forces a download; the caller name is only written to the log.
     */
    public static Config getConfigForCaller(Context context, Location lastLocation, String callerName) {
        Config config = getConfigOrRefresh(context, lastLocation, false, callerName);
        return config;
    }

    /**
     * With refresh true it returns the raw fetch result at once. That path skips the
     * location-helper copy below and does not fall back to the stored config. Any exception is
     * logged and whatever config was reached is kept.
     */
    public static Config getConfigOrRefresh(Context context, Location lastLocation, boolean refresh, String callerName) {
        Config config = null;

        try {
            Logger2.logMessage("ConfigUtils::getConfig(): START | caller -> " + callerName);

            // A null context throws here and is caught below, so the method returns null.
            context = context.getApplicationContext();
            if (refresh) {
                Logger2.logMessage("ConfigUtils::getConfig(): forceUpdate == true");
                return fetchConfigFromServer(context, lastLocation);
            } else {
                config = PreferencesUtils.getInstance(context).getGeofenceConfig();
                if (config != null) {
                    Logger2.logMessage("ConfigUtils::getConfig(): Load Config from the SharedPref");
                    boolean outOfDate = false;

                    // The country check runs only when both the stored config and the current
                    // location give a country code.
                    if (config.countryCode != null && !config.countryCode.isEmpty()) {
                        String countryCodeFromLocation = LocationUtils.getCountryCode2(context, lastLocation);
                        Logger2.logMessage("ConfigUtils::getConfig(): COUNTRIES -> " + countryCodeFromLocation + " | " + config.countryCode);
                        if (countryCodeFromLocation != null && !countryCodeFromLocation.isEmpty()) {
                            if (!countryCodeFromLocation.toUpperCase().contentEquals(config.countryCode.toUpperCase())) {
                                Logger2.logMessage("ConfigUtils::getConfig(): New country. Need to refresh");
                                outOfDate = true;
                                // A failed fetch keeps the stored config, unless the server had none and it was cleared.
                                Config freshConfig = fetchConfigFromServer(context, lastLocation);
                                config = freshConfig != null ? freshConfig : PreferencesUtils.getInstance(context).getGeofenceConfig();
                            }
                        }
                    }
                    // The interval is in seconds. With a last request at 1,000,000 ms and an
                    // interval of 3600, the config counts as stale once the clock passes 4,600,000
                    // ms. It is skipped when a country change has already forced a fetch.
                    long configLastRequestTime = PreferencesUtils.getInstance(context).getPreferences().getLong("SPROBE_CONFIG_LAST_REQUEST_TIME_KEY", 0L);
                    Logger2.logFormatted("PREF:getConfigLastRequestTime: %d", configLastRequestTime);
                    // When outOfDate is false, config is still the non-null stored copy, so
                    // getCheckInterval is reached only on a loaded config.
                    if (!outOfDate && configLastRequestTime + config.getCheckInterval() * 1000L < System.currentTimeMillis()) {
                        Logger2.logMessage("ConfigUtils::getConfig(): Old config. Need to refresh");
                        Config freshConfig = fetchConfigFromServer(context, lastLocation);
                        config = freshConfig != null ? freshConfig : PreferencesUtils.getInstance(context).getGeofenceConfig();
                    }

                } else {
                    Logger2.logMessage("ConfigUtils::getConfig(): Load Config from the server");
                    PreferencesUtils prefs = PreferencesUtils.getInstance(context);
                    Logger2.logMessage("PREF:getConfigNotFoundLastTimestamp");
                    long timestamp = prefs.getPreferences().getLong("SPROBE_CONFIG_NOT_FOUND_LAST_TIMESTAMP_KEY", 0L);
                    // A day in milliseconds. With no not-found timestamp the default 0 allows an
                    // immediate fetch; after a not-found at time T, nothing is fetched before T +
                    // 86,400,000, and null is returned meanwhile.
                    int OneDay = 86400000;
                    if (timestamp + OneDay < System.currentTimeMillis()) {
                        config = fetchConfigFromServer(context, lastLocation);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logException(e);
        }

        // The location-helper limits from the loaded config are copied into preferences for other
        // readers. The int max valid time is stored with the long setter.
        try {
            if (config != null) {
                if (config.getSettings() != null) {
                    if (config.getSettings().getLocationHelper() != null) {

                        int minValidAccuracy = config.getSettings().getLocationHelper().getMinValidAccuracy(context);
                        PreferencesUtils accuracyPrefs = PreferencesUtils.getInstance(context.getApplicationContext());
                        Logger2.logMessage("PREF:setLocationHelperMinValidAccuracy: %d");
                        accuracyPrefs.putInt2("LOCATION_HELPER_MIN_VALID_ACCURACY", minValidAccuracy);

                        int maxValidTimeMs = config.getSettings().getLocationHelper().getMaxValidTimeMs(context);
                        PreferencesUtils validTimePrefs = PreferencesUtils.getInstance(context.getApplicationContext());
                        Logger2.logMessage("PREF:setLocationHelperMaxValidTimeMs: %d");
                        validTimePrefs.putLong2("LOCATION_HELPER_MAX_VALID_TIME_MS", maxValidTimeMs);
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
        }

        Logger2.logMessage("ConfigUtils::getConfig(): CONFIG -> : " + config);
        Logger2.logMessage("ConfigUtils::getConfig(): FINISH");


        return config;
    }

    /**
     * Loads the config without a location and returns the config-string provider's server URL only
     * when it is non-null and non-empty; otherwise, or on any exception, it returns null.
     */
    public static String getConfigString(Context context) {
        try {
            Config config = getConfigForCaller(context, null, NetworkUtils.getCallerMethodName());
            if (config != null) {
                if (config.getSettings() != null) {
                    if (config.getSettings().getConfigStringProvider() != null && config.getSettings().getConfigStringProvider().getServerUrl(context) != null && !config.getSettings().getConfigStringProvider().getServerUrl(context).isEmpty()) {
                        return config.getSettings().getConfigStringProvider().getServerUrl(context);
                    }
                }
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }
        return null;
    }

    /**
     * Reads only the stored copy and never touches the network.
     */
    public static Config getSavedConfig(Context context) {
        return PreferencesUtils.getInstance(context).getGeofenceConfig();
    }

    /**
     * Returns an empty map unless the configured URL contains that host, in which case the caller
     * keeps the plain URL.
     */
    public static HashMap<String, String> buildRequestParams(Context publicContext) {
        HashMap<String, String> mapParams = new HashMap<>();
        if (!AppConfig.getInstance(publicContext).configUrl.contains( "settings.vendor.example")) {
            return mapParams;
        }

        boolean gpsPermissionGranted = false;
        int accessFineLocationPermission = ContextCompat.checkSelfPermission(publicContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (PackageManager.PERMISSION_GRANTED == accessFineLocationPermission && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(publicContext, Manifest.permission.ACCESS_COARSE_LOCATION))
            gpsPermissionGranted = true;

        // Stays null below Android Q, where background location permission does not exist.
        Boolean gpsPermissionGoogledGranted = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            gpsPermissionGoogledGranted = false;
            int accessBackgroundLocation = ContextCompat.checkSelfPermission(publicContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            if (PackageManager.PERMISSION_GRANTED == accessBackgroundLocation)
                gpsPermissionGoogledGranted = true;
        }

        String mccMnc = null;
        String simOperator = null;
        TelephonyManager telephonyManager = TelephonyProvider.getInstance().getTelephonyManager(publicContext);
        // Operator codes are collected only when a TelephonyManager is available; "nso" is added
        // below only when both are non-null.
        if (telephonyManager != null) {
            mccMnc = telephonyManager.getNetworkOperator();
            simOperator = telephonyManager.getSimOperator();
        }
        LocationManager locManager = (LocationManager) publicContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsSettingsEnabled = LocationManagerCompat.isLocationEnabled(locManager);

        String packageName = publicContext.getApplicationContext().getPackageName();
        String uniqueId = PreferencesUtils.getInstance(publicContext).getUniqueId();

        // These "0-0-0" defaults are sent when no debug counters are available.
        String sentSummary = "0-0-0";
        String dbSummary = "0-0-0";
        String dbClearSummary = "0-0-0";
        DebugCounters counters =  DebugLogger.getInstance().getDebugCounters(publicContext);
        if (counters != null) {
            sentSummary = counters.sentLogSummary();
            dbSummary = counters.dbLogSummary();
            dbClearSummary = counters.dbClearLogSummary();
        }

        Float usedMb = null;
        // If reading or rounding the mobile data usage fails, the error is logged. If the read
        // itself failed, "mb" is left out.
        try {
            usedMb = PreferencesUtils.getInstance(publicContext).getUsedMbMobileConnection();
            usedMb = NetworkUtils.roundFloat(usedMb, 2);
        }catch (Exception e){
            Logger2.logThrowable(e);
        }

        // 0: not granted, 1: fine and coarse granted, 2: background granted
        int gpsPermission = gpsPermissionGranted ? 1 : 0;
        if (gpsPermissionGoogledGranted != null && gpsPermissionGoogledGranted)
            gpsPermission = 2;
        // For example, background permission granted with location on gives "2-1", and fine and
        // coarse only with location off gives "1-0".
        String loc_permission_gps_settings =  gpsPermission + "-" +(gpsSettingsEnabled ? "1" : "0");
        mapParams.put("loc", loc_permission_gps_settings);
        mapParams.put("pn", packageName);
        mapParams.put("v", "4.2.154");
        mapParams.put("u", uniqueId);
        if (usedMb != null)
            mapParams.put("mb", usedMb.toString());
        if (mccMnc != null && simOperator != null)
            mapParams.put("nso", mccMnc + "-" + simOperator);

        // The three counter summaries are joined with "#" in the order sent, stored, cleared.
        String counterSummary = sentSummary + "#" + dbSummary + "#" + dbClearSummary;
        mapParams.put("cnt", counterSummary);

        return mapParams;
    }
}
