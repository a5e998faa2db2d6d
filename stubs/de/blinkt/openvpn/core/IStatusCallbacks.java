/* Stand-in for the OpenVPN engine's status callback interface (the engine can't be had). */
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.RemoteException;

public interface IStatusCallbacks {
    void newLogItem(LogItem item) throws RemoteException;

    void updateStateString(String state, String msg, int resid, ConnectionStatus level) throws RemoteException;

    void updateByteCount(long inBytes, long outBytes, long diffIn, long diffOut) throws RemoteException;

    void connectedVPN(String uuid) throws RemoteException;

    abstract class Stub extends Binder implements IStatusCallbacks {
    }
}
