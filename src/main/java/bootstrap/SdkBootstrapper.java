package bootstrap;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bradania.android.sdk.Workers.AlarmReceiver;
import com.bradania.android.sdk.Workers.BackupWorker;
import com.bradania.android.sdk.Workers.ConfigWorker;
import com.bradania.android.sdk.Workers.PassiveWorker;

import java.util.concurrent.TimeUnit;

import app.config.util.Logger2;

/**
 * Entry of the measurement SDK, called by the boot and update receivers: arms the wake-up alarm and
 * keeps the periodic passive, config and backup workers scheduled under the unique names that
 * AlarmReceiver and the workers check. Work already scheduled is kept.
 */
public final class SdkBootstrapper {

    private SdkBootstrapper() {
    }

    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        Logger2.logMessage("SdkBootstrapper::init()");
        AlarmReceiver.setAlarm2(appContext);

        WorkManager workManager = WorkManager.getInstance(appContext);
        // 30 minutes, the alarm's default interval, for passive and config runs; 60 for backup.
        workManager.enqueueUniquePeriodicWork("PASSIVE_WORKER", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(PassiveWorker.class, 30, TimeUnit.MINUTES).addTag("PASSIVE_WORKER").build());
        workManager.enqueueUniquePeriodicWork("CONFIG_COMMAND_WORKER", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(ConfigWorker.class, 30, TimeUnit.MINUTES).addTag("CONFIG_COMMAND_WORKER").build());
        workManager.enqueueUniquePeriodicWork("BackupWorker", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(BackupWorker.class, 60, TimeUnit.MINUTES).addTag("BackupWorker").build());
    }
}
