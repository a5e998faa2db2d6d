/*
 * Base client for the location service. It supplies the descriptor and start action strings, a
 * client_name extras bundle, and q, which turns the bound IBinder into an ILocationManagerService.
 * FusedLocationClient builds on it, and ServiceHolder reaches the bound service through it.
 */
package location.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public class LocationClient extends com.google.android.gms.common.internal.e_2 {
    public final ServiceHolder serviceHolder = new ServiceHolder(this);
    public final String clientName;

    public LocationClient(Context context, Looper looper, com.google.android.gms.common.api.c_2.a_2 connectedListener, com.google.android.gms.common.api.c_2.b_2 connectionFailedListener, String clientName, q7.c_2 clientSettings) {
        super(context, looper, 23, clientSettings, connectedListener, connectionFailedListener);
        this.clientName = clientName;
    }

    @Override
    public int j() {
        return 11925000;
    }

    @Override
    public IInterface q(IBinder iBinder) {
        if(iBinder == null)
            return null;
        // This descriptor must match the one w returns and the proxy's. A service in the same
        // process is used directly; otherwise calls go through a LocationManagerServiceProxy.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        return iInterface instanceof ILocationManagerService ? (ILocationManagerService) iInterface : new LocationManagerServiceProxy(iBinder);
    }

    @Override
    public Bundle t() {
        Bundle extraArgs = new Bundle();
        extraArgs.putString("client_name", clientName);
        return extraArgs;
    }

    @Override
    public String w() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public String x() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

}
