/*
 * Tracks the listeners registered with the location service in three maps keyed by e_2.a_2 keys,
 * and sends the matching service calls through serviceHolder. requestLocationUpdates adds or
 * reuses a holder and registers it. clearListeners unregisters and forgets every stored entry, and
 * disableMockMode turns mock mode off. Each map is guarded by locking that map itself.
 */
package location.internal;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public final class LocationListenerManager {
    public boolean mockMode = false;
    public final Context context;
    public final ServiceHolder serviceHolder;
    public final Map<com.google.android.gms.common.api.internal.e_2.a_2<Object>, LocationListenerStub> listenerStubs = new HashMap<>();
    public final Map<com.google.android.gms.common.api.internal.e_2.a_2<Object>, LocationListenerAdapter> callbackStubs = new HashMap<>();
    public final Map<com.google.android.gms.common.api.internal.e_2.a_2<q8.l_2>, LocationCallbackHolder> locationListeners = new HashMap<>();

    public LocationListenerManager(Context context, ServiceHolder serviceHolder) {
        this.context = context;
        this.serviceHolder = serviceHolder;
    }

    /**
     * A map is emptied only after all of its service calls succeed. If one call throws, that map
     * and the ones after it keep their entries.
     */
    public final void clearListeners() throws RemoteException {
        synchronized (listenerStubs) {
            for (LocationListenerStub listener : listenerStubs.values()) {
                if (listener != null) {
                    ((ILocationManagerService) serviceHolder.getService()).updateLocationSettings(new LocationSettingsRequest(2, null, listener, null, null, null));
                }
            }
            listenerStubs.clear();
        }
        synchronized (locationListeners) {
            // Null values are skipped, and each holder is unregistered with the request from
            // forHolder and no callback.
            for (LocationCallbackHolder listenerKey : locationListeners.values()) {
                if (listenerKey != null) {
                    ((ILocationManagerService) serviceHolder.getService()).updateLocationSettings(LocationSettingsRequest.forHolder(listenerKey, null));
                }
            }
            locationListeners.clear();
        }
        synchronized (callbackStubs) {
            for (LocationListenerAdapter listener : callbackStubs.values()) {
                if (listener != null) {
                    ((ILocationManagerService) serviceHolder.getService()).updateLocationRequest(new LocationRequestUpdateData(2, null, listener, null));
                }
            }
            callbackStubs.clear();
        }
    }

    public final void requestLocationUpdates(LocationRequestRecord locationRequest, com.google.android.gms.common.api.internal.e_2<q8.l_2> locationListener, IFusedLocationCallback callback) throws RemoteException {
        serviceHolder.client.p();
        LocationCallbackHolder holder;
        synchronized (locationListeners) {
            // Keyed by the listener's c field. An existing holder for that key is reused, so
            // repeated requests send the same holder again.
            holder = locationListeners.get(locationListener.c);
            if(holder == null) {
                holder = new LocationCallbackHolder(locationListener);
            }
            locationListeners.put(locationListener.c, holder);
        }
        // The service call runs outside the lock, after the map already holds the holder, so a
        // failing call still leaves the holder there for clearListeners.
        ILocationManagerService service = (ILocationManagerService) serviceHolder.getService();
        LocationSettingsRequest request = new LocationSettingsRequest(1, locationRequest, null, null, holder, callback != null ? callback.asBinder() : null);
        service.updateLocationSettings(request);
    }

    public final void disableMockMode() throws RemoteException {
        // Does nothing unless mockMode is set. The flag is reset only after setMockMode returns,
        // so a failure leaves it true and a later call tries again.
        if (mockMode) {
            serviceHolder.client.p();
            ((ILocationManagerService) serviceHolder.getService()).setMockMode(false);
            mockMode = false;
        }
    }
}
