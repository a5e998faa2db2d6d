/*
 * Uploads locally stored backup rows. Unless the run is forced, it requires Wi-Fi, then loads all
 * rows from the Room backup DAO. It deletes rows older than seven days and sends each remaining
 * row to the uploader for its type, deleting a row only when its send returns true. Rows of type
 * logPassive are gathered and sent as JSON arrays in batches of batchSize, while logPassiveDebug
 * rows are never touched. A completed pass records LATEST_BACKUP_WORK_TIMESTAMP, which the alarm
 * receiver compares against its 60-minute gate. Every path returns success, including caught
 * throwables, so WorkManager does not retry.
 */
package com.bradania.android.sdk.Workers;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bradania.android.sdk.Room.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import app.backup.BackupData;
import app.backup.BackupDaoContract;
import config.AppConfig;
import app.config.util.DebugLogger;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;
import app.device.DebugCounters;
import app.indoor.ReportIssueHelper;
import app.log.WarningLogHelper;
import app.net.ping.AkamaiProbe;
import app.network.SpeedTestRunner;
import app.probe.ProbeCommandsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupWorker extends Worker {

    /**
     * Maximum number of passive rows per upload. It is used as a modulus, so a value of 0 would
     * throw, and the outer catch would absorb the error.
     */
    public int batchSize = 100;

    /**
     * @param appContext   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public BackupWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Logger2.logMessage("BackupWorker - STARTED");

            NetworkUtils.logEvent2(getApplicationContext(), "BW_started");
            DebugLogger.getInstance().saveSnapshot(getApplicationContext(), DebugLogger.DebugEvent.BACKUP_WORKER_START, null);

            // The run is forced either by the input flag or by the forceBackup setting in
            // AppConfig.
            boolean isForceStart =
                    getInputData().getBoolean("IS_FORCE_KEY", false) ||
                    AppConfig.getInstance(getApplicationContext()).forceBackup;

            Logger2.logMessage("BackupWorker:: isForceStart -> " + isForceStart);

            // Without force or Wi-Fi, the method returns success before reading the database, so
            // the last-run timestamp is not updated.
            if (!isForceStart && !NetworkUtils.isWifiConnected(getApplicationContext())) {
                NetworkUtils.logEvent2(getApplicationContext(), "BW_wifi_not_connected2");
                Logger2.logMessage("! BackupWorker: isConnectedWifi == false");
                return Result.success();
            }

            //get and send to server backup from sqlite
            BackupDaoContract backupDaoContract = AppDatabase.getInstance(getApplicationContext()).getBackupDao();

            // on OutOfMemoryError, delete older samples and retry
            List<BackupData> list;
            // On OutOfMemoryError, deleteById is passed a cutoff of now minus 604,800,000 ms (7
            // days) and the load is retried. A second failure uses now minus 259,200,000 ms (3
            // days), and a third failure propagates to the outer Throwable catch.
            try {
                list = backupDaoContract.getAll();
            } catch (OutOfMemoryError e) {
                long timeShiftMills = 7 * 24 * 60 * 60 * 1000L; //7 days
                backupDaoContract.deleteById(System.currentTimeMillis() - timeShiftMills);
                try {
                    list = backupDaoContract.getAll();
                } catch (OutOfMemoryError e2) {
                    backupDaoContract.deleteById(System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L); //3 days
                    list = backupDaoContract.getAll();
                }
            }

            List<BackupData> newCountsToPassiveList = new ArrayList<>();

            Logger2.logMessage("===== DATA FROM DB ======");
            for (BackupData data : list) {
                // This check comes before the age check, so logPassiveDebug rows are neither sent
                // nor deleted here, whatever their age.
                if(data.type.contentEquals("logPassiveDebug")){
                    continue;
                }
                Logger2.logMessage(data.timestamp + "|" + data.type);
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 fits in an int. Older rows are deleted
                // without being sent, and only logC, logS and logPassive rows bump a debug
                // counter.
                if (System.currentTimeMillis() - data.timestamp > 7 * 24 * 60 * 60 * 1000) {
                    Logger2.logMessage("Removing sample...");

                    if(data.type.contentEquals("logC")) {
                        DebugLogger.getInstance().incrementDebugCounter(getApplicationContext(), DebugCounters.CounterType.DB_CLEAR_LOG_C);
                    }else if(data.type.contentEquals("logS")) {
                        DebugLogger.getInstance().incrementDebugCounter(getApplicationContext(), DebugCounters.CounterType.DB_CLEAR_LOG_S);
                    }else if(data.type.contentEquals("logPassive")) {
                        DebugLogger.getInstance().incrementDebugCounter(getApplicationContext(), DebugCounters.CounterType.DB_CLEAR_LOG_PM);
                    }

                    backupDaoContract.delete(data);
                }else if (data.type.contentEquals("logA")) {
                    // The probe is built with a null callback because it is used here only for its
                    // upload method.
                    AkamaiProbe akamaiProbe = new AkamaiProbe(null);
                    if(akamaiProbe.sendBackupToLogA(getApplicationContext(), data.data)){
                        backupDaoContract.delete(data);
                    }
                } else if (data.type.contentEquals("logConnectionIssue")) {
                    ReportIssueHelper reportIssueHelper = new ReportIssueHelper(getApplicationContext());
                    if(reportIssueHelper.sendReport(data.data, 0)){
                        backupDaoContract.delete(data);
                    }
                } else if(data.type.contentEquals("logC")){
                    if(ProbeCommandsManager.sendBackupToLogC(getApplicationContext(), data.data)){
                        backupDaoContract.delete(data);
                    }

                } else if(data.type.contentEquals("logS")) {
                    if (SpeedTestRunner.sendBackupLog(getApplicationContext(), data.data)) {
                        backupDaoContract.delete(data);
                    }

                } else if(data.type.contentEquals("logW")) {
                    if (WarningLogHelper.sendBackupLog(getApplicationContext(), data.data)) {
                        backupDaoContract.delete(data);
                    }

                } else if(data.type.contentEquals("logPassive")){
                    // Passive rows are only collected at this point, and they are deleted later,
                    // batch by batch, once a send succeeds.
                    newCountsToPassiveList.add(data);

                } else if(data.type.contentEquals("logSdkDebug")){
                    if (System.currentTimeMillis() - data.timestamp > 7 * 24 * 60 * 60 * 1000) {
                        backupDaoContract.delete(data);
                    }else if(DebugLogger.sendBackupToLog(data.data)){
                        backupDaoContract.delete(data);
                    }
                }
            }

            Logger2.logMessage("BackupWorker: passiveLogList size -> " + newCountsToPassiveList.size());
            if(!newCountsToPassiveList.isEmpty()) {
                JSONArray array = new JSONArray();
                List<BackupData> d = new ArrayList<>();
                // For example, 250 collected rows with batchSize 100 flush at i = 99, 199 and 249,
                // sending 100, 100 and 50. A row whose JSON fails to parse goes into neither array
                // nor d, so it stays in the database.
                for (int i = 0; i < newCountsToPassiveList.size(); ++i) {
                    try {
                        JSONObject jo = new JSONObject(newCountsToPassiveList.get(i).data);
                        array.put(jo);
                        d.add(newCountsToPassiveList.get(i));
                    } catch (JSONException e) {
                        Logger2.logThrowable(e);
                    }
                    // A batch is flushed every batchSize rows and again at the last index, so a
                    // short final batch is still sent.
                    if ((i + 1) % batchSize == 0 || i == newCountsToPassiveList.size() - 1) {
                        Logger2.logMessage("BackupWorker:SENDING: i = " + i);
                        if (PassiveWorker.sendToLogPm(getApplicationContext(), array.toString())) {
                            BackupData[] dataToDelete = new BackupData[d.size()];
                            dataToDelete = d.toArray(dataToDelete);
                            // Only the rows that went into the successful batch are deleted.
                            backupDaoContract.delete(dataToDelete);

                            Logger2.logMessage("BackupWorker:SENT");

                            Bundle extras = new Bundle();
                            extras.putString("state", "BW_SENT_PM");
                            NetworkUtils.broadcastState(getApplicationContext(), extras);
                        } else {
                            Logger2.logMessage("@ BackupWorker: SENDING - FAILED!");
                        }
                        // The batch state is reset even after a failed send, and the unsent rows
                        // remain stored for a later run.
                        d.clear();
                        array = new JSONArray();
                    }
                }
            } else {
                NetworkUtils.logEvent2(getApplicationContext(), "BW_empty_passive_list");
            }

            PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(getApplicationContext());
            long currentTimeMillis = System.currentTimeMillis();
            Logger2.logFormatted("PREF:setLatestBackupWorkerTimestamp: %d", currentTimeMillis);
            // The timestamp is written only after the pass completes, so an exception before this
            // point leaves the previous timestamp unchanged.
            preferencesUtils.putLong2("LATEST_BACKUP_WORK_TIMESTAMP", currentTimeMillis);

            NetworkUtils.logEvent2(getApplicationContext(), "BW_finished");
            Logger2.logMessage("BackupWorker - FINISHED");

            return Result.success();

        } catch (Throwable e) {
            // This catches Throwable, including OutOfMemoryError, and only logs it.
            Logger2.logThrowable(e);
            Logger2.logExceptionLegacy(new Exception(e));
        }
        // Reached only after a caught throwable, which still reports success.
        return Result.success();
    }
}
