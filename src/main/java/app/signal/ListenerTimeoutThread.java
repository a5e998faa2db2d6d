/*
 * Acts as a watchdog for the listener that SignalLooperThread registers. Once a second it clears
 * the shared monitor's values when either the phone-state or the signal timestamp is 30 seconds
 * old, and it stops when the phone-state timestamp is stale or the thread is interrupted. On exit
 * it unregisters the listener and quits the looper stored in monitor.loopers, which ends
 * SignalLooperThread's Looper.loop.
 */
package app.signal;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.config.util.Logger2;
import app.config.util.NetworkUtils;

public class ListenerTimeoutThread implements Runnable
{
    // #region FIELDS:final
    public final PhoneState monitor;
    // #endregion FIELDS
    
    // #region constructors
    public ListenerTimeoutThread(PhoneState monitor)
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
        Logger2.logMessage("MainHandlerThread::startListenersTimeoutThread: START!");
        try
        {
            // SignalLooperThread interrupts an earlier watchdog before starting a new one; the
            // flag is checked once per pass.
            while (!Thread.interrupted())
            {
                NetworkUtils.sleepQuietly(1000L);
                // Exactly 30000 ms counts: an update made 30000 or 31000 ms ago is stale, while
                // one made 29999 ms ago is not.
                final boolean isPhoneStateTimeout = (System.currentTimeMillis() - monitor.lastUpdateTime) >= 30000;
                final boolean isServiceTimeout = (System.currentTimeMillis() - monitor.lastServiceTime) >= 30000;
                if (isPhoneStateTimeout || isServiceTimeout)
                {
                    monitor.resetValues();
                }
                // only a stale phone state ends the listening; a stale signal just clears the values
                if (isPhoneStateTimeout)
                {
                    break;
                }
            }
        }
        catch (Exception ex)
        {
            Logger2.logThrowable(ex);
        }
        finally
        {
            final TelephonyManager telephonyManager = monitor.telephonyManager;
            if (telephonyManager != null)
            {
                final PhoneStateListener psListener = monitor.phoneStateListener;
                if (psListener != null)
                {
                    telephonyManager.listen(psListener, PhoneStateListener.LISTEN_NONE);
                    monitor.phoneStateListener = null;
                    // Quitting loopers[0] lets Looper.loop in SignalLooperThread return; that
                    // thread stores the looper before the listener, so it is set whenever a
                    // listener is found.
                    monitor.loopers[0].quit();
                }
            }
        }
        Logger2.logMessage("MainHandlerThread::startListenersTimeoutThread: FINISH!");
    }
    // #endregion methods:public
}
