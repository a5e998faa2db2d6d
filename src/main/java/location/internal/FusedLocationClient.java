/*
 * Extends LocationClient with a LocationListenerManager that shares the client's serviceHolder, so
 * listener bookkeeping and service calls use one connection. removeLocationListener locks the
 * manager's map and then the holder before it talks to the service. disconnect locks the manager
 * itself and tears down listeners and mock mode before the base disconnect runs.
 */
package location.internal;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;

public final class FusedLocationClient extends LocationClient {
    public final LocationListenerManager listenerManager;

    /**
     * Builds its settings from the context through createClientSettings, while the other
     * constructor takes them ready-made.
     */
    public FusedLocationClient(Context context, Looper looper, com.google.android.gms.common.api.c_2.a_2 connectedListener, com.google.android.gms.common.api.c_2.b_2 connectionFailedListener, String clientName) {
        super(context, looper, connectedListener, connectionFailedListener, clientName, createClientSettings(context));
        listenerManager = new LocationListenerManager(context, serviceHolder);
    }

    public final void removeLocationListener(com.google.android.gms.common.api.internal.e_2.a_2<q8.l_2> listenerKey, IFusedLocationCallback callback) throws RemoteException {
        LocationListenerManager manager = listenerManager;
        // Runs before the key check and any map access, as requestLocationUpdates and
        // disableMockMode in the manager also do.
        manager.serviceHolder.client.p();
        com.google.android.gms.common.internal.i_2.i(listenerKey, "Invalid null listener key");
        synchronized (manager.locationListeners) {
            // The holder leaves the map before the service is told, so if updateLocationSettings
            // throws, the listener is already gone locally. A key with no holder makes no service
            // call at all.
            LocationCallbackHolder holder = manager.locationListeners.remove(listenerKey);
            if (holder != null) {
                // Fields b and c of the holder's key are cleared under the holder's own lock,
                // while the locationListeners lock is still held.
                synchronized (holder) {
                    com.google.android.gms.common.api.internal.e_2 listenerHolder = holder.listenerKey;
                    listenerHolder.b = null;
                    listenerHolder.c = null;
                }
                ((ILocationManagerService) manager.serviceHolder.getService()).updateLocationSettings(LocationSettingsRequest.forHolder(holder, callback));
            }
        }
    }

    public FusedLocationClient(Context context, Looper looper, com.google.android.gms.common.api.c_2.a_2 connectedListener, com.google.android.gms.common.api.c_2.b_2 connectionFailedListener, String clientName, q7.c_2 clientSettings) {
        super(context, looper, connectedListener, connectionFailedListener, clientName, clientSettings);
        listenerManager = new LocationListenerManager(context, serviceHolder);
    }

    @Override
    public final void disconnect() {
        // Locking the manager keeps two disconnects from interleaving, and teardown runs only
        // while the client is still connected.
        synchronized (listenerManager) {
            if (isConnected()) {
                try {
                    this.listenerManager.clearListeners();
                    this.listenerManager.disableMockMode();
                } catch (Exception exception) {
                }
            }
            // Exceptions from clearListeners or disableMockMode are swallowed, so the base
            // disconnect still runs after a failed teardown.
            super.disconnect();
        }
    }

    // builds the client settings with an empty scope set and the default sign-in options
    private static q7.c_2 createClientSettings(final Context context) {
        HashSet scopes = new HashSet<>();
        new HashSet<>();
        t.a_2 apiSettings = new t.a_2<>();
        t.i_2 apiOptions = new t.a_2<>();
        Object staticValue = m7.c_2.c;
        m7.c_2 sharedInstance = m7.c_2.d;
        com.google.android.gms.common.api.a_2.a_3<w8.a_2, v8.a_2> clientBuilder = v8.c_2.a;
        new ArrayList<>();
        new ArrayList<>();
        context.getMainLooper();
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        v8.a_2 defaultOptions = v8.a_2.a;
        com.google.android.gms.common.api.a_2<v8.a_2> api = v8.c_2.b;
        // apiOptions is a new empty map, so options resolves to defaultOptions.
        v8.a_2 options = apiOptions.containsKey(api) ? (v8.a_2) apiOptions.get(api) : defaultOptions;
        return new q7.c_2(null, scopes, apiSettings, 0, null, packageName, className, options);
    }
}
