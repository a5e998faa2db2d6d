package com.lorrovia.sdk.android.common;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import javax.inject.Inject;

/**
 * Measures the device's traffic during a session: once a second while a session runs it posts a
 * TrafficUpdate with the bytes moved in that second and since the session started.
 */
public class TrafficMonitor {
    private static final long INTERVAL_MS = 1000;
    private final MutableLiveData<TrafficUpdate> trafficStatus = new MutableLiveData<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String sessionState;
    private long startRx, startTx, lastRx, lastTx;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long rx = Math.max(0, TrafficStats.getTotalRxBytes()), tx = Math.max(0, TrafficStats.getTotalTxBytes());
            trafficStatus.setValue(new TrafficUpdate(Math.max(0, rx - lastRx), Math.max(0, tx - lastTx),
                    Math.max(0, rx - startRx), Math.max(0, tx - startTx)));
            lastRx = rx;
            lastTx = tx;
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Inject
    public TrafficMonitor() {
    }

    /** The state name sessions are measured in. */
    public void init(String state) {
        sessionState = state;
    }

    public MutableLiveData<TrafficUpdate> getTrafficStatus() {
        return trafficStatus;
    }

    public void startSession() {
        if (running) return;
        running = true;
        startRx = lastRx = Math.max(0, TrafficStats.getTotalRxBytes());
        startTx = lastTx = Math.max(0, TrafficStats.getTotalTxBytes());
        handler.postDelayed(tick, INTERVAL_MS);
    }

    public void endSession() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
