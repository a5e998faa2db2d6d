/*
 * Turns the running thread into a Looper thread and registers a SignalListener on
 * monitor.telephonyManager for call, data connection, service and signal events. It then starts a
 * ListenerTimeoutThread watchdog and blocks in Looper.loop until that watchdog quits loopers[0].
 */
package app.signal;

import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.config.util.Logger2;

import java.util.Objects;

public class SignalLooperThread implements Runnable
{
    // #region FIELDS:final
    public final PhoneState monitor;
    // #endregion FIELDS
    
    // #region constructors
    public SignalLooperThread(PhoneState monitor)
    {
        // #region FIELDS:final:init
        this.monitor = monitor;
        // #endregion FIELDS:final:init
    }
    // #endregion constructors
    
    // #region methods:public
    @Override
    public void run()
    {
        // prepare must come before the listener is built, because the listener's callbacks bind to
        // this thread's looper; prepare throws if the thread already has one.
        Looper.prepare();
        monitor.loopers[0] = Looper.myLooper();
        Objects.requireNonNull(monitor);
        PhoneStateListener listener = new SignalListener(monitor);
        // The listener and looper are stored before the watchdog starts, so the watchdog can
        // unregister the one and quit the other.
        monitor.phoneStateListener = listener;
        try
        {
            TelephonyManager manager = monitor.telephonyManager;
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE | 
                                     PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | 
                                     PhoneStateListener.LISTEN_SERVICE_STATE | 
                                     PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            // Any earlier watchdog is interrupted, so one watchdog at a time manages the monitor.
            final Thread thread = monitor.listenerThread;
            if (thread != null)
            {
                thread.interrupt();
            }
            (monitor.listenerThread = new Thread(new ListenerTimeoutThread(monitor))).setName("PStateListenerTimeoutThread");
            monitor.listenerThread.start();
        }
        catch (Exception ex)
        {
            Logger2.logThrowable(ex);
            Logger2.logException(ex);
            // No watchdog was started to quit the loop, so do not enter it.
            return;
        }
        // Blocks here, delivering callbacks, until the watchdog calls quit on this looper.
        Looper.loop();
    }
    // #endregion methods:public
}
