/*
 * Wraps the e_2 listener that LocationListenerManager stores per key, so repeated requests on one
 * key reuse the same holder.
 */
package location.internal;

public final class LocationCallbackHolder extends com.google.android.gms.location.f_2 {
    public final com.google.android.gms.common.api.internal.e_2<q8.l_2> listenerKey;

    public LocationCallbackHolder(com.google.android.gms.common.api.internal.e_2<q8.l_2> listenerKey) {
        this.listenerKey = listenerKey;
    }
}
