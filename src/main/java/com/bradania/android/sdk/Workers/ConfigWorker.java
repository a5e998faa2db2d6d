/*
 * Runs a WorkManager background job that, once the permission, Wi‑Fi-only, background-testing,
 * disabled-config and ten-minute throttle checks pass, queues a one-time PassiveWorker and starts
 * a config job on its own thread. That thread settles on a fresh device location and loads the
 * config for it. For each job whose geofence contains the location and whose ignore areas do not,
 * it builds a grid geofence and starts the job with a mobile-data limit. Meanwhile doWork polls
 * the volatile hasSuccess and hasError flags every five seconds for up to five minutes. Both the
 * end of doWork and onStopped call finishPassiveService, which acts only after passiveStarted is
 * set.
 */
package com.bradania.android.sdk.Workers;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;

import app.device.SimpleLocation;
import app.indoor.ConfigJobHelper;
import app.indoor.CrashHandler;
import app.indoor.GeofenceHelper;
import app.model.Config;
import app.model.Geofence;
import model.GridGeofence;
import app.model.IgnoreArea;
import app.model.Job;
import app.model.MaxMobileMBPerApp;
import config.AppConfig;
import app.stats.StatsCollector;
import app.config.util.Analytics;
import app.config.util.ConfigUtils;
import app.config.util.DebugLogger;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * doWork and its helpers read IS_FORCE_KEY and LOCATION_KEY from the input data; LOCATION_KEY
 * holds JSON that Gson maps onto SimpleLocation.
 */
public class ConfigWorker extends Worker {

    public ConfigWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Set in doWork's catch; volatile so the polling loop sees writes made on any thread.
     */
    public volatile boolean hasError = false;
    /**
     * Set only by the listener installed in startConfigFeature; it alone decides whether doWork
     * returns Success or Failure.
     */
    public volatile boolean hasSuccess = false;

    /**
     * WorkManager calls this when the work is stopped early, so the passive service still receives
     * a living time if this run queued it.
     */
    @Override
    public void onStopped() {
        finishPassiveService();
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            Logger2.logMessage("ConfigWorker::doWork()");

            // Installs a process-wide default handler, so uncaught exceptions on threads without
            // their own handler, including the config thread started later, go to CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));

            // Each early return reports Success, so WorkManager does not retry it, and it skips
            // both the wait loop and finishPassiveService.
            if (!AppConfig.getInstance(getApplicationContext()).permissionGranted) {
                Logger2.logMessage("ConfigWorker::doWork():ProbeConfig - permission denied");
                return new Result.Success();
            }

            if (AppConfig.getInstance(getApplicationContext()).testsWithWifiOnly
                    && !NetworkUtils.isWifiConnected(getApplicationContext())) {
                Logger2.logMessage("ConfigWorker::doWork():ProbeConfig - TestsWithWifiConnectionOnly");
                return new Result.Success();
            }
            if (!PreferencesUtils.getInstance(getApplicationContext()).isBackgroundNetworkTestsEnabled()) {
                Logger2.logMessage("ConfigWorker::doWork():BackgroundNetworkTesting:DISABLED");
                return new Result.Success();
            }

            //Check if app is disabled in config
            boolean isConfigDisabled = false;
            // With no saved config, or no settings or general section, the app counts as enabled
            // and the run continues.
            Config config = ConfigUtils.getSavedConfig(getApplicationContext());
            if (config != null
                    && config.getSettings() != null
                    && config.getSettings().getGeneral() != null) {
                isConfigDisabled = config.getSettings().getGeneral().isConfigDisabled(getApplicationContext().getPackageName());
            }
            Logger2.logMessage("ConfigWorker::doWork() isConfigDisabled -> " + isConfigDisabled);
            if (isConfigDisabled) {
                Logger2.logMessage("@ ConfigWorker::doWork() isConfigDisabled == TRUE");
                return new Result.Success();
            }

            Logger2.logMessage("! ConfigWorker::doWork() IS_FORCE_KEY -> " + getInputData().getBoolean("IS_FORCE_KEY", false));
            // A forced run skips the ten-minute throttle below.
            boolean isForce = getInputData().getBoolean("IS_FORCE_KEY", false);

            PreferencesUtils preferences = PreferencesUtils.getInstance(getApplicationContext());
            Logger2.logMessage("PREF:getLatestConfigWorkerTimestamp");
            long latestTimestamp = preferences.getPreferences().getLong("LATEST_CONFIG_WORK_TIMESTAMP", 0L);
            Logger2.logMessage("ConfigWorker::doWork:latestTimestamp " + getApplicationContext().getPackageName() + " | get: " + latestTimestamp);

            // The limit is 600000 ms. A timestamp saved 4 minutes ago gives 240000 < 600000, so an
            // unforced run returns. A missing timestamp reads as 0, so the elapsed time is the
            // whole clock value and the run proceeds.
            if (!isForce && System.currentTimeMillis() - latestTimestamp < 10 * 60 * 1000L) {
                Logger2.logMessage("! ConfigWorker::doWork: ConfigWorker finished a few minutes ago. -> " + (System.currentTimeMillis() - latestTimestamp) / 1000.00 / 60.00);
                return new Result.Success();
            }

            DebugLogger.getInstance().saveSnapshot(getApplicationContext(), DebugLogger.DebugEvent.CONFIG_WORKER_START, null);

            Analytics.initTracker(getApplicationContext());

            final Bundle bundle = new Bundle();
            bundle.putString("state", "CW_START");
            NetworkUtils.broadcastState(getApplicationContext(), bundle);

            // Written before any work starts, so a run that later fails or times out still
            // throttles the next unforced run for ten minutes.
            PreferencesUtils.getInstance(getApplicationContext()).setLatestConfigWorkerTimestamp(System.currentTimeMillis());

            Logger2.logMessage("***************************************");
            Logger2.logMessage("ConfigWorker::onStartJob");
            PreferencesUtils countPreferences = PreferencesUtils.getInstance(getApplicationContext());
            Logger2.logMessage("PREF:getStatConfigStartCount");
            // Missing count reads as 0, so the first run stores 1.
            int startCount = PreferencesUtils.getInstance(getApplicationContext()).getPreferences().getInt("STAT_CONFIG_START_COUNT", 0) + 1;
            Logger2.logFormatted("PREF:setStatConfigStartCount: %d", startCount);
            countPreferences.putInt2("STAT_CONFIG_START_COUNT", startCount);

            // startPassiveWorker runs first so passiveStarted can be set before any
            // finishPassiveService call. startConfigFeature returns as soon as its thread is
            // started.
            startPassiveWorker();
            startConfigFeature();

        } catch (Exception e) {
            // A failure anywhere in setup sets hasError, which makes the wait loop exit at once
            // and the result Failure.
            hasError = true;
            Logger2.logException(e);
            Logger2.logMessage("### ConfigWorker MAIN CRASH ### -> " + e.getMessage());
        }
        // Wait up to 5 minutes until the config job reports success or an error occurs
        long startTime = System.currentTimeMillis();
        try {
            // Exits on the first of success, error or 300000 ms. With 5000 ms sleeps that is about
            // 60 polls at most, and a flag set mid-sleep is seen up to five seconds late.
            while (System.currentTimeMillis() - startTime < 5 * 60 * 1000 && !hasError && !hasSuccess) {
                Thread.sleep(5 * 1000);
                Logger2.logMessage("ConfigWorker: working... ");
            }
        } catch (Exception e) {
            // An interrupt during sleep ends the wait; the result then depends only on whether
            // hasSuccess was already set.
            Logger2.logException(e);
        }

        finishPassiveService();
        Logger2.logMessage("ConfigWorker: FINISHED! isSuccess: " + hasSuccess + " | isError: " + hasError + " | timeout: " + (System.currentTimeMillis() - startTime > 5 * 60 * 1000));
        // A timeout with neither flag set returns Failure, the same as an error.
        return hasSuccess ? new Result.Success() : new Result.Failure();
    }

    /**
     * Set only after the one-time passive request is enqueued; finishPassiveService returns early
     * while it is false.
     */
    public boolean passiveStarted = false;

    /**
     * Returns without queuing, leaving passiveStarted false, when work named PASSIVE_WORKER or
     * PASSIVE_WORKER_ONE_TIME is already scheduled. That run then sends no living-time message at
     * finish.
     */
    public final void startPassiveWorker() {
        Logger2.logMessage("ConfigWorker::startPassiveWorker()");
        if (NetworkUtils.isWorkScheduled(getApplicationContext(), "PASSIVE_WORKER")
                || NetworkUtils.isWorkScheduled(getApplicationContext(), "PASSIVE_WORKER_ONE_TIME")) {
            return;
        }
        try {
            String location = getInputData().getString("LOCATION_KEY");
            Logger2.logMessage("ConfigWorker::startPassiveWorker(): locationStr -> " + location);

            // The passive worker is always forced, and it receives the same location JSON this
            // worker got, which may be null.
            Map<String, Object> map = new HashMap<>();
            map.put("IS_FORCE_KEY", true);
            map.put("LOCATION_KEY", location);
            Data data = new Data(map);
            // Serializing here throws if the map can't be encoded or exceeds WorkManager's data
            // size limit, so a failure reaches the catch before anything is enqueued.
            Data.toByteArrayInternal(data);

            OneTimeWorkRequest workRequest =
                    new OneTimeWorkRequest.Builder(PassiveWorker.class)
                            .setInputData(data)
                            .addTag("PASSIVE_WORKER_ONE_TIME").build();

            // Cancelling by tag and then enqueueing unique work with REPLACE leaves one pending
            // one-time passive request under this name.
            WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag("PASSIVE_WORKER_ONE_TIME");
            WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, workRequest);
            passiveStarted = true;
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.logException(e);
        }
    }

    /**
     * Sends state PM_CLT with the interval in milliseconds under lt, through the same
     * broadcastState channel as CW_START.
     */
    public final void sendMsgChangeServiceLivingTimeMs(long interval) {
        Logger2.logMessage("ConfigWorker::sendMsgChangeServiceLivingTimeMs() -> " + interval);
        Bundle bundle = new Bundle();
        bundle.putString("state", "PM_CLT");
        bundle.putLong("lt", interval);
        NetworkUtils.broadcastState(getApplicationContext(), bundle);
    }

    public final void finishPassiveService() {
        Logger2.logMessage("ConfigWorker::finishPassiveService()");
        try {
            if (!passiveStarted) {
                return;
            }
            // While aggressive location requests are active, no living time is sent, so the
            // passive service keeps its current one.
            if (StatsCollector.getInstance().getStatus(getApplicationContext()).isAggressiveLocationRequest) {
                Logger2.logMessage("! ConfigWorker::finishPassiveService(): isAggressiveLocationRequest == true. PM collect not enough data. No need switch it off");
                return;
            }

            // Only on a cellular connection does the mobile-data budget shorten the living time.
            if (!NetworkUtils.isWifiConnected(getApplicationContext())) {
                Logger2.logMessage("ConfigWorker::finishPassiveService(): Cellular active connection");
                Location location = null;
                try {
                    String locationStr = getInputData().getString("LOCATION_KEY");
                    if (locationStr != null && !locationStr.isEmpty()) {
                        Gson gson = new Gson();
                        SimpleLocation simpleLoc = gson.fromJson(locationStr, SimpleLocation.class);
                        location = simpleLoc.toLocation();
                    }
                } catch (Exception e) {
                    Logger2.logException(e);
                    Logger2.logException(e);
                }
                // Uses the input location, which stays null when LOCATION_KEY is absent or fails
                // to parse.
                Config config = ConfigUtils.getConfigForCaller(getApplicationContext(), location, NetworkUtils.getCallerMethodName());
                // Example: 150 MB used against a 100 MB limit sends 60000 ms. 50 MB used, or no
                // config, sends 120000 ms.
                if (config != null && PreferencesUtils.getInstance(getApplicationContext()).getUsedMbMobileConnection() > config.getMaxMobileMB()) {
                    sendMsgChangeServiceLivingTimeMs(60000);
                } else {
                    sendMsgChangeServiceLivingTimeMs(120000);
                }
            } else {
                Logger2.logMessage("ConfigWorker::finishPassiveService(): Wifi active connection");
                // On Wi‑Fi the living time is always 120000 ms.
                sendMsgChangeServiceLivingTimeMs(120000);
            }
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.logException(e);
        }
    }

    /**
     * Parses the input location, registers a geofence for it, then runs the config job on a new
     * thread and returns without waiting.
     */
    public final void startConfigFeature() {
        ConfigJobHelper jobHelper = new ConfigJobHelper();
        // The only place hasSuccess becomes true, which ends doWork's wait loop with Success.
        jobHelper.listener = new ConfigJobHelper.JobListener() {
            @Override
            public void jobFinished() {
                hasSuccess = true;
            }
        };

        Location location = null;
        try {
            String locationStr = getInputData().getString("LOCATION_KEY");
            Logger2.logMessage("! ConfigWorker::startConfigFeature() LOCATION_KEY -> " + locationStr);
            if (locationStr != null && !locationStr.isEmpty()) {
                Gson gson = new Gson();
                SimpleLocation simpleLoc = gson.fromJson(locationStr, SimpleLocation.class);
                location = simpleLoc.toLocation();
            }
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.logException(e);
        }

        // Receives the parsed location, which is null when LOCATION_KEY is missing or unparsable.
        new GeofenceHelper(getApplicationContext()).addGeofence(location);

        final Location startLocation = location;
        // The body runs on a new thread while doWork's loop waits on hasSuccess, so the
        // synchronous location request below blocks only this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ConfigJobHelper helper = jobHelper;
                Context context = ConfigWorker.this.getApplicationContext();
                Location deviceLocation = startLocation;
                Logger2.logMessage("ConfigJobHelper::initProbe()");
                helper.context = context.getApplicationContext();
                // These stored limits define "fresh" for every isLocationFresh check below.
                helper.maxLocationAge = PreferencesUtils.getInstance(helper.getContext()).getLocationHelperMaxValidTimeMs();
                helper.maxLocationAccuracy = PreferencesUtils.getInstance(helper.getContext()).getLocationHelperMinValidAccuracy();
                // currentLocation is static on ConfigJobHelper, so this value is shared with any
                // other code that reads it.
                ConfigJobHelper.currentLocation = deviceLocation;
                helper.packageName = context.getApplicationContext().getPackageName();
                // An input location that is too old or too inaccurate is dropped before any new
                // request.
                if (!LocationUtils.isLocationFresh(ConfigJobHelper.currentLocation, helper.maxLocationAccuracy, helper.maxLocationAge)) {
                    ConfigJobHelper.currentLocation = null;
                }
                if (ConfigJobHelper.currentLocation != null) {
                    Logger2.logMessage("ConfigJobHelper::initProbe() LOCATION -> " + ConfigJobHelper.currentLocation);
                } else {
                    // Only reached without a fresh input location; a synchronous one-shot request
                    // is made, passed 10000 ms.
                    ConfigJobHelper.currentLocation = LocationUtils.requestSyncOneTimeLocation2(context, 10000L);
                }
                // Fallback order: last known location first, then the saved location, each
                // accepted only if fresh.
                if (ConfigJobHelper.currentLocation == null) {
                    // Fall back to stored locations when no fresh one could be obtained
                    Location lastKnownLocation = LocationUtils.getLastKnownLocation(helper.getContext(), false);
                    Location savedLocation = LocationUtils.getSavedLocation(helper.getContext());
                    if (LocationUtils.isLocationFresh(lastKnownLocation, helper.maxLocationAccuracy, helper.maxLocationAge)) {
                        ConfigJobHelper.currentLocation = lastKnownLocation;
                    } else if (LocationUtils.isLocationFresh(savedLocation, helper.maxLocationAccuracy, helper.maxLocationAge)) {
                        ConfigJobHelper.currentLocation = savedLocation;
                    }
                    if (ConfigJobHelper.currentLocation == null) {
                        Logger2.logMessage("@ ConfigJobHelper::initProbe()::currentDeviceLocation == null");
                        // Every exit from this thread calls finishJob, whether no location is
                        // found, no config is found, or the loop ends.
                        helper.finishJob();
                        return;
                    }
                }
                // The config is chosen for the final location, not the raw input.
                Config config = ConfigUtils.getConfigForCaller(helper.getContext(), ConfigJobHelper.currentLocation, NetworkUtils.getCallerMethodName());
                if (config == null) {
                    Logger2.logMessage("@ ConfigJobHelper::initProbe(): config == null");
                    helper.finishJob();
                    return;
                }
                Logger2.logMessage("! ConfigJobHelper::initProbe(): CONFIG -> " + config.toString());
                helper.config = config;
                Logger2.logMessage("ConfigJobHelper::startMainLogic()");
                try {
                    // One entry per job key. A null list skips the job; an empty list starts it
                    // without geofence checks.
                    for (Map.Entry<String, List<Geofence>> entry : helper.getGeofencesByJob(helper.config).entrySet()) {
                        String key = entry.getKey();
                        List<Geofence> geofences = entry.getValue();
                        if (geofences == null) {
                            continue;
                        }
                        if (geofences.isEmpty()) {
                            helper.startJobWithoutGeofences(key, helper.config);
                            continue;
                        }
                        Geofence insideGeofence = null;
                        // The first geofence containing the current location is enough; the rest
                        // are not checked.
                        for (Geofence geofence : geofences) {
                            if (helper.isInsideGeofence(geofence, ConfigJobHelper.currentLocation)) {
                                insideGeofence = geofence;
                                break;
                            }
                        }
                        // Outside every geofence of the job, the stored grid start point is
                        // cleared, so a later run inside the area records a new one.
                        if (insideGeofence == null) {
                            Logger2.logMessage("@ ConfigJobHelper::startMainLogic():: Our location outside main geofences");
                            PreferencesUtils gridPreferences = PreferencesUtils.getInstance(helper.getContext());
                            try {
                                Map gridStartPoints = gridPreferences.getMapOfStartLocationPoints();
                                if (gridStartPoints == null) {
                                    continue;
                                }
                                gridStartPoints.remove(key);
                                Logger2.logMessage("PREF:clearGridStartLocationPoint");
                                gridPreferences.putString2("SPROBE_GRID_START_LOCATION_POINT_KEY", "");
                            } catch (Throwable error) {
                                gridPreferences.handleError(error);
                            }
                            continue;
                        }
                        // The first location seen inside a job's geofence becomes that job's grid
                        // start and is kept on later runs.
                        if (helper.getStartLocation(key) == null) {
                            helper.setStartLocation(key, ConfigJobHelper.currentLocation);
                        }
                        Job currentJob = null;
                        // The job is matched by id against the key; a key with no matching job is
                        // skipped.
                        if (helper.config.getJobs() != null && !helper.config.getJobs().isEmpty()) {
                            for (Job job : helper.config.getJobs()) {
                                if (job.getJobId().contentEquals(key)) {
                                    currentJob = job;
                                    break;
                                }
                            }
                        }
                        if (currentJob == null) {
                            Logger2.logMessage("@ ConfigJobHelper::startMainLogic()::currentJob == null");
                            continue;
                        }
                        // Location.distanceBetween gives metres in results[0]. Example: a point 80
                        // m from an area of radius 100 counts as inside, and the job is skipped.
                        boolean insideIgnoreArea = false;
                        List<IgnoreArea> ignoreAreas = currentJob.getIgnoreAreas();
                        if (ignoreAreas != null && !currentJob.getIgnoreAreas().isEmpty()) {
                            for (IgnoreArea ignoreArea : currentJob.getIgnoreAreas()) {
                                double latitude = ignoreArea.getLatitude();
                                double longitude = ignoreArea.getLongitude();
                                long radius = ignoreArea.getRadius();
                                Location current = ConfigJobHelper.currentLocation;
                                float[] results = new float[3];
                                Location.distanceBetween(latitude, longitude, current.getLatitude(), current.getLongitude(), results);
                                if (Math.abs(results[0]) < radius) {
                                    Logger2.logMessage("@ ConfigJobHelper::startMainLogic():: Our location inside ignore area");
                                    insideIgnoreArea = true;
                                    break;
                                }
                            }
                        }
                        if (insideIgnoreArea) {
                            continue;
                        }
                        // Read back after setStartLocation; a null here means the stored start
                        // could not be kept, and the job is skipped.
                        Location gridStartLocation = helper.getStartLocation(key);
                        if (gridStartLocation == null) {
                            Logger2.logMessage("@ ConfigJobHelper::startMainLogic::startLocation == null");
                            continue;
                        }
                        // The grid cell is derived from the job's start point, the current
                        // position and the job's grid size.
                        GridGeofence newGridGeofence = helper.createGridGeofence(key, gridStartLocation.getLatitude(), gridStartLocation.getLongitude(),
                                ConfigJobHelper.currentLocation.getLatitude(), ConfigJobHelper.currentLocation.getLongitude(), currentJob.getGridSize());
                        if (newGridGeofence == null) {
                            Logger2.logMessage("@ ConfigJobHelper::startMainLogic::newGridGeofence == null");
                            continue;
                        }
                        // Each job about to start asks the passive service for a 120000 ms living
                        // time.
                        ConfigWorker.this.sendMsgChangeServiceLivingTimeMs(120000L);
                        Logger2.logMessage("ConfigJobHelper::startMainLogic:: New Geofence: " + newGridGeofence.toString());
                        // The global limit applies unless a per-app entry matches this package and
                        // has a non-null limit; the first such entry wins.
                        Long maxMobileMB = helper.config.getMaxMobileMB();
                        if (helper.config.getMaxMobileMBPerApp() != null && !helper.config.getMaxMobileMBPerApp().isEmpty()) {
                            String packageName = helper.getContext().getPackageName();
                            for (MaxMobileMBPerApp appLimit : helper.config.getMaxMobileMBPerApp()) {
                                if (packageName.contentEquals(appLimit.getAppId()) && appLimit.getLimit() != null) {
                                    maxMobileMB = appLimit.getLimit();
                                    break;
                                }
                            }
                        }
                        helper.startJob(currentJob, newGridGeofence, maxMobileMB);
                    }
                } catch (Throwable error) {
                    Logger2.logException(new Exception(error));
                    Logger2.logThrowableWithMessage(error, "@ MAIN Exception::" + error.getMessage());
                }
                helper.finishJob();
            }
        }).start();
    }
}
