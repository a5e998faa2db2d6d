/* Stand-in for the OpenVPN engine's status service interface (the engine can't be had). */
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface IServiceStatus {
    ParcelFileDescriptor registerStatusCallback(IStatusCallbacks callback) throws RemoteException;

    void unregisterStatusCallback(IStatusCallbacks callback) throws RemoteException;

    String getLastConnectedVPN() throws RemoteException;

    /** Like the engine's, which runs in a process of its own: it keeps no local interface, so its callers take the callback path. */
    abstract class Stub extends Binder implements IServiceStatus {
        public static IServiceStatus asInterface(IBinder binder) {
            return binder instanceof IServiceStatus ? (IServiceStatus) binder : null;
        }
    }
}
