/* Stand-in for the kill switch's sinkhole VPN service (a device tunnel can't be made here). start makes it
   enforce: the service runs and, with "lockdown" set in the default preferences, blocks all traffic
   outside the VPN; stop ends it; reload re-reads the lockdown setting. As on a device, only one VPN runs at
   a time: when an engine stand-in establishes its tunnel, the system revokes the sinkhole, which then turns
   itself off ("enabled" cleared). */
package com.lorrovia.netguard;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.preference.PreferenceManager;

public class ServiceSinkhole extends VpnService {
    public enum State {none, waiting, enforcing}

    public static volatile State state = State.none;
    /** Whether traffic outside the VPN is blocked now. */
    public static volatile boolean lockdown;

    public static void start(String reason, Context context) {
        state = State.enforcing;
        lockdown = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("lockdown", false);
        context.startService(new Intent(context, ServiceSinkhole.class).putExtra("reason", reason));
    }

    public static void stop(String reason, Context context, boolean vpnOnly) {
        state = State.none;
        lockdown = false;
        context.stopService(new Intent(context, ServiceSinkhole.class));
    }

    public static void reload(String reason, Context context, boolean interactive) {
        lockdown = state == State.enforcing && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("lockdown", false);
    }

    /** The system's part when another VPN establishes its tunnel: a running sinkhole is revoked. */
    public static void revokedByOtherVpn(Context context) {
        if (state == State.none) return;
        state = State.none;
        lockdown = false;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("enabled", false).apply();
        context.stopService(new Intent(context, ServiceSinkhole.class));
    }
}
