/*
 * Runs a background job that, when passive collection is enabled, location permission is granted
 * and either more samples are needed or a forced run was requested, binds a passive collection
 * service from the app's own package and keeps it running for a bounded session. doWork picks the
 * matching service with the highest "version" meta-data and registers with it over a Messenger,
 * sending IDs and an optional location string. It then sends a heartbeat every ten seconds until
 * the deadline passes or the binding is lost. onStopped, the connection callbacks and the reply
 * handler share mService, mMessenger, mConnection, mBound and alive with that loop. Two static
 * helpers enqueue a forced one-time ConfigWorker and POST compressed log data to a logPM endpoint.
 */
package com.bradania.android.sdk.Workers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import config.AppConfig;
import app.indoor.CrashHandler;
import app.device.DebugCounters;
import app.model.Config;
import app.passive2.PassiveStateReceiver;
import app.stats.StatsCollector;
import app.config.util.ConfigUtils;
import app.config.util.DebugLogger;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;

public class PassiveWorker extends Worker {

    /**
     * Input data keys: a true FORCE_KEY bypasses the sample check in doWork, and LOCATION_KEY
     * carries an optional location string that is forwarded to the service; startConfigWorker2
     * writes both keys for ConfigWorker.
     */
    private static final String FORCE_KEY = "IS_FORCE_KEY";
    private static final String LOCATION_KEY = "LOCATION_KEY";

    /**
     * 540 seconds is a nine-minute session, both on battery and while charging, unless config
     * overrides it.
     */
    private static final int DEFAULT_WORKER_TIMEOUT_SEC = 540;
    private static final int DEFAULT_WORKER_TIMEOUT_SEC_IN_CHARGING = 540;

    /**
     * These are static, so values loaded from config in one run remain in effect for later workers
     * in the same process.
     */
    public static int WORKER_TIMEOUT_SEC = DEFAULT_WORKER_TIMEOUT_SEC;
    public static int WORKER_TIMEOUT_SEC_IN_CHARGING = DEFAULT_WORKER_TIMEOUT_SEC_IN_CHARGING;

    /**
     * Both messengers stay null until onServiceConnected runs; mService is cleared again on
     * disconnect.
     */
    public Messenger mService = null;
    public Messenger mMessenger = null;
    public ServiceConnection mConnection;

    /**
     * Volatile because MessageHandler writes it on the handler's looper thread while doWork reads
     * it on the worker thread.
     */
    public volatile boolean alive = false;
    /**
     * Set in onServiceConnected and cleared on disconnect or stop; the main loop ends on its next
     * pass once this is false.
     */
    public boolean mBound;

    /**
     * Registered in doWork for the STATE action and given this worker; it is unregistered both in
     * the cleanup after the loop and in onStopped.
     */
    public BroadcastReceiver stateReceiver = null;


    public PassiveWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public void onStopped() {
        // Each teardown step has its own try, so a failure such as an unregistered receiver or a
        // null mService (stop before connection) does not skip the later steps. Clearing mBound
        // makes the running loop exit within about ten seconds.
        Logger2.logMessage("PassiveWorker::onStopped()");
        try {
            getApplicationContext().unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        // 2: unregister this client from the service
        Message msg = Message.obtain(null, 2, 0, 0);
        // replyTo identifies which client the service should remove.
        msg.replyTo = mMessenger;
        try {
            mService.send(msg);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        try {
            getApplicationContext().unbindService(mConnection);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        mBound = false;
    }

    @Override
    public Result doWork() {

        try {
            Context context = getApplicationContext();
            // Replaces the process-wide default uncaught exception handler on every run.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
            // Every early exit reports Success, so WorkManager does not retry these skipped runs.
            if (!AppConfig.getInstance(context).passiveEnabled) {
                NetworkUtils.logEvent2(context, "PW_do_work_disabled_feature");
                Logger2.logMessage("PassiveWorker::doWork: PassiveWorker - permission denied");
                return new Result.Success();
            }

            if (!LocationUtils.hasLocationPermission(context)) {
                Logger2.logMessage("@ PassiveWorker::doWork() LocationPermission not allowed");
                return new Result.Success();
            }

            Logger2.logMessage("! PassiveWorker::doWork() IS_FORCE_KEY -> " + getInputData().getBoolean(FORCE_KEY, false));
            boolean forceSchedule = getInputData().getBoolean(FORCE_KEY, false);
            boolean needsMoreSamples = StatsCollector.getInstance().getStatus(getApplicationContext()).samplesRequired;

            // If we have enough samples stop execution and return SUCCESS status for worker
            // And we are checking FORCE_KEY as we can start it manually
            if (!forceSchedule && !needsMoreSamples) {
                Logger2.logMessage("! PassiveWorker::doWork: we have enough data (expected samples)");
                return new Result.Success();
            }

            // A null config, or one missing settings, leaves passive enabled and keeps the current
            // timeouts.
            Config config = ConfigUtils.getConfigForCaller(getApplicationContext(), null, NetworkUtils.getCallerMethodName());
            boolean isPassiveDisabled = false;
            if (config != null && config.getSettings() != null && config.getSettings().getGeneral() != null) {
                if (config.getSettings().getGeneral().isPassiveDisabled(getApplicationContext().getPackageName())) {
                    isPassiveDisabled = true;
                }
            }
            Logger2.logMessage("PassiveWorker::doWork() isPassiveDisabled -> " + isPassiveDisabled);
            if (isPassiveDisabled) {
                Logger2.logMessage("@ PassiveWorker::doWork() isPassiveDisabled == TRUE");
                return new Result.Success();
            }

            // The receiver is registered before binding, so state broadcasts sent during the
            // session reach it.
            stateReceiver = new PassiveStateReceiver(this);
            getApplicationContext().registerReceiver(stateReceiver, new IntentFilter("com.bradania.android.sdk.STATE"));
            DebugLogger.getInstance().saveSnapshot(getApplicationContext(), DebugLogger.DebugEvent.PASSIVE_WORKER_START, null);

            Logger2.logMessage("PassiveWorker::doWork()");
            NetworkUtils.logEvent2(context, "PW_do_work");
            // The same timestamp is written again just before returning, so it records both the
            // start and the end of the last run.
            PreferencesUtils.getInstance(context).setLatestPassiveWorkerStartTimestamp(System.currentTimeMillis());

            long beginTime = System.currentTimeMillis();

            if (config != null) {
                try {
                    if (config.getSettings() != null && config.getSettings().getPassiveSettings() != null) {
                        // If either getter throws, the previous static values stay in place.
                        WORKER_TIMEOUT_SEC = config.getSettings().getPassiveSettings().getMaxWorkerSessionTime(context);
                        WORKER_TIMEOUT_SEC_IN_CHARGING = config.getSettings().getPassiveSettings().getMaxWorkerSessionTimeInCharging(context);
                    }
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                }
            }

            Logger2.logMessage("PassiveWorker::doWork(): WORKER_TIMEOUT_SEC -> " + WORKER_TIMEOUT_SEC);
            Logger2.logMessage("PassiveWorker::doWork(): WORKER_TIMEOUT_SEC_IN_CHARGING -> " + WORKER_TIMEOUT_SEC_IN_CHARGING);

            // Initial deadline example: with 540 s, the loop may run until beginTime + 540000 ms.
            long workerExecutionTime = beginTime + (WORKER_TIMEOUT_SEC * 1000L);
            String uniqueId = PreferencesUtils.getInstance(context).getUniqueId();
            String customerTag = PreferencesUtils.getInstance(context).getCustomerTag();
            String customerId = PreferencesUtils.getInstance(context).getCustomerId();
            // Null when the caller put no location in the input data.
            String locationStr = getInputData().getString(LOCATION_KEY);

            // BIND THE SERVICE
            mConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // Runs after bindService succeeds. It creates the reply Messenger first so
                    // that registration (what 1) already carries replyTo. The captured IDs and
                    // location come from the enclosing doWork locals.
                    Logger2.logMessage("PassiveWorker::onServiceConnected() -> " + className.toString());
                    mMessenger = new Messenger(new MessageHandler());
                    mService = new Messenger(service);
                    mBound = true;
                    // FIRSTLY SEND UNIQUE ID, CUSTOMER TAG and ID
                    Bundle bundle = new Bundle();
                    bundle.putString("uniqueID", uniqueId);
                    bundle.putString("customerTag", customerTag);
                    bundle.putString("customerID", customerId);
                    bundle.putString("locationStr", locationStr);

                    // 1: register this client with the service
                    Message msg = Message.obtain(null, 1, bundle);
                    msg.replyTo = mMessenger;
                    try {
                        mService.send(msg);
                    } catch (RemoteException e) {
                        Logger2.logThrowable(e);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName className) {
                    Logger2.logMessage("PassiveWorker::onServiceDisconnected() -> " + className.toString());
                    // Clearing mBound makes the next loop pass set alive to false and end the
                    // session.
                    mService = null;
                    mBound = false;
                }
            };

            Intent intent = new Intent("com.bradania.android.sdk.passive.START_SERVICE");

            ResolveInfo bestMatch = null;
            int version = 0;

            // setPackage limits the query to this app's own services, and GET_META_DATA is needed
            // for the metaData read below.
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(intent).setPackage(context.getPackageName()), PackageManager.GET_META_DATA);
            if (!services.isEmpty()) {
                // Keeps the first service with the strictly highest positive version. For example,
                // versions 2 and 5 select the 5; services with no version, or with a version of 0
                // or less, never replace the initial 0.
                for (ResolveInfo info : services) {
                    if (info.serviceInfo.metaData != null && info.serviceInfo.metaData.containsKey("version")) {
                        if (info.serviceInfo.metaData.getInt("version") > version) {
                            version = info.serviceInfo.metaData.getInt("version");
                            bestMatch = info;
                        }
                    }
                }
            }

            // Fallback: if no service declares a positive version, the first query result is used.
            if (bestMatch == null && !services.isEmpty()) {
                bestMatch = services.get(0);
            }

            if (bestMatch != null) {
                ComponentName componentName = new ComponentName(bestMatch.serviceInfo.packageName, bestMatch.serviceInfo.name);
                // The copy gets an explicit component for binding; with no match, the intent stays
                // action-only.
                intent = new Intent(intent);
                intent.setComponent(componentName);
                int bestVersion = 0;
                if (bestMatch.serviceInfo.metaData != null && bestMatch.serviceInfo.metaData.containsKey("version")) {
                    bestVersion = bestMatch.serviceInfo.metaData.getInt("version");
                }

                Logger2.logMessage("PassiveWorker::doWork(): Launch intent -> " + bestMatch.serviceInfo.packageName + " | v." + bestVersion);
            }

            context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

            // WAKE LOCK
            NetworkUtils.acquireWakeLock(getApplicationContext(), 300000L);

            alive = true;
            // MAIN WORKER CYCLE
            while (System.currentTimeMillis() <= workerExecutionTime && alive) {
                NetworkUtils.sleepQuietly(10000L);

                Boolean isCharging = NetworkUtils.isCharging2(context);
                Logger2.logMessage("PassiveWorker::isCharging -> " + isCharging);
                // The deadline is always measured from beginTime, so changing charging state moves
                // the whole session end rather than extending from now. A null charging state
                // counts as not charging. For example, with 900 s while charging, plugging in at
                // minute 8 extends the end to beginTime + 900000 ms.
                workerExecutionTime = beginTime + ((((isCharging != null && isCharging)) ?
                        WORKER_TIMEOUT_SEC_IN_CHARGING : WORKER_TIMEOUT_SEC) * 1000L);

                // SEND HEARTBEAT
                if (mBound) {
                    try {
                        // Heartbeat (what 4); the service's reply sets alive in MessageHandler. A
                        // failed send ends the session.
                        Message msg = Message.obtain(null, 4);
                        msg.replyTo = mMessenger;
                        mService.send(msg);
                    } catch (Exception e) {
                        Logger2.logThrowable(e);
                        alive = false;
                    }
                } else {
                    alive = false;
                }

                Logger2.logMessage("PassiveWorker::Timeout: " + System.currentTimeMillis() + " | " + workerExecutionTime);
            }

            Logger2.logMessage("PassiveWorker::EXIT! Execution time: " + ((System.currentTimeMillis() - beginTime) / 1000f / 60f) + " min.");

            // SEND STATE
            Bundle stateBundle = new Bundle();
            // Sent only when the loop exits normally; an exception skips straight to the catch.
            stateBundle.putString("state", "PW_FINISHED");
            NetworkUtils.broadcastState(getApplicationContext(), stateBundle);

        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logException(e);
        }
        // UNBIND THE SERVICE //
        try {
            // Cleanup runs after both a normal exit and a caught exception. If mConnection was
            // never assigned, the resulting exception is only logged.
            getApplicationContext().unbindService(mConnection);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }

        try {
            if (stateReceiver != null) {
                getApplicationContext().unregisterReceiver(stateReceiver);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }

        PreferencesUtils.getInstance(getApplicationContext()).setLatestPassiveWorkerStartTimestamp(System.currentTimeMillis());
        // The result is Success whatever happened during the session.
        return new Result.Success();
    }

    /**
     * Created in onServiceConnected, so it uses the looper of the thread that delivers connection
     * callbacks.
     */
    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // what 3 carries a counter in arg1, and what 4 answers a heartbeat.
            switch (msg.what) {
                // Counter reported by the service
                case 3:
                    Logger2.logMessage("PassiveWorker:: COUNTER -> " + msg.arg1);
                    break;
                // Heartbeat answer from the service
                case 4:
                    Logger2.logMessage("PassiveWorker:: SERVICE IS_ALIVE...");
                    alive = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Skips when either the periodic or the one-time config tag is already running. Otherwise it
     * replaces any queued one-time ConfigWorker with a forced one, adding the location only when
     * it is non-empty.
     */
    public static void startConfigWorker2(PassiveWorker passiveWorker, String locationStr) {
        Objects.requireNonNull(passiveWorker);
        Logger2.logMessage("PassiveWorker::startConfigWorker()");

        // Skip when a ConfigWorker is already running
        if (NetworkUtils.isWorkRunning(passiveWorker.getApplicationContext(), "CONFIG_COMMAND_WORKER") || NetworkUtils.isWorkRunning(passiveWorker.getApplicationContext(), "CONFIG_COMMAND_WORKER_ONE_TIME")) {
            Logger2.logMessage("! PassiveWorker::startConfigWorker(): ConfigWorker SKIPPED");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put(FORCE_KEY, true);
        if (locationStr != null && !locationStr.isEmpty()) {
            map.put(LOCATION_KEY, locationStr);
        }

        DebugLogger.getInstance().saveSnapshot(passiveWorker.getApplicationContext(), DebugLogger.DebugEvent.PASSIVE_WORKER_START_CONFIG_WORKER, null);

        // Build the one-time request
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ConfigWorker.class);
        builder.addTag("CONFIG_COMMAND_WORKER_ONE_TIME");
        Data ardBuilder = new Data(map);
        Data.toByteArrayInternal(ardBuilder);
        builder.setInputData(ardBuilder);
        OneTimeWorkRequest oneTimeRequest = (OneTimeWorkRequest) builder.build();
        // Cancelling first and then enqueueing with REPLACE leaves exactly one pending request
        // under the unique name.
        WorkManager.getInstance(passiveWorker.getApplicationContext()).cancelUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME");
        WorkManager.getInstance(passiveWorker.getApplicationContext()).enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, oneTimeRequest);
        Logger2.logMessage("! PassiveWorker::startConfigWorker(): ConfigWorker STARTED");
    }

    /**
     * Does POST request
     *
     * @param context      Context
     * @param collectedLog Log string
     * @return true if the server answered with code 200
     */
    public static boolean sendToLogPm(Context context, String collectedLog) {
        Logger2.logMessage("PassiveWorker:SendToLogPM - START");
        HttpURLConnection conn = null;
        boolean success;

        try {
            // The domain from AppConfig is overridden by the config string whenever that string is
            // non-null.
            String domainName =  AppConfig.getInstance(context).logPmDomain;

            String configUrl = ConfigUtils.getConfigString(context);
            if(configUrl != null){
                domainName = configUrl;
            }

            // Hosts containing that domain are refused unless logPmAllowed is set; this returns
            // false before any connection is opened.
            if (domainName.contains("telemetry.example") && !AppConfig.getInstance(context).logPmAllowed) {
                Logger2.logMessage("PassiveWorker::SendToLogPM - permission denied");
                return false;
            }

            Logger2.logMessage("PassiveWorker:SendToLogPM: URL -> " + domainName + "/logPM");
            URL url = new URL(domainName + "/logPM");
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");

            // A chunk length of 0 selects the default chunk size, so the body length need not be
            // known in advance.
            conn.setChunkedStreamingMode(0);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(60000);
            conn.setReadTimeout(60000);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

            String postData = collectedLog.replace("\\\\u", "\\u");
            Logger2.logMessage("PassiveWorker:SendToLogPM: Prepared data -> " + postData);
            String compressed = app.probe.NetworkUtils.compress(postData);
            // writeBytes keeps only the low eight bits of each char, so the compressed string
            // arrives intact only if all its chars are below 256.
            dos.writeBytes(compressed);

            dos.flush();
            dos.close();

            // Get the server response
            int responseCode = conn.getResponseCode();
            // Only HTTP 200 counts as success; any other code returns false without an exception.
            success = responseCode == HttpURLConnection.HTTP_OK;
            if(success){
                DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_PM_SENT_RESULT_FROM_DB, null);
            }
            // Save to DebugLogger
            try {
                if(success){
                    // The counter grows by the number of entries in collectedLog. If the log is
                    // not a JSON array, the parse error is logged and the result is unchanged.
                    DebugLogger.getInstance().increaseDebugCounter2(context, DebugCounters.CounterType.SENT_LOG_PM, new JSONArray(collectedLog).length());
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
            Logger2.logMessage("PassiveWorker:SendToLogPM:Response:" + responseCode);
            NetworkUtils.logEvent2(context, "BW_SendToLogPM_" + responseCode);
        } catch (Exception e) {
            Logger2.logThrowable(e);
            Logger2.logException(e);
            NetworkUtils.logEvent2(context, "BW_SendToLogPM_error");
            // Any exception, including a malformed URL or a network failure, yields false after
            // logging an error event.
            return false;
        } finally {
            if (conn != null) {
                // Runs on every path once a connection exists, including after the error return.
                conn.disconnect();
            }
        }

        return success;
    }

}
