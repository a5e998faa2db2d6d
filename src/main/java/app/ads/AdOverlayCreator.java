/*
 * Supplies the factory for the ad overlay creator. The constructor passes the implementation class
 * name to RemoteCreator, and getRemoteCreator turns a binder into an interface object. A null
 * binder gives null.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

@Keep2 public final class AdOverlayCreator extends RemoteCreator {
    public AdOverlayCreator() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process implementation found under this descriptor is returned as is. Any other
        // binder is wrapped in a new e_2.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        return queryLocalInterface instanceof com.google.android.gms.internal.ads.d_2
                ? (com.google.android.gms.internal.ads.d_2) queryLocalInterface
                : new com.google.android.gms.internal.ads.e_2(iBinder);
    }
}
