/*
 * Startup sequence for the passive measurement service. Four gates (feature flag, Wi-Fi-only,
 * background-testing preference, location permission) can each finish the service early. After
 * that it fixes the session deadlines from remote config or a 540000 ms default and broadcasts
 * "PMS_STARTED". It re-registers its two receivers, starts indoor/outdoor detection and logs which
 * location sources are available. Then it replaces the observer and counter threads, brings up the
 * shared MainHandlerThread as dataWriter, waits for its handler, and finally starts location
 * updates.
 */
package app.passive;

import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;

import com.bradania.android.sdk.Services.PassiveMeasurementsService;

import app.background.BundleHelper;
import app.config.util.ConfigUtils;
import app.config.util.DebugLogger;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;
import app.indoor.IndoorOutdoorHelper;
import app.model.Config;
import config.AppConfig;
import app.stats.MainHandlerThread;
import app.stats.SampleModule;

public class PassiveServiceStarter implements Runnable {

    public final PassiveMeasurementsService service;

    public PassiveServiceStarter(PassiveMeasurementsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // An exception anywhere in this block is caught below and startup continues; only the
        // explicit returns stop it.
        try {
            AppConfig config = AppConfig.getInstance(service.getApplicationContext());
            if (!config.passiveEnabled) {
                NetworkUtils.logEvent2(service.getApplicationContext(), "PW_do_work_disabled_feature");
                Logger2.logMessage("PassiveMeasurementsService::initPMS: PassiveWorker - permission denied");
                service.finishService2();
                return;
            }
            // The Wi-Fi-only setting blocks startup only while Wi-Fi is not connected.
            if (AppConfig.getInstance(service.getApplicationContext()).testsWithWifiOnly && !NetworkUtils.isWifiConnected(service.getApplicationContext())) {
                Logger2.logMessage("PassiveMeasurementsService::initPMS: - TestsWithWifiConnectionOnly");
                service.finishService2();
                return;
            }
            if (!PreferencesUtils.getInstance(service.getApplicationContext()).isBackgroundNetworkTestsEnabled()) {
                Logger2.logMessage("PassiveMeasurementsService::initPMS: getSettingsBackgroundNetworkTesting == false");
                service.finishService2();
                return;
            }
            if (!LocationUtils.hasLocationPermission(service.getApplicationContext())) {
                Logger2.logMessage("@ PassiveMeasurementsService::initPMS() LocationPermission not allowed");
                service.finishService2();
                return;
            }
            // If the config, its settings or its passive settings are missing, the deadlines fall
            // to the defaults below and lastTime keeps its earlier value.
            Config cfg = ConfigUtils.getConfigForCaller(service.getApplicationContext(), null, NetworkUtils.getCallerMethodName());
            if (cfg != null) {
                if (cfg.getSettings() != null) {
                    if (cfg.getSettings().getPassiveSettings() != null) {
                        // Set only while null, so a deadline from an earlier run is kept. With a
                        // 300 s session started at time T, the deadline is T + 300000 ms.
                        if (PassiveMeasurementsService.maxCollectionTime == null)
                            PassiveMeasurementsService.maxCollectionTime = System.currentTimeMillis() + (cfg.getSettings().getPassiveSettings().getMaxWorkerSessionTime(service.getApplicationContext()) * 1000L);
                        if (PassiveMeasurementsService.maxCollectionTimeAlt == null)
                            PassiveMeasurementsService.maxCollectionTimeAlt = System.currentTimeMillis() + (cfg.getSettings().getPassiveSettings().getMaxWorkerSessionTimeInCharging(service.getApplicationContext()) * 1000L);
                        // Converted from seconds to the milliseconds LocationTimeoutTask sleeps
                        // for; 20 s gives 20000.
                        service.lastTime = cfg.getSettings().getPassiveSettings().getMaxValidLocationTime(service.getApplicationContext()) * 1000L;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }

        // Default deadline is 540000 ms, nine minutes after now, used when config supplied none.
        if (PassiveMeasurementsService.maxCollectionTime == null)
            PassiveMeasurementsService.maxCollectionTime = System.currentTimeMillis() + 540000L;
        if (PassiveMeasurementsService.maxCollectionTimeAlt == null)
            PassiveMeasurementsService.maxCollectionTimeAlt = System.currentTimeMillis() + 540000L;

        Bundle bundle = BundleHelper.create("state", "PMS_STARTED");
        NetworkUtils.broadcastState(service.getApplicationContext(), bundle);

        DebugLogger.getInstance().saveSnapshot(service.getApplicationContext(), DebugLogger.DebugEvent.PASSIVE_SERVICE_START, null);
        Logger2.logMessage("PassiveMeasurementsService::initPMS() SERVICE_LIVING_TIME -> " + (PassiveMeasurementsService.maxCollectionTime - System.currentTimeMillis()));
        Logger2.logMessage("PassiveMeasurementsService::initPMS() SERVICE_LIVING_TIME_IN_CHARGING -> " + (PassiveMeasurementsService.maxCollectionTimeAlt - System.currentTimeMillis()));

        // The previous receiver is dropped first so repeated runs do not stack registrations. If
        // it was already unregistered, the IllegalArgumentException is logged and ignored.
        if (service.stateReceiver != null) {
            try {
                service.unregisterReceiver(service.stateReceiver);
            } catch (IllegalArgumentException e) {
                Logger2.logThrowable(e);
            }
        }
        // Listens for the three actions that ActiveTestReceiver distinguishes.
        service.stateReceiver = new ActiveTestReceiver(service);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bradania.android.sdk.ACTIVE_TEST_IS_WORKING_ACTION");
        filter.addAction("com.bradania.android.sdk.ACTIVE_TEST_FINISHED_ACTION");
        filter.addAction("com.bradania.android.sdk.LOCATION_REQUIRED_ACTION");
        service.registerReceiver(service.stateReceiver, filter);

        if (service.timeReceiver != null) {
            try {
                service.unregisterReceiver(service.timeReceiver);
            } catch (IllegalArgumentException e) {
                Logger2.logThrowable(e);
            }
        }
        // StateBroadcastReceiver acts on the "state" extra of these broadcasts.
        service.timeReceiver = new StateBroadcastReceiver(service);
        service.registerReceiver(service.timeReceiver, new IntentFilter("com.bradania.android.sdk.STATE"));

        try {
            IndoorOutdoorHelper.getInstance().startIndoorOutdoorFeature(service.getApplicationContext());
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(e);
        }

        boolean locationPermission = LocationUtils.hasLocationPermission(service.getApplicationContext());
        boolean locationEnabled = LocationUtils.isLocationProviderEnabled(service.getApplicationContext());
        boolean mlsLocation = false;
        boolean dbLocation = false;

        // Without a usable provider, fall back to MLS and stored locations
        if (!locationPermission || !locationEnabled) {
            // These fallbacks are checked only when the provider is unusable; otherwise both flags
            // stay false. An MLS fix counts only if isLocationFresh accepts it for the given
            // interval and timeout, while a stored location counts if it exists at all.
            Location mls = LocationUtils.getMlsLocation(service.getApplicationContext(), false);
            mlsLocation = LocationUtils.isLocationFresh(mls, service.interval, service.timeout);
            dbLocation = LocationUtils.getStoredLocation(service.getApplicationContext()) != null;
        }

        if (!locationPermission) NetworkUtils.logEvent2(service.getApplicationContext(), "PMServ_disallowed_location_perm");
        if (!locationPermission) Logger2.logMessage("@ PassiveMeasurementsService: PMServ_disallowed_location_perm");

        if (!locationEnabled) NetworkUtils.logEvent2(service.getApplicationContext(), "PMServ_location_not_enabled");
        if (!locationEnabled) Logger2.logMessage("@ PassiveMeasurementsService: PMServ_location_not_enabled");

        if (mlsLocation) NetworkUtils.logEvent2(service.getApplicationContext(), "PMServ_mls_location");
        if (mlsLocation) Logger2.logMessage("@ PassiveMeasurementsService: PMServ_mls_location");

        if (dbLocation) NetworkUtils.logEvent2(service.getApplicationContext(), "PMServ_db_location");
        if (dbLocation) Logger2.logMessage("@ PassiveMeasurementsService: PMServ_db_location");

        // "none_location" is reported only when the provider is unusable and neither fallback is
        // available.
        if ((!locationPermission || !locationEnabled) && (!mlsLocation && !dbLocation))
            NetworkUtils.logEvent2(service.getApplicationContext(), "PMServ_none_location");
        if ((!locationPermission || !locationEnabled) && (!mlsLocation && !dbLocation))
            Logger2.logMessage("@ PassiveMeasurementsService: PMServ_none_location");

        // Interrupting the old observer makes its loop exit before the new one starts, so only one
        // watchdog keeps running.
        if (service.locationThread != null) service.locationThread.interrupt();
        service.locationThread = new Thread(new ObserverThreadTask(service));
        service.locationThread.start();

        if (service.counterThread != null) service.counterThread.interrupt();
        service.counterThread = new Thread(new CounterTask(service));
        service.counterThread.start();

        Logger2.logMessage("MainHandlerThread::startWorkerThread()");
        // The shared instance is reused unless it has terminated. A terminated Thread cannot be
        // started again, so its modules are stopped and cleared and a new instance takes its
        // place.
        if (MainHandlerThread.instance == null) {
            MainHandlerThread.instance = new MainHandlerThread();
        } else {
            if (MainHandlerThread.instance.getState() == Thread.State.TERMINATED) {
                if (MainHandlerThread.instance.mModules != null && !MainHandlerThread.instance.mModules.isEmpty()) {
                    for (SampleModule module : MainHandlerThread.instance.mModules) {
                        module.stop2();
                    }
                    MainHandlerThread.instance.mModules.clear();
                }
                MainHandlerThread.instance = new MainHandlerThread();
            }
        }
        service.dataWriter = MainHandlerThread.instance;
        service.dataWriter.context = service.getApplicationContext();

        try {
            Logger2.logMessage("!= MainHandlerThread:: STATE -> " + service.dataWriter.getState());
            // Starting an instance that is already running throws IllegalThreadStateException. The
            // catch logs it as already running, and the handler wait is skipped.
            service.dataWriter.start();

            // Polls every 10 ms with no timeout until the worker publishes its handler.
            // LocationUpdateListener sends message 0 through that handler, so it must exist first.
            while (service.dataWriter.handler == null) {
                Logger2.logMessage("!= MainHandlerThread:: STARTING...");
                Thread.sleep(10L);
            }
            Logger2.logMessage("!= MainHandlerThread:: INITIALIZED!");

        } catch (Exception e) {
            Logger2.logMessage("!= MainHandlerThread:: ALREADY RUNNING...?");
            Logger2.logThrowable(e);
        }

        NetworkUtils.logEvent2(service.getApplicationContext(), "PW_start_MainHandlerThread");

        // Started last so the first location callback finds dataWriter and its handler ready.
        PassiveMeasurementsService.startPassiveLocationUpdates2(service);
    }
}
