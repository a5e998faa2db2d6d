package com.lorrovia.sdk.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the SDK running while the system's always-on VPN setting has started it; the
 * "stopService" action ends it.
 */
public class AtomAlwaysOnService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "stopService".equals(intent.getAction())) stopSelf();
        return START_NOT_STICKY;
    }
}
