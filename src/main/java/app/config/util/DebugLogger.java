/*
 * Records remote-debug diagnostics for the SDK in the local backup table, and posts stored debug
 * payloads to a fixed HTTP endpoint. Per-type counters are kept as a JSON-serialized DebugCounters
 * record. increaseDebugCounter2 reads that record, bumps one field and writes it back, and
 * getDebugCounters reads it for reporting. saveSnapshot hands its work to a new thread, which
 * first asks isDebugActive whether any configured debug command targets this app and device. Only
 * then does it gather permission, network, battery, memory and counter data into JSON, compress it
 * and insert it as a "logSdkDebug" record. The counter methods and the snapshot builder all lock
 * the same DebugLogger instance, and the Gson, database and config fields are created on first use
 * and reused afterwards.
 */
package app.config.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.bradania.android.sdk.Room.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import okhttp3.Response;
import app.backup.BackupData;
import app.device.DebugCounters;
import app.indoor.Gdpr;
import app.indoor.NetClient;
import app.model.Config;
import app.model.DebugCmd;
import app.probe.ProbeCommands;
import app.probe.ProbeCommandsManager;
import app.signal.ConnectionInfo;
import app.stats.TelephonyProvider;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * Usually reached through getInstance, but the public constructor lets other code create separate
 * instances, each with its own lazily filled fields and its own lock.
 */
public class DebugLogger {
    /**
     * Labels for what triggered a snapshot; the chosen value is written to the snapshot's "action"
     * field.
     */
    public enum DebugEvent {
        PASSIVE_SERVICE_FORCE_REQUEST_LOCATION,
        PASSIVE_SERVICE_REACH_MAX_COLLECTION_TIME,
        LOG_C_RUN_COMMAND_IN_PROGRESS,
        REPORT_CONN_ISSUE_START,
        WIFI_UI_SPEED_TEST_START,
        INTERNET_UI_SPEED_TEST_START,
        ALARM_RECEIVER_START,
        BACKUP_WORKER_START,
        CONFIG_WORKER_START,
        PASSIVE_WORKER_START,
        PASSIVE_SERVICE_START,
        PASSIVE_WORKER_START_CONFIG_WORKER,
        LOG_S_SENT_RESULT,
        LOG_S_SENT_RESULT_FROM_DB,
        LOG_C_SENT_RESULT,
        LOG_C_SENT_RESULT_FROM_DB,
        LOG_PM_SENT_RESULT_FROM_DB,
        LOG_W_SENT_RESULT,
        LOG_W_BACKUP_RESULT,
        LOG_C_BACKUP_RESULT,
        LOG_S_BACKUP_RESULT,
        LOG_PM_BACKUP_RESULT,
        PASSIVE_SERVICE_ON_DESTROY,
        FCM_CMD_RECEIVED,
        INIT_SDK,
        GEOFENCE_REQUEST_START_CONFIG_WORKER,
        GEOFENCE_ON_RECEIVE_EVENT,
        PM_MODE_PROGRESS
    }
    /**
     * Created on first use by getDebugCounters or increaseDebugCounter2 and reused afterwards.
     */
    public Gson gson;
    /**
     * Obtained from AppDatabase.getInstance by whichever method needs it first, then reused.
     */
    public AppDatabase database;
    public static DebugLogger instance;
    /**
     * Loaded by isDebugActive only while this field is null, and read by the snapshot builder for
     * the unique-id consent setting. Nothing in this class clears it, so a newer config is seen
     * only if other code replaces the field.
     */
    public Config geofenceConfig;

    /**
     * Creates the shared instance on the first call. The second null check inside the lock stops
     * two threads that both saw null from each creating one.
     */
    public static DebugLogger getInstance() {
        if (instance == null) {
            synchronized (DebugLogger.class) {
                if (instance == null) {
                    instance = new DebugLogger();
                }
            }
        }
        return instance;
    }

    public DebugLogger() {

    }

    /**
     * Returns the counters from the latest stored debugCounters record, or a fresh default
     * DebugCounters when no record exists. A record whose data is null makes Gson return null,
     * which is why the snapshot builder checks the result before use.
     */
    public synchronized DebugCounters getDebugCounters(Context context) {
        if (gson == null) {
            gson = new Gson();
        }

        if (database == null) {
            database = AppDatabase.getInstance(context);
        }

        BackupData backupData = database.getBackupDao().getLatestDebugCounter();

        DebugCounters debugCounters = new DebugCounters();
        if (backupData != null) {
            debugCounters = gson.fromJson(backupData.data, DebugCounters.class);
            Logger2.logMessage(
                    "#DEBUG#:getDebugCountersObj: JSON -> " +
                            backupData.id + " | " +
                            backupData.type + " | " +
                            backupData.timestamp + " | " +
                            backupData.data
            );
        } else {
            Logger2.logMessage(
                    "#DEBUG#:getDebugCountersObj: backupData == null"
            );
        }
        return debugCounters;
    }

    /**
     * Shorthand for adding exactly one to the chosen counter.
     */
    public synchronized void incrementDebugCounter(Context sContext, DebugCounters.CounterType type) {
        increaseDebugCounter2(sContext, type, 1L);
    }

    /**
     * Adds increment to one counter and persists the whole counter set as a new record of type
     * "debugCounters". The read, change and write happen while holding this instance's lock, so
     * two threads using the same instance cannot both read the old value and lose an update.
     * Example: a stored dbLogC of 7, called with DB_LOG_C and 3, gives a new record with dbLogC 10
     * and all other fields unchanged. Failures are logged and swallowed, so callers never see a
     * database or JSON error.
     */
    public synchronized void increaseDebugCounter2(Context sContext, DebugCounters.CounterType type, long increment) {
        try {
            if (gson == null) {
                gson = new Gson();
            }

            if (database == null) {
                database = AppDatabase.getInstance(sContext);
            }

            Logger2.logMessage("RDebug:: increaseDebugCounter(): " + type + " | +" + increment);

            String internalType = "debugCounters";

            // Get latest debug counters
            BackupData backupData = database.getBackupDao().getLatestDebugCounter();
            // If not null - deserialize Json string
            DebugCounters debugCounters = new DebugCounters();
            // With no previous record, counting starts from the defaults of a new DebugCounters.
            if (backupData != null) {
                debugCounters = gson.fromJson(backupData.data, DebugCounters.class);
            }

            // Increment counter
            switch (type) {
                // A CounterType without a case here leaves every field unchanged, yet a new record
                // with a fresh timestamp is still written below.
                case DB_LOG_S:
                    debugCounters.dbLogS += increment;
                    break;
                case DB_LOG_PM:
                    debugCounters.dbLogPM += increment;
                    break;
                case DB_LOG_C:
                    debugCounters.dbLogC += increment;
                    break;
                case SENT_LOG_S:
                    debugCounters.sentLogS += increment;
                    break;
                case SENT_LOG_PM:
                    debugCounters.sentLogPM += increment;
                    break;
                case SENT_LOG_C:
                    debugCounters.sentLogC += increment;
                    break;
                case DB_CLEAR_LOG_S:
                    debugCounters.dbClearLogS += increment;
                    break;
                case DB_CLEAR_LOG_C:
                    debugCounters.dbClearLogC += increment;
                    break;
                case DB_CLEAR_LOG_PM:
                    debugCounters.dbClearLogPM += increment;
                    break;
            }

            // Create new backup data
            BackupData bkData = new BackupData();
            bkData.timestamp = System.currentTimeMillis();
            bkData.type = internalType;
            bkData.data = gson.toJson(debugCounters);

            // Save it to DB
            database.getBackupDao().deleteDebugCounters();
            // The delete and this insert run within the same locked call, so another counter
            // update on this instance cannot slip in between them.
            database.getBackupDao().insert(bkData);

            Logger2.logMessage(
                    "#DEBUG#:incrementDebugCounter: " + type + " :: JSON -> " +
                            bkData.id + " | " +
                            bkData.type + " | " +
                            bkData.timestamp + " | " +
                            bkData.data
            );
        } catch (Exception ex) {
            // Both loggers receive the same exception; nothing is rethrown to the caller.
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }
    }

    /**
     * Records a snapshot with no message, so the "message" key is left out of the JSON.
     */
    public void takeSnapshot(final Context context, DebugEvent event) {
        saveSnapshot(context, event, null);
    }

    /**
     * Returns at once, because the permission, network and database work runs on a new thread
     * started for each call. Callers are therefore not blocked, and several snapshots can be in
     * flight together. A null context aborts before any thread starts.
     */
    public void saveSnapshot(final Context context, DebugEvent event, String message) {
        Logger2.logMessage("RDebug::snapshot()");

        if (context == null) return;

        // Captured here, before the new thread starts, so the snapshot reports the caller's thread
        // id rather than the worker's.
        final int threadId = android.os.Process.myTid();
        final DebugEvent
                fEvent =
                event;
        final String
                fMessage =
                message;

        new Thread(new Runnable() {
            int
                    tid =
                    threadId;

            @Override
            public void run() {
                // Checked on the worker thread because it may call ConfigUtils to load the config.
                // When no debug command matches, nothing is built or stored.
                if (!isDebugActive(context)) {
                    Logger2.logMessage("@ RDebug::remote debug is not active");
                    return;
                }

                if (database == null) {
                    database = AppDatabase.getInstance(context);
                }

                String jsonStr = createJsonStr(context, fEvent, fMessage, tid);
                Logger2.logMessage("RDebug::snapshot():jsonStr -> " + jsonStr);

                // The record stores whatever NetworkUtils.compress returns, not the plain JSON
                // text logged above.
                jsonStr = app.probe.NetworkUtils.compress(jsonStr);

                BackupData bkData = new BackupData();
                bkData.timestamp = System.currentTimeMillis();
                bkData.type = "logSdkDebug";
                bkData.data = jsonStr;

                // Save it to DB
                database.getBackupDao().insert(bkData);
            }

            // Builds the snapshot JSON while holding the outer instance's lock, the same monitor
            // the synchronized counter methods use, so the nested getDebugCounters call re-enters
            // it instead of blocking. An exception stops collection at that point. The keys put
            // before it are kept and returned, so a snapshot can be partial, or "{}" if the first
            // put already failed.
            private String createJsonStr(Context context, DebugEvent event, String message, int threadId) {
                synchronized (DebugLogger.this) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        boolean hasLoc = false;
                        Boolean
                                hasBackgroundLoc =
                                null;
                        boolean hasLocService = false;

                        // Foreground location counts as granted only when both the fine and the
                        // coarse permission are held.
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        ) {
                            hasLoc = true;
                        }

                        // Background location permission exists only since Android Q
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Stays null below Android Q, which later keeps the bgLocationPerm key
                            // out of the JSON.
                            hasBackgroundLoc = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
                        }
                        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        hasLocService = LocationManagerCompat.isLocationEnabled(manager);

                        String pName = context.getApplicationContext().getPackageName();
                        String uniqueID = "-";

                        String consent = null;
                        try {
                            consent = geofenceConfig.getSettings().getDebugSettings().getSendUniqueId();
                        } catch (Exception ignored) {
                            // Missing config parts fall back to the default consent below
                        }

                        if (consent == null || consent.isEmpty()) {
                            consent = "gdpr";
                        }

                        // Matching ignores case: "Yes" becomes "yes" and sends the stored id. Any
                        // value other than yes, no or gdpr leaves uniqueID as "-".
                        consent = consent.toLowerCase();
                        if (consent.contentEquals("yes")) {
                            // getUniqueId creates and stores a random id if none exists yet.
                            uniqueID = PreferencesUtils.getInstance(context).getUniqueId();
                        } else if (consent.contentEquals("no")) {
                            uniqueID = "NONE";
                        } else if (consent.contentEquals("gdpr")) {
                            // Under the gdpr setting the real id is sent only when
                            // Gdpr.isGdprAtLocation reports false; otherwise NONE is sent.
                            boolean isGdprLocation = Gdpr.isGdprAtLocation(context, null);
                            if (!isGdprLocation) {
                                uniqueID = PreferencesUtils.getInstance(context).getUniqueId();
                            } else {
                                uniqueID = "NONE";
                            }
                        }

                        String deviceInfo = Build.MANUFACTURER + "|" + Build.MODEL;

                        // Both stay null when no TelephonyManager is available. org.json's put
                        // removes the key for a null value, so these keys are then absent from the
                        // snapshot.
                        String simOperator = null;
                        String networkOperator = null;
                        TelephonyManager
                                tm =
                                TelephonyProvider.getInstance()
                                                 .getTelephonyManager(context);
                        if (tm != null) {
                            simOperator = tm.getSimOperator();
                            networkOperator = tm.getNetworkOperator();
                        }

                        // If this returns null, the three summaries stay null and their keys are
                        // absent from the JSON.
                        DebugCounters debugCounters = getDebugCounters(context);
                        String sentLogSummary = null;
                        String dbLogSummary = null;
                        String dbClearLogSummary = null;
                        if (debugCounters != null) {
                            sentLogSummary = debugCounters.sentLogSummary();
                            dbLogSummary = debugCounters.dbLogSummary();
                            dbClearLogSummary = debugCounters.dbClearLogSummary();
                        }

                        // Get link speed
                        Integer linkSpeedValue = ProbeCommands.getLinkSpeed2(context);

                        // Get charging state
                        Boolean isCharging = NetworkUtils.isCharging2(context);

                        boolean isConnectedWifi = NetworkUtils.isWifiConnected(context);
                        TelephonyManager finalTm = tm;
                        List<CellInfo> cellInfoList = ConnectionInfo.readCellInfo(context, finalTm);

                        ConnectionInfo connectionInfo = ConnectionInfo.pickServing(cellInfoList);
                        ConnectionInfo.getAllCells(cellInfoList);

                        String cellGen = NetworkUtils.getCellGeneration(
                                connectionInfo,
                                context,
                                finalTm
                        );
                        // Wi-Fi takes precedence over the cellular generation: a device on Wi-Fi
                        // reports WIFI even when a serving cell was found.
                        String activeConnectionType = cellGen;
                        if (NetworkUtils.isWifiConnected(context)) {
                            activeConnectionType = "WIFI";
                        }

                        // Get memory info
                        ActivityManager
                                actManager =
                                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                        // Without an ActivityManager, the MemoryInfo keeps Java's default zero and
                        // false values, and these are still written.
                        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                        if (actManager != null) {
                            actManager.getMemoryInfo(memInfo);
                        }

                        BatteryManager
                                bm =
                                (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);

                        // Remaining battery capacity as an integer percentage.
                        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                        // Formats the local wall-clock time in the device's default time zone;
                        // Locale.US keeps the digits ASCII.
                        SimpleDateFormat
                                sdf =
                                new SimpleDateFormat(
                                        "dd/MM/yyyy HH:mm:ss",
                                        Locale.US
                                );

                        jsonObject.put("action", event);

                        // An empty message is treated like null and left out.
                        if (message != null && !message.isEmpty()) {
                            jsonObject.put("message", message);
                        }

                        jsonObject.put("deviceInfo", deviceInfo);
                        jsonObject.put("buildId", Build.ID);
                        jsonObject.put("batteryLevel", batLevel);
                        // Joins a fixed SDK version label and the host app's version name with a
                        // pipe.
                        jsonObject.put("version", "4.2.154|" + ProbeCommandsManager.getAppVersionName(
                                context));
                        // For example, API level 33 with release "13" gives "33|13".
                        jsonObject.put("versionOS", Build.VERSION.SDK_INT + "|" + Build.VERSION.RELEASE);
                        jsonObject.put("timestamp", System.currentTimeMillis());
                        jsonObject.put("localDateTime", sdf.format(new Date()));
                        jsonObject.put("packageName", pName);
                        jsonObject.put("isRoaming", NetworkUtils.isRoaming(context, tm));
                        jsonObject.put("activeConnection", activeConnectionType);
                        jsonObject.put("isCharging", isCharging);
                        jsonObject.put("isConnectedWifi", isConnectedWifi);
                        jsonObject.put("wifiLinkSpeedVal", linkSpeedValue);
                        jsonObject.put("networkOperator", networkOperator);
                        jsonObject.put("simOperator", simOperator);
                        jsonObject.put("uniqueID", uniqueID);

                        jsonObject.put("processID", android.os.Process.myPid());
                        // threadID is the caller's thread captured in saveSnapshot, while
                        // processID is read here on the worker thread.
                        jsonObject.put("threadID", threadId);

                        jsonObject.put("sentCountersStr", sentLogSummary);
                        jsonObject.put("dbCountersStr", dbLogSummary);
                        jsonObject.put("dbClearCountersStr", dbClearLogSummary);


                        // The memory values sit in their own try, so a failure here is logged
                        // without dropping the permission and cell keys that follow.
                        try {
                            jsonObject.put("totalMem", memInfo.totalMem);
                            jsonObject.put("availMem", memInfo.availMem);
                            jsonObject.put("lowMemory", memInfo.lowMemory);
                            jsonObject.put("threshold", memInfo.threshold);
                        } catch (Exception vex) {
                            Logger2.logThrowable(vex);
                        }

                        jsonObject.put("fgLocationPerm", hasLoc);

                        if (hasBackgroundLoc != null) {
                            jsonObject.put("bgLocationPerm", hasBackgroundLoc);
                        }

                        jsonObject.put("locationService", hasLocService);

                        // When no serving cell was picked, the servingCell key is omitted.
                        if (connectionInfo != null) {
                            jsonObject.put("servingCell", connectionInfo.toJson(true));
                        }

                    } catch (Exception ex) {
                        Logger2.logThrowable(ex);
                    }

                    return jsonObject.toString();
                }

            }
        }).start();

    }

    /**
     * Returns true when at least one debug command in the config matches both this app's id and
     * this device's unique id, stopping at the first match. A missing config, any null link in the
     * settings chain, or an exception while loading or matching all give false. The config is
     * fetched through ConfigUtils only while geofenceConfig is null; after that the same object is
     * reused.
     */
    private boolean isDebugActive(final Context context) {
        boolean isActive = false;

        try {
            if (geofenceConfig == null) {
                geofenceConfig = ConfigUtils.getConfigForCaller(
                        context,
                        null,
                        NetworkUtils.getCallerMethodName()
                );
            }

            if (geofenceConfig != null &&
                    geofenceConfig.getSettings() != null &&
                    geofenceConfig.getSettings().getDebugSettings() != null &&
                    geofenceConfig.getSettings().getDebugSettings().getDebugCommands() != null) {
                // Check cmds
                for (DebugCmd cmd : geofenceConfig.getSettings().getDebugSettings().getDebugCommands()) {
                    Logger2.logMessage("RDebug::isDebugActive(): debugCmd -> " + cmd);

                    if (cmd.matchesAppId(context) && cmd.matchesUniqueId(context)) {
                        isActive = true;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            isActive = false;
        }

        return isActive;
    }

    /**
     * Posts a stored debug payload to the fixed debug endpoint and reports whether the server
     * answered exactly 200. Other codes such as 201 or 204, a thrown exception and a null response
     * all give false. The response body is closed whenever present, so the connection is released
     * even when the call fails.
     */
    public static boolean sendBackupToLog(String backupStr) {
        String url = "https://debug-logs.example/logDbg";

        Logger2.logMessage("RDebug::sendBackupToLogDebug: RESULT -> " + backupStr);

        Response response = null;
        try {
            response = NetClient.post(url, backupStr);
        } catch (Exception ex) {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
        }

        boolean success = (response != null && response.code() == 200);
        if (response != null && response.body() != null) {
            response.body().close();
        }

        Logger2.logMessage(
                "RDebug::sendBackupToLogDebug: STATUS -> " +
                        success
        );

        return success;
    }
}
