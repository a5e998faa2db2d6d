/*
 * Runs one probe measurement as a WorkManager job. It copies the probe settings present in the
 * input Data into a Bundle, gives that Bundle to a new probe, and starts a location request that
 * carries the probe. It then keeps the worker thread busy until the probe's callback reports an
 * outcome or ten minutes pass. The callback and doWork share the two volatile flags, and the job
 * succeeds only if the callback reported no error before the deadline.
 */
package com.bradania.android.sdk.Workers;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.util.Analytics;
import app.config.util.Logger2;
import app.net.ping.AkamaiProbe;
import app.net.ping.LocationHandler;
import app.vpn.util.LocationHelperFactory;

public class AkamaiWorker extends Worker {

    /**
     * Written by the probe callback, which may run on another thread, and read by the loop in
     * doWork; volatile makes those writes visible to the loop. When the callback fires, exactly
     * one of the pair becomes true, and both stay false on timeout.
     */
    public volatile boolean isSuccess = false;
    public volatile boolean isError = false;

    /**
     * @param appContext   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public AkamaiWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        Logger2.logMessage("AkamaiWorker::onStartJob()");

        Data data = getInputData();
        Bundle bundle = new Bundle();

        // Each optional key is copied only when it is present, so the probe sees a missing key
        // rather than a default. For ints, -1 marks a missing key, so an input value of exactly -1
        // is also treated as missing.
        if (data.getString("protocol") != null) {
            bundle.putString("protocol", data.getString("protocol"));
        }
        if (data.getString("host") != null) {
            bundle.putString("host", data.getString("host"));
        }
        if (data.getInt("sleep", -1) != -1) {
            bundle.putInt("sleep", data.getInt("sleep", -1));
        }
        if (data.getInt("testDuration", -1) != -1) {
            bundle.putInt("testDuration", data.getInt("testDuration", -1));
        }
        if (data.getInt("port", -1) != -1) {
            bundle.putInt("port", data.getInt("port", -1));
        }
        // Unlike the optional keys, the boolean flags are always written, and they default to true
        // when the input lacks them.
        bundle.putBoolean("tcpNoDelay", data.getBoolean("tcpNoDelay", true));

        if (data.getString("city") != null) {
            bundle.putString("city", data.getString("city"));
        }
        bundle.putBoolean("routerPing", data.getBoolean("routerPing", true));
        if (data.getInt("pingCount", -1) != -1) {
            bundle.putInt("pingCount", data.getInt("pingCount", -1));
        }
        if (data.getInt("pingTimeout", -1) != -1) {
            bundle.putInt("pingTimeout", data.getInt("pingTimeout", -1));
        }
        if (data.getInt("pingDeadline", -1) != -1) {
            bundle.putInt("pingDeadline", data.getInt("pingDeadline", -1));
        }
        if (data.getInt("pingSleep", -1) != -1) {
            bundle.putInt("pingSleep", data.getInt("pingSleep", -1));
        }

        Context context = getApplicationContext();
        Analytics.initTracker(getApplicationContext());
        AkamaiProbe probe = new AkamaiProbe(new AkamaiProbe.ProbeCallback() {
            @Override
            public void onFinished(boolean isError) {
                Logger2.logMessage("AkamaiWorker::Exit callback fired | isError = " + isError);
                AkamaiWorker.this.isError = isError;
                AkamaiWorker.this.isSuccess = !isError;
            }
        });
        // The probe's extras, context and location helper are all set before the location request,
        // which receives the probe through its LocationHandler.
        probe.extras = bundle;
        probe.context = context.getApplicationContext();
        Logger2.logMessage(bundle.toString());
        probe.locationHelper = LocationHelperFactory.getLocationHelper(context);
        probe.locationHelper.requestLocation(10000L, new LocationHandler(probe, context));

        final long logTimeoutMills = 600_000; // 10 min.
        long startTime = System.currentTimeMillis();
        // Polls the flags with no pause until the callback sets one or 600,000 ms pass. For
        // example, if the callback fires after 45 s with isError false, the loop exits and the
        // result is success.
        while ((System.currentTimeMillis() - startTime < logTimeoutMills) && !isError && !isSuccess) {
            //do nothing here; waiting for the callback
        }
        Logger2.logMessage("AkamaiWorker: FINISHED! isSuccess: " + isSuccess +
                " | isError: " + isError +
                " | timeout: " + (System.currentTimeMillis() - startTime >= logTimeoutMills));

        // A timeout (both flags false) and a reported error both end as failure.
        if (isSuccess) {
            return Result.success();
        }else{
            return Result.failure();
        }
    }
}
