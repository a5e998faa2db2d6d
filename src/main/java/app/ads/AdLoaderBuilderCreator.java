/*
 * Gives RemoteCreator the name of the implementation class to load, then turns the binder it gets
 * back into an ib_2 interface object.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

@Keep2
public final class AdLoaderBuilderCreator extends RemoteCreator {

    public AdLoaderBuilderCreator() {
        super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        // A binder in this process already exposes an ib_2, so it is cast and reused; any other
        // binder is wrapped in a new jb_2.
        return queryLocalInterface instanceof com.google.android.gms.internal.ads.ib_2
                ? (com.google.android.gms.internal.ads.ib_2) queryLocalInterface
                : new com.google.android.gms.internal.ads.jb_2(iBinder);
    }
}
