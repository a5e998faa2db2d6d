/*
 * Parcelable message for ILocationManagerService.updateLocationRequest, holding a version, an
 * optional LocationRequestInternal and two optional callbacks. The callbacks are kept as
 * interfaces but travel as binders. writeToParcel writes each one's asBinder, and the constructor,
 * which LocationRequestUpdateDataCreator calls with the binders it reads, turns each back into an
 * interface.
 */
package location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestUpdateData extends r7.a_2 {
    public int version;
    public LocationRequestInternal request;
    public q8.q0_2 orientationListener;
    public IFusedLocationCallback fusedCallback;

    public static final Parcelable.Creator<LocationRequestUpdateData> CREATOR = new LocationRequestUpdateDataCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = r7.c_2.k(parcel, 20293);
        int version = this.version;
        // Field 1 is written by hand, as r7.c_2.l followed by the raw int, unlike fields 2 to 4.
        r7.c_2.l(parcel, 1, 4);
        parcel.writeInt(version);
        r7.c_2.e(parcel, 2, request, flags, false);
        // A null callback is written as a null binder rather than left out.
        r7.c_2.c(parcel, 3, orientationListener == null ? null : orientationListener.asBinder(), false);
        r7.c_2.c(parcel, 4, fusedCallback != null ? fusedCallback.asBinder() : null, false);
        r7.c_2.n(parcel, headerPosition);
    }

    public LocationRequestUpdateData(int version, LocationRequestInternal request, IBinder orientationListenerBinder, IBinder fusedCallbackBinder) {
        this.version = version;
        this.request = request;
        IFusedLocationCallback fusedLocationCallback = null;
        q8.q0_2 orientationListener;
        if (orientationListenerBinder == null) {
            orientationListener = null;
        } else {
            int stubValue = com.google.android.gms.location.e_2.a;
            // A binder from this process yields its local object, which is used directly. A binder
            // from another process has no local interface and is wrapped in a q8.r0_2.
            IInterface orientationInterface = orientationListenerBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
            orientationListener = orientationInterface instanceof q8.q0_2 ? (q8.q0_2) orientationInterface : new q8.r0_2(orientationListenerBinder);
        }
        this.orientationListener = orientationListener;
        if (fusedCallbackBinder != null) {
            // The fused callback gets the same choice: a local IFusedLocationCallback is used as
            // it is, and anything else is wrapped in a FusedLocationCallbackProxy.
            IInterface queryLocalInterface = fusedCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            fusedLocationCallback = queryLocalInterface instanceof IFusedLocationCallback ? (IFusedLocationCallback) queryLocalInterface : new FusedLocationCallbackProxy(fusedCallbackBinder);
        }
        this.fusedCallback = fusedLocationCallback;
    }
}
