/*
 * Runs on its own thread: it prepares a Looper, registers a SignalStateListener for telephony
 * events, and then blocks in Looper.loop so the callbacks are delivered to that thread. The two
 * maps and the last-hash strings are the shared state that the listener reads and fills.
 */
package app.probe;

import android.content.Context;
import android.os.Looper;

import app.stats.TelephonyProvider;

import java.util.HashMap;

public final class SignalCollector implements Runnable {
    public final HashMap serviceStates;
    public final HashMap signalStrengths;
    public String lastServiceState;
    public String lastSignalStrength;
    public final Context context;

    public SignalCollector(HashMap serviceStates, HashMap signalStrengths, Context context) {
        this.serviceStates = serviceStates;
        this.signalStrengths = signalStrengths;
        this.context = context;
        lastServiceState = "";
        lastSignalStrength = "";
    }

    @Override
    public void run() {
        // The listener is created after prepare so that it binds to this thread's Looper. prepare
        // throws if the thread already has one.
        Looper.prepare();
        ProbeCommands.signalListener = new SignalStateListener(this);
        // 257 = service state and signal strength events
        TelephonyProvider.getInstance().getTelephonyManager(context).listen(ProbeCommands.signalListener, 257);
        // loop blocks until the Looper quits, so run does not return while listening.
        Looper.loop();
    }
}
