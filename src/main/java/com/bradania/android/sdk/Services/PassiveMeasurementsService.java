/*
 * Runs passive location measurement as a bound Android service. onCreate records the start time
 * and an active-time lap, reads limits from preferences, then passes the rest of startup to
 * PassiveServiceStarter on a new thread. Clients bind and send coded messages to IncomingHandler
 * through the Messenger: register with IDs and a location, unregister, ping, extend the collection
 * deadline, or force a save. startPassiveLocationUpdates2 and checkLocation2 feed locations to the
 * listener, using a stored location first and then a one-shot request. finishService2 tears
 * everything down, then calls onDestroy, which adds the lap to the stored active time and kills
 * the process.
 */
package com.bradania.android.sdk.Services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.google.gson.Gson;

import collection.CollectionStatus;
import app.device.SimpleLocation;
import app.device.TimedSlot;
import app.vpn.util.LocationHelperFactory;
import app.indoor.ActiveTimeCounter;
import app.indoor.CrashHandler;
import app.indoor.IndoorOutdoorHelper;
import location.LocationCallback;
import location.LocationRequester;
import app.passive.FallbackLocationListener;
import app.passive.LocationUpdateListener;
import app.passive.PassiveServiceStarter;
import app.stats.MainHandlerThread;
import app.stats.StatsCollector;
import app.config.util.DebugLogger;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PassiveMeasurementsService extends Service {

    public static boolean enabled = true;
    public static volatile boolean isRunning = false;
    public static volatile boolean isFinishing = false;

    /**
     * Keeps track of all current registered clients.
     */
    public static ArrayList<Messenger> clients = new ArrayList<>();
    /**
     * Absolute deadlines in epoch milliseconds, both set by message 6. shouldStopCollection uses
     * maxCollectionTimeAlt while charging and maxCollectionTime otherwise. While either is still
     * null, unboxing it in that comparison throws, and the catch there leaves the result false.
     */
    public static Long maxCollectionTime, maxCollectionTimeAlt;
    public boolean active = true;
    public boolean locationStarted = false;
    /**
     * Set in onCreate from the preferences' minimum-valid-accuracy value, despite the field's
     * name.
     */
    public int interval;
    public BroadcastReceiver stateReceiver = null;
    public BroadcastReceiver timeReceiver = null;
    public Thread locationThread = null;
    public Thread wifiLocationThread = null;
    public Thread counterThread = null;
    /**
     * startTime is taken in onCreate and is the base that message 6 adds the new living time to.
     * timeout holds the preferences' maximum valid time in milliseconds.
     */
    public long startTime, timeout, lastTime;
    /**
     * Created during background startup, so it may still be null when early messages arrive. Each
     * use in this class checks for null first.
     */
    public MainHandlerThread dataWriter = null;
    public LocationRequester locationClient = null;
    public LocationCallback locationListener = null;
    /**
     * onBind returns this Messenger's binder. Clients therefore reach IncomingHandler, which runs
     * on the looper of the thread that constructed the service.
     */
    public Messenger messenger = new Messenger(new IncomingHandler());
    public Location lastLocation = null;
    public TimedSlot passiveData = null;
    public Gson gson = new Gson();
    public int errorCount = 0;

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.logMessage("PassiveMeasurementsService::onBind(): " + intent);
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        // Installs a process-wide handler, so an uncaught exception on any thread, not only this
        // service's, goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));
        getApplicationContext();
        Logger2.logMessage("PassiveMeasurementsService::onCreate()");

        // This is how we'll count only active work time for this feature
        ActiveTimeCounter.getInstance().markStart("F_PM_TOTAL_ACTIVE_TIME");

        // Both values are read once here, before the startup thread begins, so later code sees
        // them already set.
        interval = PreferencesUtils.getInstance(getApplicationContext()).getLocationHelperMinValidAccuracy();
        timeout = PreferencesUtils.getInstance(getApplicationContext()).getLocationHelperMaxValidTimeMs();

        // The rest of the startup runs on a background thread
        new Thread(new PassiveServiceStarter(this)).start();
    }

    /**
     * Dispatches on msg.what: 1 registers a client, 2 unregisters it, 4 answers a ping, 5 forces a
     * save and 6 moves the collection deadline. Any other code goes to the base Handler.
     */
    public class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    try {
                        // msg.obj must be a Bundle. If it is not, the cast throws, the outer catch
                        // logs it, and the replyTo registration below still runs because it is in
                        // its own try.
                        String customerTag = ((Bundle) msg.obj).getString("customerTag");
                        String customerID = ((Bundle) msg.obj).getString("customerID");
                        String uniqueID = ((Bundle) msg.obj).getString("uniqueID");
                        String locationStr = ((Bundle) msg.obj).getString("locationStr");

                        Logger2.logMessage("IncomingHandler::MSG_REGISTER_CLIENT: customerTag -> " + customerTag);
                        Logger2.logMessage("IncomingHandler::MSG_REGISTER_CLIENT: customerID -> " + customerID);
                        Logger2.logMessage("IncomingHandler::MSG_REGISTER_CLIENT: uniqueID -> " + uniqueID);
                        Logger2.logMessage("IncomingHandler::MSG_REGISTER_CLIENT: locationStr -> " + locationStr);

                        // Client IDs are copied only if the writer already exists. A register
                        // message that arrives before background startup creates dataWriter leaves
                        // the writer without them.
                        if (dataWriter != null) {
                            dataWriter.uniqueId = uniqueID;
                            dataWriter.customerTag = customerTag;
                            dataWriter.customerId = customerID;
                        }

                        Location location = null;
                        if (locationStr != null && !locationStr.isEmpty()) {
                            try {
                                // The JSON is parsed by Gson into SimpleLocation. On a parse error
                                // it is logged and location stays null, so nothing is forwarded.
                                SimpleLocation simpleLocation = new Gson().fromJson(locationStr, SimpleLocation.class);
                                location = simpleLocation.toLocation();
                            } catch (Exception e) {
                                Logger2.logThrowable(e);
                                Logger2.logException(e);
                            }

                            if (location != null) {
                                // locationListener is set by startPassiveLocationUpdates2. Until
                                // then a client-supplied location is only logged and then dropped.
                                if (locationListener != null) {
                                    locationListener.onNewLocation(location);
                                    Logger2.logMessage("IncomingHandler::MSG_REGISTER_CLIENT: Valid locationListener");
                                } else {
                                    Logger2.logMessage("@ IncomingHandler::MSG_REGISTER_CLIENT: INVALID locationListener!!!");
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.logThrowable(e);
                        getApplicationContext();
                        Logger2.logExceptionLegacy(e);
                    }
                    try {
                        if (msg.replyTo != null) {
                            // ArrayList allows duplicates, so a client that registers twice is
                            // listed twice, and each unregister removes just one entry.
                            clients.add(msg.replyTo);
                        }
                        for (Messenger m : clients) {
                            Logger2.logMessage(m.toString());
                        }
                    } catch (Exception e) {
                        Logger2.logThrowable(e);
                    }
                    break;
                }
                case 2:
                    // Removes the first entry equal to replyTo. If the client was never
                    // registered, nothing changes.
                    clients.remove(msg.replyTo);
                    break;
                case 4:
                    try {
                        // Replies with what 4 and both args set to 1. A null replyTo throws inside
                        // the try and is only logged.
                        msg.replyTo.send(Message.obtain(null, 4, 1, 1));
                    } catch (Exception e) {
                        Logger2.logThrowable(e);
                    }
                    break;
                case 6:
                    Logger2.logMessage("IncomingHandler::MSG_CHANGE_SERVICE_LIVING_TIME");
                    long newServiceLivingTime = ((Bundle) msg.obj).getLong("serviceLivingTime");
                    Logger2.logMessage("IncomingHandler::MSG_CHANGE_SERVICE_LIVING_TIME: newServiceLivingTime -> " + newServiceLivingTime);
                    // Zero or negative values are ignored. For example, startTime 1,000,000 and
                    // serviceLivingTime 600,000 set both deadlines to 1,600,000 ms, measured from
                    // service creation rather than from now.
                    if (newServiceLivingTime > 0) {
                        Logger2.logMessage("IncomingHandler::MSG_CHANGE_SERVICE_LIVING_TIME: time BEFORE -> " + maxCollectionTime + " | " + maxCollectionTimeAlt);
                        maxCollectionTime = startTime + newServiceLivingTime;
                        maxCollectionTimeAlt = (startTime + newServiceLivingTime);
                        Logger2.logMessage("IncomingHandler::MSG_CHANGE_SERVICE_LIVING_TIME: time AFTER -> " + maxCollectionTime + " | " + maxCollectionTimeAlt);
                    }
                    break;
                case 5:
                    Logger2.logMessage("IncomingHandler::MSG_FORCE_SAVE_DATA");
                    if (dataWriter != null) {
                        // Asks the writer thread to persist its buffered data. The save happens on
                        // that thread, not here.
                        dataWriter.requestSave();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger2.logMessage("@@@ PassiveMeasurementsService::onTaskRemoved(): " + rootIntent);
        // Removing the app's task triggers the full teardown, which ends with the process being
        // killed.
        finishService2();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger2.logMessage("@@@ PassiveMeasurementsService::onLowMemory()");
        // Low memory is handled the same way as task removal: full teardown and process kill.
        finishService2();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Closes the current active-time lap under the counter's monitor: total = now − lapStart +
     * savedTotal. For example, lapStart 10,000, now 70,000 and saved 5,000 store 65,000. markStart
     * then opens a new lap, so a second call to onDestroy adds only the time since this one.
     */
    @Override
    public void onDestroy() {
        // Add the time since the lap start to the stored total active time
        ActiveTimeCounter timeCounter = ActiveTimeCounter.getInstance();
        Context applicationContext = getApplicationContext();
        synchronized (timeCounter) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                if (applicationContext != null) {
                    if (((HashMap) timeCounter.timestamps).containsKey("F_PM_TOTAL_ACTIVE_TIME")
                            && ((HashMap) timeCounter.timestamps).get("F_PM_TOTAL_ACTIVE_TIME") != null) {
                        long lapStart = (Long) ((HashMap) timeCounter.timestamps).get("F_PM_TOTAL_ACTIVE_TIME");
                        JSONObject stats = timeCounter.loadStoredState(applicationContext);
                        long savedTime = 0L;
                        if (stats.has("F_PM_TOTAL_ACTIVE_TIME")) {
                            try {
                                savedTime = stats.getLong("F_PM_TOTAL_ACTIVE_TIME");
                            } catch (Exception e) {
                                Logger2.logThrowable(e);
                            }
                        }
                        long totalTime = currentTimeMillis - lapStart + savedTime;
                        try {
                            stats.put("F_PM_TOTAL_ACTIVE_TIME", totalTime);
                        } catch (Exception e) {
                            Logger2.logThrowable(e);
                        }
                        timeCounter.saveTotalActiveTime(applicationContext, stats.toString());
                        timeCounter.markStart("F_PM_TOTAL_ACTIVE_TIME");
                    } else {
                        // Reached when onCreate's markStart entry is missing or null, so no time
                        // is added.
                        Logger2.logMessage("@ TimerHelper::saveLap: map != key name");
                    }
                } else {
                    Logger2.logMessage("@ TimerHelper::saveLap: context == null || name == null");
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }

        try {
            DebugLogger.getInstance().saveSnapshot(getApplicationContext(), DebugLogger.DebugEvent.PASSIVE_SERVICE_ON_DESTROY, null);
            Logger2.logMessage("@@@ PassiveMeasurementsService::onDestroy(): KILL PROCESS");
            // Ends the whole app process, which stops every other component in it along with this
            // service.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            Logger2.logThrowable(e);
            getApplicationContext();
            Logger2.logExceptionLegacy(e);
        }

        super.onDestroy();
    }

    /**
     * Teardown order: location updates stop before the writer quits, so no new fixes reach a
     * stopped writer. Worker threads are interrupted and cleared. Each receiver and the
     * indoor/outdoor feature are stopped in their own try, so one failure does not skip the rest.
     * Clients are then cleared, stopSelf is requested, and onDestroy is called directly to save
     * active time and kill the process.
     */
    public final void finishService2() {
        try {
            Logger2.logMessage("@@@ PassiveMeasurementsService::finishService()");

            if (locationClient != null) {
                locationClient.stopUpdates();
            }

            if (dataWriter != null) {
                dataWriter.quit();
                Logger2.logMessage("===! PassiveMeasurementsService::finishMainHandlerThread()");
            }

            if (locationClient != null) {
                locationClient.stopUpdates();
            }

            if (counterThread != null) {
                counterThread.interrupt();
                counterThread = null;
            }
            if (locationThread != null) {
                locationThread.interrupt();
                locationThread = null;
            }

            if (wifiLocationThread != null) {
                wifiLocationThread.interrupt();
                wifiLocationThread = null;
            }

            try {
                if (stateReceiver != null) {
                    unregisterReceiver(stateReceiver);
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }

            try {
                if (timeReceiver != null) {
                    unregisterReceiver(timeReceiver);
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }

            try {
                IndoorOutdoorHelper.getInstance().stopIndoorOutdoorFeature(getApplicationContext());
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
            // Clearing the static list drops every registered Messenger, so no client is still
            // listed after teardown.
            clients.clear();
        } catch (Exception e) {
            Logger2.logThrowable(e);
            getApplicationContext();
            Logger2.logExceptionLegacy(e);
        }

        try {
            stopSelf();
            onDestroy();
        } catch (Exception e) {
            Logger2.logThrowable(e);
            getApplicationContext();
            Logger2.logExceptionLegacy(e);
        }
    }

    /**
     * Creates the passive-type location helper, attaches a LocationUpdateListener bound to this
     * service, and starts updates at a 10,000 ms interval. checkLocation2 then supplies a first
     * location without waiting for the first update.
     */
    public static void startPassiveLocationUpdates2(PassiveMeasurementsService service) {
        Logger2.logMessage("PassiveMeasurementsService::startPassiveLocationUpdates()");
        service.locationClient = LocationHelperFactory.createByType(service.getApplicationContext(), "SC_PASSIVE");
        service.locationListener = new LocationUpdateListener(service);
        service.locationClient.startUpdates(10000L, service.locationListener);
        service.locationStarted = true;
        service.checkLocation2();
    }

    /**
     * Returns true once the deadline for the current charging state has passed, or when
     * StatsCollector's status says the maximum collection time was reached. If an exception
     * occurs, the value reached so far is returned; it is false if the charging check itself
     * fails.
     */
    public static boolean shouldStopCollection(PassiveMeasurementsService service) {
        boolean reachMaxTime = false;

        try {
            Boolean isCharging = NetworkUtils.isCharging2(
                    service.getApplicationContext()
            );
            // A null charging state is treated as not charging, so the main deadline applies.
            if (isCharging != null && isCharging) {
                if (System.currentTimeMillis() > maxCollectionTimeAlt) {
                    reachMaxTime = true;
                }
            } else if (System.currentTimeMillis() > maxCollectionTime) {
                reachMaxTime = true;
            }

            if (StatsCollector.getInstance().getStatus(
                    service.getApplicationContext()
            ).reachMaxCollectionTime) {
                Logger2.logMessage("!!! PassiveMeasurementsService::startCounterThread: reachMaxCollectionTime == true");
                DebugLogger.getInstance().saveSnapshot(
                        service.getApplicationContext(), DebugLogger.DebugEvent.PASSIVE_SERVICE_REACH_MAX_COLLECTION_TIME, null);
                reachMaxTime = true;
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logException(e);
        }

        return reachMaxTime;
    }

    /**
     * Requests a save and then sleeps 3,000 ms on the calling thread so the writer has time to
     * persist, before the full teardown and process kill.
     */
    public static void killService(PassiveMeasurementsService service) {
        Logger2.logMessage("!!! PassiveService timeout. KILL SERVICE!");
        try {
            Logger2.logMessage("!!! PassiveService timeout. ...BUT LET'S TRY TO SAVE ALL DATA BEFORE");
            if (service.dataWriter != null) {
                service.dataWriter.requestSave();
                Thread.sleep(3000L);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        service.finishService2();
    }

    /**
     * Skips the check if an earlier lookup thread has not finished, so at most one runs at a time.
     * The collection status is read before the thread starts, so the forceLocationRequest flag
     * reflects the moment of the call.
     */
    public final void checkLocation2() {
        final CollectionStatus statsCollectorState = StatsCollector.getInstance().getStatus(getApplicationContext());

        if (wifiLocationThread != null && wifiLocationThread.getState() != Thread.State.TERMINATED) {
            Logger2.logMessage("PassiveMeasurementsService::checkLocation() -> something happens. No need Wifi location");
            return;
        }

        wifiLocationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A stored location goes straight to the listener. Without one, a one-shot
                // asynchronous request is made only when the status forces it, and its result goes
                // to FallbackLocationListener.
                Location location = LocationUtils.getStoredLocation(getApplicationContext());
                if (location != null) {
                    Logger2.logMessage("PassiveMeasurementsService::checkLocation() -> USE WIFI LOCATION FROM DB");
                    NetworkUtils.logEvent2(getApplicationContext(), "PMServ_db_location_3");
                    Logger2.logMessage("@ PassiveMeasurementsService: PMServ_db_location_3");
                    if (locationListener != null) {
                        locationListener.onNewLocation(location);
                    }
                } else {
                    if (statsCollectorState.forceLocationRequest) {
                        DebugLogger.getInstance().saveSnapshot(
                                getApplicationContext(), DebugLogger.DebugEvent.PASSIVE_SERVICE_FORCE_REQUEST_LOCATION, null);
                        Logger2.logMessage("PassiveMeasurementsService::checkLocation(): active location START");
                        Logger2.logMessage("PassiveMeasurementsService::requestLocation()");
                        LocationUtils.requestAsyncOneTimeLocation2(getApplicationContext(),
                                new FallbackLocationListener(PassiveMeasurementsService.this));
                    }
                }
            }
        });
        wifiLocationThread.start();
    }
}
