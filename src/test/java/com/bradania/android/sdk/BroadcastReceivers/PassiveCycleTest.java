package com.bradania.android.sdk.BroadcastReceivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.webkit.SslErrorHandler;

import androidx.room.MultiInstanceInvalidationService;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bradania.android.sdk.Room.AppDatabase;
import com.bradania.android.sdk.Services.PassiveMeasurementsService;
import com.bradania.android.sdk.Workers.PassiveWorker;
import com.google.gson.JsonElement;

import app.passive2.PassiveStateReceiver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import app.config.util.NetworkUtils;
import app.probe.ProbeWebView;
import app.probe.ResultHolder;
import backend.LocalBackend;
import backend.PassiveRoutes;

/**
 * Job 46: booted, the SDK fetches its configuration from the stand-in and runs the configured DNS
 * probe of localhost, whose result (127.0.0.1) reaches the logger; its alarm then runs the passive
 * service, whose sample lands in the Room database, and the next alarm on Wi-Fi uploads it. The
 * test plays the host: the boot broadcast, the alarm, the service binding, the fixes, the battery
 * and the network. It runs in the program's App, from the manifest's receivers, its workers on the
 * App's WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PassiveCycleTest.DeviceTelephony.class)
public class PassiveCycleTest {

    /** The device's telephony, which (unlike Robolectric's) reports the data connection state to a new listener at once. */
    @Implements(TelephonyManager.class)
    public static class DeviceTelephony extends ShadowTelephonyManager {
        @Override
        protected void initListener(PhoneStateListener listener, int flags) {
            super.initListener(listener, flags);
            if ((flags & PhoneStateListener.LISTEN_DATA_CONNECTION_STATE) != 0) {
                listener.onDataConnectionStateChanged(getDataState(), getDataNetworkType());
            }
        }
    }

    private Application app;

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Before
    public void host() {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("us");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        fix();
        network(NetworkCapabilities.TRANSPORT_CELLULAR);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        Intent invalidation = new Intent(app, MultiInstanceInvalidationService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(invalidation, invalidation.getComponent(),
                Robolectric.buildService(MultiInstanceInvalidationService.class, invalidation).create().get().onBind(invalidation));
        PassiveRoutes.CONFIGS.put("us", "{\"checkInterval\":3600,\"maxMobileMB\":100,"
                + "\"jobs\":[{\"id\":\"local\",\"gridSize\":0,\"commands\":[{\"id\":\"dns\",\"command\":\"DN2IP|localhost\",\"count\":1}]}],"
                + "\"settings\":{\"passiveMeasurement\":{\"appIds\":[\"" + app.getPackageName() + "\"],\"maxValidLocationTime\":1,"
                + "\"maxWorkerSessionTime\":12,\"maxWorkerSessionTimeInCharging\":12}}}");
    }

    /** A fresh GPS fix, as the location service reports it. */
    private void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(40.7128);
        location.setLongitude(-74.006);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** The active network, at home (not roaming), as the device reports it. */
    private void network(int transport) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The service the SDK's worker binds (made here, as Robolectric binds only made services). */
    private void bindableService() {
        Intent bind = new Intent("com.bradania.android.sdk.passive.START_SERVICE").setComponent(new ComponentName(app, PassiveMeasurementsService.class));
        PassiveMeasurementsService service = Robolectric.buildService(PassiveMeasurementsService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
    }

    /**
     * The host's part: lets time pass on the system clock (ten times as fast as real time, which
     * the SDK's threads need to run) and runs the main looper, with a fix a second, until the
     * check holds (at most 6000 steps).
     */
    private void until(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 6000 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i % 10 == 0) {
                fix();
            }
            Thread.sleep(10);
        }
        assertTrue(check.getAsBoolean());
    }

    private void fireAlarm() throws Exception {
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean logged(String call, String text) {
        for (JsonElement result : PassiveRoutes.results(call)) {
            if (result.toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    private boolean passiveRunSucceeded() {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork("PASSIVE_WORKER_ONE_TIME").get().stream()
                    .anyMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bootMeasuresAndTheAlarmsUploadThePassiveSamples() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        until(() -> logged("logc", "DN2IP|localhost") && logged("logc", "127.0.0.1"));
        assertTrue(PassiveRoutes.CONFIG_REQUESTS.contains("us"));

        bindableService();
        fireAlarm();
        until(() -> !AppDatabase.getInstance(app).getBackupDao().getByType("logPassive").isEmpty());
        long stored = AppDatabase.getInstance(app).getBackupDao().getByType("logPassive").get(0).id;

        // the service goes on sampling: the stored sample is uploaded and deleted, not every one
        network(NetworkCapabilities.TRANSPORT_WIFI);
        fireAlarm();
        until(() -> logged("logPM", "\"Latitude\":40.7128")
                && AppDatabase.getInstance(app).getBackupDao().getByType("logPassive").stream().noneMatch(row -> row.id == stored));
    }

    /** A page-load probe, started as ProbeCommands starts it (no certificate extra), doesn't go on past an invalid certificate. */
    @Test
    public void aPageLoadProbeStopsAtAnInvalidCertificate() {
        ProbeWebView probe = new ProbeWebView(new ResultHolder());
        probe.start(app, new Intent().putExtra("url", "https://localhost/"));
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] proceeded = new boolean[1];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
            }
        };
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("localhost", "localhost", new Date(), new Date()), "https://localhost/");
        shadowOf(probe.webView).getWebViewClient().onReceivedSslError(probe.webView, handler, error);
        assertFalse(proceeded[0]);
    }

    /** Runs the passive worker once, forced, as the SDK's alarm does. */
    private void runPassiveWorker() {
        WorkManager.getInstance(app).enqueueUniqueWork("PASSIVE_WORKER_ONE_TIME", ExistingWorkPolicy.REPLACE,
                new OneTimeWorkRequest.Builder(PassiveWorker.class).setInputData(new Data.Builder().putBoolean("IS_FORCE_KEY", true).build()).build());
    }

    @Test
    public void thePassiveWorkerBindsTheAppsOwnServiceWhenAnotherAppOffersANewerOne() throws Exception {
        ServiceInfo other = new ServiceInfo();
        other.packageName = "com.example.other";
        other.name = "com.example.other.PassiveService";
        other.exported = true;
        other.metaData = new Bundle();
        other.metaData.putInt("version", 2);
        shadowOf(app.getPackageManager()).addOrUpdateService(other);
        shadowOf(app.getPackageManager()).addIntentFilterForService(new ComponentName(other.packageName, other.name),
                new IntentFilter("com.bradania.android.sdk.passive.START_SERVICE"));
        Intent bind = new Intent("com.bradania.android.sdk.passive.START_SERVICE").setComponent(new ComponentName(app, PassiveMeasurementsService.class));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), new Binder());

        runPassiveWorker();
        until(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(intent -> "com.bradania.android.sdk.passive.START_SERVICE".equals(intent.getAction())));
        WorkManager.getInstance(app).cancelUniqueWork("PASSIVE_WORKER_ONE_TIME");
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(bind::filterEquals));
        // the probe's test status goes to this app's service too
        NetworkUtils.sendTestStatusMessage(app, true);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(sent -> other.packageName.equals(sent.getPackage())));
    }

    @Test
    public void aPassiveRunWithoutLocationPermissionLeavesNoStateReceiver() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        runPassiveWorker();
        until(this::passiveRunSucceeded);
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(wrapper -> wrapper.broadcastReceiver instanceof PassiveStateReceiver));
    }
}
