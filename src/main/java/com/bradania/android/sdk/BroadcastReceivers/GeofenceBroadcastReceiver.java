/*
 * Reacts to transitions of the SDK's "MainArea" and "BigArea" geofences and starts a one-time
 * ConfigWorker from them. onReceive first checks the AppConfig permission flag and rejects error
 * events. It then flags which of the two request ids fired and, per transition, appends test
 * points to preferences, adds geofences, re-registers the big geofence or calls startConfigWorker.
 * Every event that passes the checks ends with a distance test against the stored big-area
 * location, which re-registers the big geofence when the device is 100 km or more away or no
 * location is stored. startConfigWorker keeps one unique one-time ConfigWorker, replacing any
 * queued one.
 */
package com.bradania.android.sdk.BroadcastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.bradania.android.sdk.Workers.ConfigWorker;

import config.AppConfig;

import app.device.SimpleLocation;

import app.indoor.GeofenceHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.util.DebugLogger;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * Queues a ConfigWorker that carries IS_FORCE_KEY, plus LOCATION_KEY when the location
     * serializes to non-empty JSON. It only logs while work tagged CONFIG_COMMAND_WORKER or
     * CONFIG_COMMAND_WORKER_ONE_TIME is running.
     */
    public final void startConfigWorker(Context callerContext, Location location, boolean isForceStart) {
        Logger2.logMessage("GeofenceBroadcastReceiver:startTest()");
        final Context context = callerContext.getApplicationContext();
        NetworkUtils.logEvent2(context, "GBR_start");
        Gson gson = new Gson();
        String locationJson;

        // A serialization failure only drops the location from the input; the worker is still
        // queued.
        try {
            locationJson = gson.toJson(SimpleLocation.fromLocation(location));
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            locationJson = null;
        }

        // Running work under either tag skips the request, so a forced start does not override a
        // running worker.
        if (!NetworkUtils.isWorkRunning(context, "CONFIG_COMMAND_WORKER") &&
                !NetworkUtils.isWorkRunning(context, "CONFIG_COMMAND_WORKER_ONE_TIME")) {

            HashMap<String, Object> input = new HashMap<String, Object>();
            input.put("IS_FORCE_KEY", isForceStart);

            DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.GEOFENCE_REQUEST_START_CONFIG_WORKER,
                    "forceStart:" + isForceStart + "|isLocation:" + (locationJson != null && !locationJson.isEmpty()));

            if (locationJson != null && !locationJson.isEmpty()) {
                input.put("LOCATION_KEY", locationJson);
            }

            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ConfigWorker.class);
            builder.addTag("CONFIG_COMMAND_WORKER_ONE_TIME");
            Data data = new Data(input);
            Data.toByteArrayInternal(data);
            builder.setInputData(data);

            OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();

            // Cancelling by tag and then enqueuing under the same unique name with REPLACE leaves
            // only this new request under that name.
            WorkManager.getInstance(context).cancelAllWorkByTag("CONFIG_COMMAND_WORKER_ONE_TIME");
            WorkManager.getInstance(context).enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, request);
            Logger2.logMessage("! GeofenceBroadcastReceiver::startTest(): ConfigWorker STARTED");

        } else {
            Logger2.logMessage("! GeofenceBroadcastReceiver::startTest(): ConfigWorker SKIPPED");
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Context appContext = context.getApplicationContext();

        // Without the AppConfig permission flag the event is dropped before the intent is parsed.
        boolean isProbeConfigPermitted = AppConfig.getInstance(appContext).permissionGranted;
        if (!isProbeConfigPermitted) {
            Logger2.logMessage("GeofenceBroadcastReceiver::ProbeConfig - permission denied");
            return;
        }

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // Any error code other than -1 is logged by its status name and ends handling, so no
        // geofence is re-registered.
        if (geofencingEvent.getErrorCode() != -1) {
            String errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode());
            Logger2.logMessage("GeofenceBroadcastReceiver::onReceive(): " + errorMessage);
            return;
        }

        final int geofenceTransition = geofencingEvent.getGeofenceTransition();
        final Location location = geofencingEvent.getTriggeringLocation();
        Logger2.logMessage("GeofenceBroadcastReceiver::onReceive():LOCATION -> " + location.toString());
        GeofenceHelper geofenceHelper = new GeofenceHelper(appContext);
        boolean isTriggeredActiveGesufence = false;
        boolean isTriggeredBigGesufence = false;

        // One event may carry both ids, and the two flags are set independently. Ids are compared
        // ignoring case, and geofences without an id are skipped.
        for (Geofence gfa : geofencingEvent.getTriggeringGeofences()) {
            if (gfa.getRequestId() == null) continue;

            if (gfa.getRequestId().equalsIgnoreCase("MainArea")) {
                isTriggeredActiveGesufence = true;
                continue;
            }
            if (gfa.getRequestId().equalsIgnoreCase("BigArea")) {
                isTriggeredBigGesufence = true;
            }
        }

        // Codes 2, 4 and 1 are named EXIT, DWELL and ENTER; any other value shows as ??? in the
        // snapshot and matches no branch below.
        String transitionName = geofenceTransition == 2
                ? "EXIT"
                : geofenceTransition == 4
                        ? "DWELL" : geofenceTransition == 1 ? "ENTER" : "???";

        DebugLogger.getInstance()
                .saveSnapshot(appContext,
                        DebugLogger.DebugEvent.GEOFENCE_ON_RECEIVE_EVENT,
                        "transition:" + transitionName + "|isTriggeredActiveGeofence:" + isTriggeredActiveGesufence + "|isTriggeredBigGeofence:" + isTriggeredBigGesufence);

        if (isTriggeredActiveGesufence) {
            // An exit from the main area records the point, adds a geofence at the location and
            // forces a config worker start.
            if (geofenceTransition == 2) {
                Logger2.logMessage("GeofenceBroadcastReceiver::onReceive():GEOFENCE_ACTIVE_ID: EXIT");
                SimpleLocation simpleLocation = SimpleLocation.fromLocation(location);
                PreferencesUtils preferences = PreferencesUtils.getInstance(appContext);
                Logger2.logMessage("PREF:getTestPointsLocationsJson");
                String storedJson = preferences.getPreferences().getString("TEST_POINTS_LOCATIONS_JSON", null);
                JSONArray locations = null;
                // If the stored text is not a JSON array, the constructor throws, locations stays
                // null and "[]" is saved below, dropping earlier points. With valid text holding
                // one point, the new point makes two.
                try {
                    if (storedJson != null) {
                        locations = new JSONArray(storedJson);
                    } else {
                        locations = new JSONArray();
                    }
                    locations.put(new JSONObject(new Gson().toJson(simpleLocation)));
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
                String locationsJson = (locations == null ? new JSONArray() : locations).toString();
                Logger2.logMessage("saveTestPoints -> " + locationsJson);
                PreferencesUtils savePreferences = PreferencesUtils.getInstance(appContext);
                Logger2.logMessage("PREF:setTestPointsLocationsJson: " + locationsJson);
                savePreferences.putString2("TEST_POINTS_LOCATIONS_JSON", locationsJson);

                // add new geofence
                geofenceHelper.addGeofence(location);

                // start config worker
                startConfigWorker(appContext, location, true);
                // The counter is read, incremented and written back, and only in the BradaNia
                // app.
                if (NetworkUtils.isBradaNiaApp(appContext)) {
                    PreferencesUtils statPreferences = PreferencesUtils.getInstance(appContext);
                    PreferencesUtils countPreferences = PreferencesUtils.getInstance(appContext);
                    Logger2.logMessage("PREF:getStatActiveGeofenceEventCount");
                    statPreferences.setStatActiveGeofenceEventCount(countPreferences.getPreferences().getInt("STAT_ACTIVE_GEOFENCE_EVENT_COUNT", 0) + 1);
                }
            }

            // A dwell in the main area starts a non-forced worker and counts the event like an
            // exit, but records no point and adds no geofence.
            if (geofenceTransition == 4) {
                Logger2.logMessage("GeofenceBroadcastReceiver::onReceive():GEOFENCE_ACTIVE_ID: DWELL");
                startConfigWorker(appContext, location, false);
                if (NetworkUtils.isBradaNiaApp(appContext)) {
                    PreferencesUtils statPreferences = PreferencesUtils.getInstance(appContext);
                    PreferencesUtils countPreferences = PreferencesUtils.getInstance(appContext);
                    Logger2.logMessage("PREF:getStatActiveGeofenceEventCount");
                    statPreferences.setStatActiveGeofenceEventCount(countPreferences.getPreferences().getInt("STAT_ACTIVE_GEOFENCE_EVENT_COUNT", 0) + 1);
                }
            }

            // Entering the main area is only logged.
            if (geofenceTransition == 1) {
                Logger2.logMessage("GeofenceBroadcastReceiver::onReceive():GEOFENCE_ACTIVE_ID: ENTER");
            }
        }

        if (isTriggeredBigGesufence) {
            if (geofenceTransition == 2) {
                Logger2.logMessage("GeofenceBroadcastReceiver::onReceive():GEOFENCE_BIG_ID: EXIT");

                // re-register BIG geofence
                Context helperContext = geofenceHelper.context;
                // A fresh geofencing client is made from the helper's own context before the big
                // geofence is registered again around the exit location.
                geofenceHelper.geofencingClient = LocationServices.getGeofencingClient(helperContext);
                geofenceHelper.registerBigGeofence(location);
            }
        }

        // These branches run only when the big geofence fired without the main one; a dwell then
        // adds a geofence and starts a non-forced worker.
        if (!isTriggeredActiveGesufence && isTriggeredBigGesufence) {

            if (geofenceTransition == 4) {
                // add new geofence
                geofenceHelper.addGeofence(location);
                Logger2.logMessage("GeofenceBroadcastReceiver::onReceive():GEOFENCE_BIG_ID: DWELL");
                // start config worker
                startConfigWorker(appContext, location, false);
            }
            if (geofenceTransition == 1) {
                Logger2.logMessage("GeofenceBroadcastReceiver::onReceive():GEOFENCE_BIG_ID: ENTER");
            }
        }

        // check coordinate with defined big area
        PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(appContext);
        Logger2.logMessage("PREF:getBigTestAreaLocationsJson");
        String json = preferencesUtils.getPreferences().getString("TEST_BIG_AREA_LOCATION_JSON", null);
        boolean isLocationInBigArea = false;

        if (json != null) {
            Location bigAreaLocation = new Gson().fromJson(json, SimpleLocation.class).toLocation();
            // distanceBetween writes the distance in meters to results[0]; the array also has room
            // for the bearings it writes.
            float[] results = new float[3];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), bigAreaLocation.getLatitude(), bigAreaLocation.getLongitude(), results);
            // The threshold is 100 km: a point 150 km away gives 150000, which is not below
            // 100000, so a new big geofence is registered.
            isLocationInBigArea = results[0] < 100 * 1000;
        }

        // With no stored big area the flag stays false, so the big geofence is registered on every
        // event that reaches this point; a BIG exit can register it here and again above.
        if (!isLocationInBigArea) {
            Logger2.logMessage("GeofenceBroadcastReceiver::onReceive():current location outside the BIG geofence. Register a new big geofence");

            Context helperContext = geofenceHelper.context;
            geofenceHelper.geofencingClient = LocationServices.getGeofencingClient(helperContext);
            geofenceHelper.registerBigGeofence(location);
        }
    }
}
