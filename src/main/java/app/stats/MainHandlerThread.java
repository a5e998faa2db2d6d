package app.stats;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bradania.android.sdk.Room.AppDatabase;

import app.backup.BackupData;
import app.backup.BackupDaoContract;
import app.background.BundleHelper;
import app.config.util.DebugLogger;
import app.config.util.LocationUtils;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;
import app.device.DebugCounters;
import app.indoor.ActiveTimeCounter;
import app.indoor.Gdpr;
import app.indoor.IndoorOutdoorHelper;
import app.indoor.ThroughputSampler;
import app.indoor.ThroughputMonitor;
import app.indoor.TrafficSamplerTask;
import app.probe.ProbeCommandsManager;
import app.signal.PhoneState;

import callblock.BatterySampler;
import callblock.CallBlockTracker;
import callblock.CarrierSampler;
import callblock.CellSampler;
import callblock.ConnectivitySampler;
import callblock.NetworkTypeSampler;
import callblock.PassiveSampler;
import callblock.ScreenSampler;
import callblock.SignalRecorder;
import callblock.SpeedSampler;
import callblock.TrafficSampler;
import callblock.WifiSampler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the sampler modules. Start, stop and save requests are posted to the handler and run on
 * this looper. A separate worker thread polls phone states and also calls _save, so _save and
 * insertToDb can run on either thread.
 */
public class MainHandlerThread extends HandlerThread {

    private static final String TAG = "MainHandlerThread";

    public static MainHandlerThread instance = null;
    public Context context = null;
    public Handler handler = null;
    public List<SampleModule> mModules;
    public Location location = null;
    public String uniqueId = null;
    public static List<PhoneState> cellStates = new ArrayList<>();
    public static HashMap<Integer, PhoneState> cellStateMap = new HashMap<>();
    public PassiveSampler passiveSampler;
    public AppDatabase database;

    public long startTimestamp;

    public Thread workerThread = null;

    public MainHandlerThread() {
        super("MainHandlerThread");
    }

    /**
     * Builds the same kind of snapshot as _save but broadcasts it encoded instead of storing it.
     * No module is cleared and the timestamps are left alone.
     */
    public static void sendCurrentState2(MainHandlerThread handlerThread) {
        try {
            Logger2.logMessage(TAG + "::sendCurrentState()");
            JSONObject jObj = new JSONObject();
            // Location always comes from the first module; with no modules it is built from null.
            jObj.put("Location", LocationUtils.locationToJson(
                    !handlerThread.mModules.isEmpty() ? handlerThread.mModules.get(0).getLocation() : null));
            JSONObject jObjSubs = new JSONObject();
            for (PhoneState pState : cellStates) {
                if (pState != null) {
                    pState.putJson(jObjSubs, false);
                }
            }
            // Merge each valid module's per-subscription sample into the matching subscription objects
            for (SampleModule m : handlerThread.mModules) {
                if (!m.isValid()) {
                    continue;
                }
                try {
                    String sample = (String) m.getSample(0);
                    JSONObject jModule = new JSONObject(sample);
                    JSONArray subKeys = jModule.names();
                    for (int i = 0; i < subKeys.length(); i++) {
                        String subKey = subKeys.getString(i);
                        // Only subscriptions already present from cellStates receive module
                        // fields. Module keys for other subscriptions are dropped, and module
                        // values overwrite fields of the same name.
                        if (jObjSubs.has(subKey)) {
                            JSONObject jModuleSub = (JSONObject) jModule.get(subKey);
                            JSONArray fieldKeys = jModuleSub.names();
                            if (fieldKeys != null) {
                                for (int j = 0; j < fieldKeys.length(); j++) {
                                    String fieldKey = fieldKeys.getString(j);
                                    ((JSONObject) jObjSubs.get(subKey)).put(fieldKey, jModuleSub.get(fieldKey));
                                }
                            }
                        }
                    }
                } catch (JSONException ex) {
                    Logger2.logThrowable(ex);
                }
            }
            jObj.put("Subscriptions", jObjSubs);
            if (jObj.length() > 0) {
                try {
                    try {
                        // Index order follows the keys written below: total rx, total tx, mobile
                        // rx, mobile tx. Only positive deltas are written, so zero or negative
                        // values leave the key out.
                        Long[] arrThroughput = ThroughputMonitor.getInstance().computeDeltas();
                        if (arrThroughput[0] > 0) {
                            jObj.put("TotalRxBytes", arrThroughput[0]);
                        }
                        if (arrThroughput[1] > 0) {
                            jObj.put("TotalTxBytes", arrThroughput[1]);
                        }
                        if (arrThroughput[2] > 0) {
                            jObj.put("MobileTotalRxBytes", arrThroughput[2]);
                        }
                        if (arrThroughput[3] > 0) {
                            jObj.put("MobileTotalTxBytes", arrThroughput[3]);
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                    }
                    try {
                        Integer iProbability = IndoorOutdoorHelper.getInstance().getIndoorProbability();
                        if (iProbability != null) {
                            jObj.put("IndoorProbability", iProbability);
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                    }
                    try {
                        if (handlerThread.uniqueId == null) {
                            handlerThread.uniqueId = PreferencesUtils.getInstance(handlerThread.context.getApplicationContext()).getUniqueId();
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                        Logger2.logExceptionLegacy(ex);
                    }
                    // A missing or failed ID lookup leaves "ERROR" in the field. Later calls see a
                    // non-null ID and do not look it up again.
                    if (handlerThread.uniqueId == null || handlerThread.uniqueId.isEmpty()) {
                        handlerThread.uniqueId = "ERROR";
                    }
                    // The real ID stays in the field; only the outgoing value is replaced.
                    String validUniqueId = Gdpr.isGdpr(handlerThread.context) ? "NONE" : handlerThread.uniqueId;
                    Integer defSubId = TelephonyProvider.getInstance().getDefaultSubId();
                    if (defSubId != null) {
                        jObj.put("DefaultSubId", defSubId);
                    }
                    jObj.put("SDK", "4.2.154");
                    jObj.put("App", handlerThread.context.getPackageName() + "|" + ProbeCommandsManager.getAppVersionName(handlerThread.context));
                    jObj.put("UniqueID", validUniqueId);
                    jObj.put("Brand", Build.BRAND);
                    jObj.put("Device", Build.DEVICE);
                    jObj.put("Hardware", Build.HARDWARE);
                    jObj.put("BuildId", Build.ID);
                    jObj.put("Manufacturer", Build.MANUFACTURER);
                    jObj.put("Model", Build.MODEL);
                    int sdk_version = Build.VERSION.SDK_INT;
                    String version = Build.VERSION.RELEASE;
                    jObj.put("OSVersion", sdk_version + "|" + version);
                    // SECURITY_PATCH is only available from API 23 (M), so older systems report
                    // the release alone.
                    jObj.put("OS", sdk_version >= Build.VERSION_CODES.M ? version + "-" + Build.VERSION.SECURITY_PATCH : version);
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
                String sample = app.probe.NetworkUtils.compress(jObj.toString());
                Bundle bExtra = new Bundle();
                bExtra.putString("state", "MHT_DEBUG_SAMPLE");
                bExtra.putString("sample", sample);
                NetworkUtils.broadcastState(handlerThread.context, bExtra);
            } else {
                Logger2.logMessage("! " + TAG + "::sendCurrentState(): EMPTY JSON!");
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        }
    }

    //MHT
    private static final int START_SAVING = 0;
    private static final int STOP_SAVING = 1;
    private static final int SAVE_TO_DATABASE = 2;

    protected static final int STOP_SAVING_CLEAR_ALL = 1;

    /**
     * True while _save runs. The worker reads it from its own thread and idles in 50 ms steps
     * until it is false.
     */
    public volatile boolean locked = false;
    public String customerTag = null;
    public String customerId = null;

    @Override
    public void onLooperPrepared() {
        // Runs on this thread before the looper starts. The handler is assigned only here, so
        // requestStop or requestSave called earlier find it null. Context must already be set.
        database = AppDatabase.getInstance(context);
        passiveSampler = new PassiveSampler(context);
        mModules = new ArrayList<>();
        // Order matters: mModules.get(0) supplies the location of every sample.
        mModules.add(new CallBlockTracker(context));mModules.add(new CellSampler(context));mModules.add(new SignalRecorder(context));mModules.add(new ConnectivitySampler(context));mModules.add(new CarrierSampler(context));mModules.add(new TrafficSampler(context));mModules.add(new BatterySampler(context));mModules.add(new WifiSampler(context));mModules.add(new NetworkTypeSampler(context));mModules.add(new ScreenSampler(context));mModules.add(new SpeedSampler(context));
        // Also held in passiveSampler, which the worker feeds directly when a subscription's state
        // changes.
        mModules.add(passiveSampler);/*LAST ONE*/
        reloadCellStates();
        handler = new Handler(this.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case START_SAVING:
                        MainHandlerThread.this._start();
                        break;
                    case STOP_SAVING:
                        MainHandlerThread.this._stop(msg.arg1);
                        break;
                    case SAVE_TO_DATABASE:
                        Bundle data = msg.getData();
                        MainHandlerThread.this._save(data);
                        break;
                }
            }
        };
    }

    /**
     * STOP_SAVING_CLEAR_ALL also stops the traffic threads and resets their speeds. Any other
     * value stops only the worker and the modules.
     */
    public void requestStop(int flag) {
        Logger2.logMessage(TAG + "::stopCmd(): mode -> " + flag);
        Message msg = new Message();
        msg.what = STOP_SAVING;
        msg.arg1 = flag;
        handler.sendMessage(msg);
    }

    /**
     * Blocks the handler thread until the worker has terminated, re-interrupting every 50 ms.
     * Queued start and save messages wait until this returns.
     */
    private void _stop(int arg1) {
        Logger2.logMessage(TAG + "::_stop()");
        try {
            if (workerThread != null) {
                workerThread.interrupt();
                while (workerThread.getState() != Thread.State.TERMINATED) {
                    Logger2.logMessage(TAG + "::_stop():: STOPPING workerThread...");
                    workerThread.interrupt();
                    Thread.sleep(50);
                }
                workerThread = null;
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        }

        // Only in clear-all mode are the traffic threads interrupted and detached. The speeds are
        // reset to -1.0.
        if (arg1 == STOP_SAVING_CLEAR_ALL) {
            try {
                ThroughputMonitor pCollectorHelper = ThroughputMonitor.getInstance();
                Thread sampleThread = pCollectorHelper.sampleThread;
                if (sampleThread != null) {
                    sampleThread.interrupt();
                    pCollectorHelper.sampleThread = null;
                }
                Thread trackerThread = pCollectorHelper.trackerThread;
                if (trackerThread != null) {
                    trackerThread.interrupt();
                    pCollectorHelper.trackerThread = null;
                }
                pCollectorHelper.downloadSpeed = -1.0d;
                pCollectorHelper.uploadSpeed = -1.0d;
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
                Logger2.logExceptionLegacy(ex);
            }
        }
        // Modules are stopped first, then one last save flushes what they still hold.
        for (SampleModule module : mModules) {
            module.stop2();
        }
        NetworkUtils.sleepQuietly(100);
        _save(null);
    }

    /**
     * Sends no bundle, so _save applies no module filter.
     */
    public void requestSave() {
        Logger2.logMessage(TAG + "::saveCmd()");
        Message msg = new Message();
        msg.what = SAVE_TO_DATABASE;
        msg.setData(null);
        handler.sendMessage(msg);
    }

    /**
     * An optional "MODULES" list in the bundle limits which modules are written. Filtered-out
     * modules are cleared and their data is lost. Invalid modules are skipped without clearing, so
     * their data carries over to the next save.
     */
    public final void _save(Bundle savedInstanceState) {
        try {
            Logger2.logMessage(TAG + "::_save()");
            // Every failure below is caught, so the unlock at the end is reached.
            locked = true;
            JSONObject jObj = new JSONObject();
            HashSet<String> modulesFilter = null;
            try {
                if (savedInstanceState != null) {
                    if (savedInstanceState.getStringArrayList("MODULES") != null) {
                        modulesFilter = new HashSet<>(savedInstanceState.getStringArrayList("MODULES"));
                        Logger2.logMessage(TAG + "::_save():BUNDLE -> " + Arrays.toString(modulesFilter.toArray()));
                    }
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
                Logger2.logExceptionLegacy(ex);
            }
            Location loc = null;
            if (mModules.size() > 0) {
                loc = mModules.get(0).getLocation();
            }
            // The window runs from the previous save, or from the worker's start, to now.
            jObj.put("StartTimestamp", startTimestamp);
            jObj.put("FinishTimestamp", System.currentTimeMillis());
            jObj.put("Location", LocationUtils.locationToJson(loc));
            JSONObject jObjSubs = new JSONObject();
            for (PhoneState pState : cellStates) {
                if (pState != null) {
                    pState.putJson(jObjSubs, false);
                    String activeConnection = pState.activeConnection;
                    // Counted once per subscription whose active connection is not empty, "-",
                    // "?", "WIFI" or prefixed "UNKNOWN_".
                    if (activeConnection != null && !activeConnection.isEmpty() &&
                            !activeConnection.contentEquals("-") && !activeConnection.contentEquals("?") &&
                            !activeConnection.contentEquals("WIFI") && !activeConnection.startsWith("UNKNOWN_")) {
                        NetworkUtils.logEvent2(context, "PW_valid_sample_CAC");
                    }
                }
            }
            for (SampleModule m : mModules) {
                // An empty filter set behaves like no filter.
                if (modulesFilter != null && !modulesFilter.isEmpty() &&
                        !modulesFilter.contains(m.getModuleName())) {
                    Logger2.logMessage(TAG + "::_save(): SKIP! DOESN'T EXIST IN SET -> " + m.getModuleName());
                    m.clear();
                    continue;
                }
                if (!m.isValid()) {
                    Logger2.logMessage(TAG + "::_save(): SKIP! INVALID DATA -> " + m.getModuleName());
                    continue;
                }
                Logger2.logMessage(TAG + "::_save():Checking data -> " + m.getModuleName() + " | "
                        + m.getSample(0));
                try {
                    // The module named "Timer" writes to the top level; every other module writes
                    // into the subscription objects.
                    if (m.getModuleName().contentEquals("Timer")) {
                        m.addToJson(jObj, false, false);
                    } else {
                        m.addToJson(jObjSubs, false, false);
                    }
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
                m.clear();
            }
            // Deltas are computed once and shared by the per-subscription and top-level fields.
            Long[] arrThroughput = ThroughputMonitor.getInstance().computeDeltas();
            Integer defDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
            // Mobile byte counts go only to the default data subscription's object, under the key
            // "subId_<id>", and only when that object exists.
            if (defDataSubId != null) {
                if (jObjSubs.has("subId_" + defDataSubId)) {
                    JSONObject jTotalObj = (JSONObject) jObjSubs.get("subId_" + defDataSubId);
                    try {
                        if (arrThroughput[2] > 0) {
                            jTotalObj.put("MobileTotalRxBytes", arrThroughput[2]);
                        }
                        if (arrThroughput[3] > 0) {
                            jTotalObj.put("MobileTotalTxBytes", arrThroughput[3]);
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                    }
                }
            }
            // Subscriptions is written only when at least one subscription produced data.
            if (jObjSubs.length() > 0) {
                jObj.put("Subscriptions", jObjSubs);
            }
            if (jObj.length() > 0) {
                try {
                    try {
                        if (arrThroughput[0] > 0) {
                            jObj.put("TotalRxBytes", arrThroughput[0]);
                        }
                        if (arrThroughput[1] > 0) {
                            jObj.put("TotalTxBytes", arrThroughput[1]);
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                    }
                    try {
                        IndoorOutdoorHelper iHelper = IndoorOutdoorHelper.getInstance();
                        Integer iProbability = iHelper.getIndoorProbability();
                        if (iProbability != null) {
                            jObj.put("IndoorProbability", iProbability);
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                    }

                    try {
                        if (uniqueId == null) {
                            uniqueId = PreferencesUtils.getInstance(context.getApplicationContext()).getUniqueId();
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                        Logger2.logExceptionLegacy(ex);
                    }
                    if (uniqueId == null || uniqueId.isEmpty()) {
                        uniqueId = "ERROR";
                    }
                    // Unlike the debug broadcast, the GDPR decision here also uses the sample
                    // location.
                    String validUniqueId = (Gdpr.isGdprAtLocation(context, loc)) ? "NONE" : uniqueId;
                    if (customerTag != null && !customerTag.isEmpty()) {
                        jObj.put("CustomerTag", customerTag);
                    }
                    if (customerId != null && !customerId.isEmpty()) {
                        jObj.put("CustomerID", customerId);
                    }
                    try {
                        ActiveTimeCounter activeTimeCounter = ActiveTimeCounter.getInstance();
                        Long totalTimeRunning = null;
                        // Reading the total, removing it from stored state and restarting the
                        // count happen under one lock. Each sample therefore reports only the
                        // active time since the last save.
                        synchronized (activeTimeCounter) {
                            totalTimeRunning = activeTimeCounter.getTotalActiveTime(context, "F_PM_TOTAL_ACTIVE_TIME");
                            JSONObject prefJsonObj = activeTimeCounter.loadStoredState(context);
                            prefJsonObj.remove("F_PM_TOTAL_ACTIVE_TIME");
                            activeTimeCounter.saveTotalActiveTime(context, prefJsonObj.toString());
                            activeTimeCounter.markStart("F_PM_TOTAL_ACTIVE_TIME");
                        }
                        if (totalTimeRunning != null) {
                            // Rounds half up: 2500 ms gives 3 s and 499 ms gives 0 s, and 0 s is
                            // left out.
                            int totalSecondsRunning = Math.round((float) totalTimeRunning / 1000.0f);
                            if (totalSecondsRunning > 0) {
                                jObj.put("TotalActiveTime", totalSecondsRunning);
                            }
                        }
                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                    }
                    Integer activeSimCount = TelephonyProvider.getInstance().getPhoneCount(context);
                    if (activeSimCount != null) {
                        jObj.put("PhoneCount", activeSimCount);
                    }
                    // The variable is reused: first the default subscription, then the default
                    // data subscription.
                    defDataSubId = TelephonyProvider.getInstance().getDefaultSubId();
                    if (defDataSubId != null) {
                        jObj.put("DefaultSubId", defDataSubId);
                    }
                    defDataSubId = TelephonyProvider.getInstance().getDefaultDataSubId();
                    if (defDataSubId != null) {
                        jObj.put("DefaultDataSubId", defDataSubId);
                    }
                    String bssid = NetworkUtils.getGatewayMacAddress(context);
                    if (bssid != null && !bssid.isEmpty()) {
                        jObj.put("WifiBssid", bssid);
                    }
                    jObj.put("SDK", "4.2.154");
                    jObj.put("App", context.getPackageName() + "|" + ProbeCommandsManager.getAppVersionName(context));
                    jObj.put("UniqueID", validUniqueId);
                    jObj.put("Brand", Build.BRAND);
                    jObj.put("Device", Build.DEVICE);
                    jObj.put("Hardware", Build.HARDWARE);
                    jObj.put("BuildId", Build.ID);
                    jObj.put("Manufacturer", Build.MANUFACTURER);
                    jObj.put("Model", Build.MODEL);
                    int sdk_version = Build.VERSION.SDK_INT;
                    String version = Build.VERSION.RELEASE;
                    jObj.put("OSVersion", sdk_version + "|" + version);
                    String osSoftwareVersion = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ?
                            (version + "-" + Build.VERSION.SECURITY_PATCH) : version;
                    jObj.put("OS", osSoftwareVersion);
                } catch (Exception ex) {
                    Logger2.logThrowable(ex);
                }
                // With org.json, putting a null value leaves no key. A null location JSON
                // therefore means the sample is not stored at all.
                if (jObj.has("Location")) {
                    insertToDb(NetworkUtils.escapeJsonValues(jObj).toString());
                }
            } else {
                Logger2.logMessage("! " + TAG + "::_save(): EMPTY JSON!");
            }
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        }
        // Runs even when the save failed, so the next window always starts now.
        ThroughputMonitor.getInstance().takeSnapshot();
        startTimestamp = System.currentTimeMillis();
        locked = false;
    }

    /**
     * Synchronized because both the handler thread and the worker can reach it. An empty string
     * only logs an event.
     */
    public final synchronized void insertToDb(String jsonStr) {
        if (jsonStr == null || jsonStr.isEmpty()) {
            Logger2.logMessage(TAG + "::insertToDb: nothing to save. jsonStr.isEmpty == true");
            NetworkUtils.logEvent2(context, "PW_empty_sample");
            return;
        }
        try {
            BackupData data = new BackupData();
            data.timestamp = System.currentTimeMillis();
            data.type = "logPassive";
            data.data = jsonStr;
            ((BackupDaoContract) database.getBackupDao()).insert(new BackupData[]{data});

            Logger2.logMessage(TAG + "::insertToDb - inserted to DB!");
            Logger2.logMessage(TAG + "::insertToDb: JSON -> " + data.data);

            NetworkUtils.logEvent2(context, "PW_valid_sample");

            try {
                // Re-inserts the same object with a debug type, giving a second row with the same
                // data.
                if (NetworkUtils.isBradaNiaApp(context)) {
                    data.type = "logPassiveDebug";
                    ((BackupDaoContract) database.getBackupDao()).insert(new BackupData[]{data});
                }
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
            }

            Bundle bExtra = new Bundle();
            bExtra.putString("state", "MHT_VALID_SAMPLE");
            // The raw JSON goes into the broadcast only for that package.
            if (ProbeCommandsManager.getAppPackageName(context).contentEquals("com.bradania.drivetests")) {
                bExtra.putString("sample", jsonStr);
            }
            NetworkUtils.broadcastState(context, bExtra);

            DebugLogger.getInstance().saveSnapshot(context, DebugLogger.DebugEvent.LOG_PM_BACKUP_RESULT, StatsCollector.getInstance().collectJson(context).toString());
            DebugLogger.getInstance().incrementDebugCounter(context, DebugCounters.CounterType.DB_LOG_PM);
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logExceptionLegacy(ex);
        }
    }

    /**
     * Each of the three threads is started only when absent or terminated, so a repeated start
     * while they run changes nothing. The helper gets context and location before its threads
     * start.
     */
    public void _start() {
        Logger2.logMessage(TAG + "::_start()");
        ThroughputMonitor pCollectorHelper = ThroughputMonitor.getInstance();
        pCollectorHelper.context = context;
        pCollectorHelper.location = location;
        Thread helperWorkerThread = pCollectorHelper.sampleThread;
        if (helperWorkerThread == null ||
                (helperWorkerThread != null && helperWorkerThread.getState() == Thread.State.TERMINATED)) {
            pCollectorHelper.sampleThread = new Thread(new TrafficSamplerTask(pCollectorHelper));
            pCollectorHelper.sampleThread.start();
        } else {
            Logger2.logMessage("! ThroughputCollectorHelper:: startWorkerThread : WORKING mode... No need to re-start");
        }
        Thread helperTrackerThread = pCollectorHelper.trackerThread;
        if (helperTrackerThread == null ||
                (helperTrackerThread != null && helperTrackerThread.getState() == Thread.State.TERMINATED)) {
            pCollectorHelper.trackerThread = new Thread(new ThroughputSampler(pCollectorHelper));
            pCollectorHelper.trackerThread.start();
        } else {
            Logger2.logMessage("! ThroughputCollectorHelper:: startWorkerThreadDetailedSamples : WORKING mode... No need to re-start");
        }
        if (workerThread == null ||
                (workerThread != null && workerThread.getState() == Thread.State.TERMINATED)) {
            Bundle bundle = BundleHelper.create("state", "MHT_IN_PROGRESS");
            NetworkUtils.broadcastState(context, bundle);
            workerThread = new Thread(new WorkerRunnable(this));
            workerThread.start();
        } else {
            Logger2.logMessage(TAG + "::startWorkerThread(): Worker thread already in ACTIVE mode");
        }
    }

    /**
     * The map is cleared first so removed subscriptions disappear. It holds copies: list entries
     * keep the previous state for comparison while map entries are refreshed in place.
     */
    public final void reloadCellStates() {
        cellStateMap.clear();
        cellStates = PhoneState.listForSubscriptions(context);
        for (PhoneState pState : cellStates) {
            cellStateMap.put(pState.subscriptionId, new PhoneState(pState));
        }
    }
}
