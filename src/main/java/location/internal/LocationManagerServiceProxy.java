/*
 * Client-side proxy for ILocationManagerService. Each method fills a parcel from obtainParcel with
 * its arguments in a fixed order and sends it under a fixed transaction code, and the service must
 * read the same fields in the same order under the same code. Most methods send through
 * invokeRemote from RemoteProxyBase. getLastLocation calls transact itself because it needs a
 * reply parcel to read a Location from.
 */
package location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationManagerServiceProxy extends RemoteProxyBase implements ILocationManagerService {
    public LocationManagerServiceProxy(IBinder iBinder) {
        // This descriptor must equal the one LocationClient passes to queryLocalInterface.
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void registerLocationListener(q8.e0_2 listener, ILocationCallback callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, listener);
        ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, callback);
        // Each method has its own code: 74 here, 73 for removing intent updates, 12 for mock mode,
        // 59 for settings, 63 for geofences, 75 for request updates, 72 and 57 for the
        // PendingIntent requests, and 21 for the last location. Changing one breaks the match with
        // the service.
        invokeRemote(74, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void removeLocationUpdatesIntent(PendingIntent intent, com.google.android.gms.common.api.internal.d_2 callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, intent);
        ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, callback);
        invokeRemote(73, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void setMockMode(boolean isMocking) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        int defaultFlags = ParcelUtils.DEFAULT_FLAGS;
        // The boolean travels as an int, 1 for true and 0 for false.
        obtainAndWriteInterfaceToken.writeInt(isMocking ? 1 : 0);
        invokeRemote(12, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void updateLocationSettings(LocationSettingsRequest request) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, request);
        invokeRemote(59, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestGeofences(q8.n_2 locationSettings, ISettingsCallbacks callback, String callingPackage) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, locationSettings);
        ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, callback);
        obtainAndWriteInterfaceToken.writeString(callingPackage);
        invokeRemote(63, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void updateLocationRequest(LocationRequestUpdateData data) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, data);
        invokeRemote(75, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestLocationUpdatesWithRequest(q8.e_2 request, PendingIntent intent, com.google.android.gms.common.api.internal.d_2 callback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, request);
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, intent);
        ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, callback);
        invokeRemote(72, obtainAndWriteInterfaceToken);
    }

    @Override
    public final void requestLocationUpdatesIntent(q8.k_2 data, PendingIntent intent, ILocationCallback locationCallback) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, data);
        ParcelUtils.writeParcelable(obtainAndWriteInterfaceToken, intent);
        ParcelUtils.writeStrongInterface(obtainAndWriteInterfaceToken, locationCallback);
        invokeRemote(57, obtainAndWriteInterfaceToken);
    }

    @Override
    public final Location getLastLocation(String packageName) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        obtainAndWriteInterfaceToken.writeString(packageName);
        // A separate reply parcel receives the answer. It is read only after readException, which
        // throws if the service reported an error.
        Parcel obtainAndWriteInterfaceToken2 = Parcel.obtain();
        Location location;
        try {
            // Flags 0 make this a blocking two-way call, so the reply is filled in when transact
            // returns.
            this.binder.transact(21, obtainAndWriteInterfaceToken, obtainAndWriteInterfaceToken2, 0);
            obtainAndWriteInterfaceToken2.readException();
            location = ParcelUtils.createParcelable(obtainAndWriteInterfaceToken2, Location.CREATOR);
        } catch (RuntimeException | RemoteException e) {
            // A failure skips the recycle below, so the reply is recycled here before
            // rethrowing.
            obtainAndWriteInterfaceToken2.recycle();
            throw e;
        } finally {
            // The request parcel is recycled on every path. The reply is recycled either in the
            // catch on failure or after the try on success, never both.
            obtainAndWriteInterfaceToken.recycle();
        }
        obtainAndWriteInterfaceToken2.recycle();
        return location;
    }
}
