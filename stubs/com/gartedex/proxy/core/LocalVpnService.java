/* Stand-in for the proxy engine's local VPN service (a tunnel can't be made here). Started with the
   proxy server ("hostPort" as scheme://address:port, "host") and the credentials in ProxyConfig, it
   reports through the status listeners, one step per main-looper turn: "Connecting", then
   "Connected" (or "dial_error" without a usable server or credentials); the stop action reports
   "Disconnected". */
package com.gartedex.proxy.core;

import android.content.Intent;
import android.net.Uri;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalVpnService extends VpnService {
    public static volatile boolean IsRunning = false;
    private static final List<OnStatusChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static void addOnStatusChangedListener(OnStatusChangedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeOnStatusChangedListener(OnStatusChangedListener listener) {
        listeners.remove(listener);
    }

    public static void onStatusChanged(String status, Boolean isRunning) {
        for (OnStatusChangedListener l : listeners) l.onStatusChanged(status, isRunning);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("ACTION_PROXY_STOP_SERVICE".equals(action)) {
            if (IsRunning) {
                IsRunning = false;
                handler.post(() -> onStatusChanged("Disconnected", false));
            }
            stopSelf();
            return START_NOT_STICKY;
        }
        if ("TRANSFER_BYTES".equals(action) || intent == null) return START_NOT_STICKY;
        String hostPort = intent.getStringExtra("hostPort");
        Uri server = hostPort == null ? null : Uri.parse(hostPort);
        boolean usable = server != null && server.getHost() != null && server.getPort() > 0 && ProxyConfig.Instance.hasAuth();
        handler.post(() -> onStatusChanged("Connecting", true));
        handler.post(() -> {
            if (usable) {
                IsRunning = true;
                onStatusChanged("Connected", true);
            } else {
                IsRunning = false;
                onStatusChanged("dial_error", false);
            }
        });
        return START_NOT_STICKY;
    }
}
