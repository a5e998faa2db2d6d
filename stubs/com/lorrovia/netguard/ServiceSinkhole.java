/* Stand-in for the kill switch's sinkhole VPN service (a device tunnel can't be made here). start makes it
   enforce: the service runs and, with "lockdown" set in the default preferences, blocks all traffic
   outside the VPN; stop ends it; reload re-reads the lockdown setting. */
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
}
