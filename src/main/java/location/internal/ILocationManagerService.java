/*
 * Declares the remote location service calls that LocationManagerServiceProxy turns into binder
 * transactions and that LocationClient.q hands out. getLastLocation is the only call that returns
 * a value. Each method declares RemoteException for a failed transaction.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILocationManagerService extends IInterface {
    void registerLocationListener(q8.e0_2 callback, ILocationCallback listener) throws RemoteException;

    void removeLocationUpdatesIntent(PendingIntent intent, com.google.android.gms.common.api.internal.d_2 callback) throws RemoteException;

    void setMockMode(boolean v) throws RemoteException;

    /**
     * LocationListenerManager registers a listener with a LocationSettingsRequest whose first
     * argument is 1. It removes one with 2, or with the request built by forHolder.
     */
    void updateLocationSettings(LocationSettingsRequest request) throws RemoteException;

    void requestGeofences(q8.n_2 locationSettings, ISettingsCallbacks callback, String s) throws RemoteException;

    void updateLocationRequest(LocationRequestUpdateData data) throws RemoteException;

    void requestLocationUpdatesWithRequest(q8.e_2 request, PendingIntent intent, com.google.android.gms.common.api.internal.d_2 callback) throws RemoteException;

    void requestLocationUpdatesIntent(q8.k_2 data, PendingIntent intent, ILocationCallback locationCallback) throws RemoteException;

    Location getLastLocation(String packageName) throws RemoteException;
}
