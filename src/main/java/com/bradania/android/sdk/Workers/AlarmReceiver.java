/*
 * Handles a self-rescheduling alarm broadcast. Each time it fires, it decides separately whether
 * to enqueue one-time runs of the passive, config and backup workers. Each decision checks whether
 * that worker is already running and compares a last-run timestamp kept in preferences. It then
 * arms the next alarm through setAlarm2, which cancels any pending alarm, enables the boot
 * receiver and sets a one-shot exact alarm whose delay comes from the saved config or defaults to
 * 30 minutes. getAlarmPendingIntent builds the same broadcast PendingIntent both for cancelling
 * and for arming, so the two operations refer to the same alarm.
 */
package com.bradania.android.sdk.Workers;

import config.AppConfig;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bradania.android.sdk.BroadcastReceivers.BootReceiver;

import app.model.AlarmWakeupIntervalPerApp;
import app.model.Config;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.config.util.ConfigUtils;
import app.config.util.DebugLogger;
import app.config.util.Logger2;
import app.config.util.NetworkUtils;
import app.config.util.PreferencesUtils;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        Logger2.logMessage("AlarmReceiver:" + intent.toString());

        final Context applicationContext = context.getApplicationContext();
        NetworkUtils.logEvent2(applicationContext, "AR_start");
        DebugLogger.getInstance().saveSnapshot(applicationContext, DebugLogger.DebugEvent.ALARM_RECEIVER_START, null);

        //WM
        try {
            PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(applicationContext);
            Logger2.logMessage("PREF:getLatestPassiveWorkerStartTimestamp");
            // A missing key reads as 0, so on a first run the elapsed time is the whole epoch
            // offset, and the interval check lets the worker start.
            long latestWorkTimestamp = preferencesUtils.getPreferences().getLong("LATEST_START_PASSIVE_WORK_TIMESTAMP", 0L);

            Logger2.logMessage("AlarmReceiver::onReceive(): latestWorkTimestamp = " + latestWorkTimestamp +
                    " (" + (System.currentTimeMillis() - latestWorkTimestamp) / 1000.0F / 60.0F + " min. ago)");
            // 25 * 60 * 1000 = 1,500,000 ms, the minimum gap since the last recorded
            // passive-worker start.
            int wakeUpInterval = 25 * 60 * 1000;

            // Skips if work under either tag is running or if the last start is recent. For
            // example, a start 20 minutes ago gives 1,200,000 ≤ 1,500,000, so this run is skipped.
            if (       NetworkUtils.isWorkRunning(applicationContext, "PASSIVE_WORKER")
                    || NetworkUtils.isWorkRunning(applicationContext, "PASSIVE_WORKER_ONE_TIME")
                    || (System.currentTimeMillis() - latestWorkTimestamp <= wakeUpInterval)) {
                //SKIP. AlarmManager fired too soon, or worker is already running
                Logger2.logMessage("! AlarmReceiver::onReceive(): PassiveWorker SKIPPED by ALARM");
            } else {
                //start work
                Map<String, Object> myMap = new HashMap<>();
                // Marks this one-time run as forced through the IS_FORCE_KEY input flag.
                myMap.put("IS_FORCE_KEY", Boolean.TRUE);
                Data myData = new Data(myMap);
                Data.toByteArrayInternal(myData);

                NetworkUtils.logEvent2(applicationContext, "AR_start_PW");
                OneTimeWorkRequest workRequest =
                        new OneTimeWorkRequest.Builder(PassiveWorker.class)
                                .setInputData(myData)
                                .addTag("PASSIVE_WORKER_ONE_TIME")
                                .build();

                // Cancelling by tag and then enqueueing unique work with REPLACE leaves only this
                // new request under that name and tag.
                WorkManager.getInstance(applicationContext).cancelAllWorkByTag("PASSIVE_WORKER_ONE_TIME");
                WorkManager.getInstance(applicationContext).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, workRequest);

                Logger2.logMessage("! AlarmReceiver::onReceive(): PassiveWorker STARTED by ALARM");

            }
        }catch (Exception e){
            // Each worker block catches its own exceptions, so a failure here still lets the
            // config and backup checks and the rescheduling run.
            Logger2.logException(e);
            Logger2.logThrowable(e);
        }

        //WM
        try {
            PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(applicationContext);
            Logger2.logMessage("PREF:getLatestConfigWorkerTimestamp");
            long latestWorkTimestamp = preferencesUtils.getPreferences().getLong("LATEST_CONFIG_WORK_TIMESTAMP", 0L);
            // Uses the same 25-minute gate as the passive block, but it is written as a positive
            // start condition with its own preference timestamp.
            if (       !NetworkUtils.isWorkRunning(applicationContext, "CONFIG_COMMAND_WORKER")
                    && !NetworkUtils.isWorkRunning(applicationContext, "CONFIG_COMMAND_WORKER_ONE_TIME")
                    && (System.currentTimeMillis() - latestWorkTimestamp > 25 * 60 * 1000)
            ) {
                //start work

                OneTimeWorkRequest workRequest =
                        new OneTimeWorkRequest.Builder(ConfigWorker.class)
                                .addTag("CONFIG_COMMAND_WORKER_ONE_TIME")
                                .build();

                WorkManager.getInstance(applicationContext).cancelAllWorkByTag("CONFIG_COMMAND_WORKER_ONE_TIME");
                WorkManager.getInstance(applicationContext).enqueueUniqueWork("CONFIG_COMMAND_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE, workRequest);

                Logger2.logMessage("! AlarmReceiver::onReceive(): ConfigWorker STARTED by ALARM");

            } else {
                //SKIP. AlarmManager fired too soon, or worker is already running
                Logger2.logMessage("! AlarmReceiver::onReceive(): ConfigWorker SKIPPED by ALARM");
            }
        }catch (Exception e){
            Logger2.logException(e);
            Logger2.logThrowable(e);
        }

        //WM ======== SEND BACKUP =======
        try {
            PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(applicationContext);
            Logger2.logMessage("PREF:getLatestBackupWorkerTimestamp");
            long latestWorkTimestamp = preferencesUtils.getPreferences().getLong("LATEST_BACKUP_WORK_TIMESTAMP", 0L);

            // The backup block needs a longer gap of 60 * 60 * 1000 = 3,600,000 ms and an active
            // Wi-Fi connection, in addition to no backup work running.
            if (!NetworkUtils.isWorkRunning(applicationContext, "BackupWorker")
                    && !NetworkUtils.isWorkRunning(applicationContext, "BackupWorker_ONE_TIME")
                    && (System.currentTimeMillis() - latestWorkTimestamp > 60 * 60 * 1000)
                    && NetworkUtils.isWifiConnected(applicationContext)
            ) {
                NetworkUtils.logEvent2(applicationContext, "BW_req_start_from_alarm");
                OneTimeWorkRequest workRequest =
                        new OneTimeWorkRequest.Builder(BackupWorker.class)
                                .addTag("BackupWorker_ONE_TIME")
                                .build();

                WorkManager.getInstance(applicationContext).cancelAllWorkByTag("BackupWorker_ONE_TIME");
                WorkManager.getInstance(applicationContext).enqueueUniqueWork("BackupWorker_ONE_TIME", ExistingWorkPolicy.REPLACE, workRequest);

                Logger2.logMessage("! AlarmReceiver::onReceive(): BackupWorker STARTED by ALARM");
            } else if (System.currentTimeMillis() - latestWorkTimestamp <= 60 * 60 * 1000) {
                //SKIP. AlarmManager fired too soon
                NetworkUtils.logEvent2(applicationContext, "BW_false_interval");
                Logger2.logMessage("! AlarmReceiver::onReceive(): BackupWorker SKIPPED by ALARM [BW_false_interval]");
            } else if (!NetworkUtils.isWifiConnected(applicationContext)) {
                NetworkUtils.logEvent2(applicationContext, "BW_wifi_not_connected1");
                Logger2.logMessage("! AlarmReceiver::onReceive(): BackupWorker SKIPPED by ALARM [BW_wifi_not_connected1]");
            }
        }catch (Exception e){
            // Exceptions are swallowed here so that the rescheduling call below always runs.
            Logger2.logException(e);
            Logger2.logThrowable(e);
        }


        //set next alarm
        setAlarm2(applicationContext);
    }

    /**
     * Replaces any pending alarm with a new one-shot alarm. Because each onReceive calls this
     * again, a single chain of alarms continues for as long as the permission flag stays set.
     */
    public static void setAlarm2(Context context) {
        // Returning here skips both the cancel and the new alarm, so any alarm already pending is
        // left as it is.
        if (!AppConfig.getInstance(context).alarmPermission) {
            Logger2.logMessage("AlarmReceiver::setAlarm: Alarm - permission denied");
            return;
        }

        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        if (alarmManager == null) {
            Logger2.logMessage("@ AlarmReceiver::cancelAlarm: alarmManager == null");
        } else {
            // The cancel matches because getAlarmPendingIntent rebuilds an equal intent with the
            // same request code, which keeps at most one pending alarm.
            alarmManager.cancel(getAlarmPendingIntent(context));
        }

        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // Enables the boot receiver component each time an alarm is armed. DONT_KILL_APP keeps the
        // app process running while the component state changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        AlarmManager alarmService = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        // If the service is unavailable, the method returns without an alarm, so the chain stops
        // until something calls setAlarm2 again.
        if (alarmService == null) {
            NetworkUtils.logEvent2(context, "AR_null_alarm");

            Logger2.logMessage("@ AlarmReceiver::setAlarm: alarmManager == null");
            return;
        }
        try {
            PendingIntent pintent = getAlarmPendingIntent(context);
            // The default delay is 30 * 60 * 1000 = 1,800,000 ms. It is used when any link of the
            // config path is null or the per-app value is null.
            long wakeUpInterval = 30 * 60 * 1000;
            Config config = ConfigUtils.getSavedConfig(context);
            if (config != null && config.getSettings() != null &&
                    config.getSettings().getGeneral() != null &&
                    config.getSettings().getGeneral().getAlarmWakeupIntervalForApp(context.getPackageName()) != null) {

                AlarmWakeupIntervalPerApp interval = config.getSettings().getGeneral().getAlarmWakeupIntervalForApp(context.getPackageName());

                if (interval.getValue() != null) {
                    // The config value is in seconds. For example, 900 becomes 900,000 ms (15
                    // minutes), and the 1000L operand makes the product a long.
                    wakeUpInterval = interval.getValue() * 1000L;
                }
            }

            Logger2.logMessage("AlarmReceiver::setAlarm(): wakeUpInterval: " + wakeUpInterval);
            Calendar futureInMillis = Calendar.getInstance();
            futureInMillis.setTimeInMillis(futureInMillis.getTimeInMillis() + wakeUpInterval);

            // From API 23, setAlarmClock is used, which the platform treats as a user-visible
            // alarm clock that Doze does not defer. Older versions use an exact RTC_WAKEUP alarm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmService.setAlarmClock(new AlarmManager.AlarmClockInfo(futureInMillis.getTimeInMillis(), pintent), pintent);
            } else {
                alarmService.setExact(AlarmManager.RTC_WAKEUP, futureInMillis.getTimeInMillis(), pintent);
            }
        } catch (Exception e) {
            NetworkUtils.logEvent2(context, "AR_exception");

            Logger2.logThrowable(e);
            Logger2.logException(e);
        }
        // This is logged even when the try block above failed and no alarm was set.
        NetworkUtils.logEvent2(context, "AR_set_alarm");
        Logger2.logMessage("AlarmReceiver::setRepeating()");
    }

    /**
     * Request code 0, the explicit component and a fixed action make every call yield an equal
     * PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras, and from API 23 FLAG_ONE_SHOT lets
     * it be sent only once.
     */
    public static PendingIntent getAlarmPendingIntent(Context context) {
        Intent myIntent = new Intent(context, AlarmReceiver.class);
        myIntent.setAction("com.bradania.android.action.ALARM");

        return PendingIntent.getBroadcast(context, 0, myIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT
                        : PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
