/*
 * Resolves the remote creator for a binder. A null binder gives null, an in-process object that
 * implements AdServiceInterface is returned directly, and anything else is wrapped in a
 * NativeDelegateImpl proxy.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

@Keep2
public final class NativeAdViewHolderCreator extends RemoteCreator {
    public NativeAdViewHolderCreator() {
        super("com.google.android.gms.ads.NativeAdViewHolderDelegateCreatorImpl");
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator");
        return queryLocalInterface instanceof AdServiceInterface ? (AdServiceInterface) queryLocalInterface : new NativeDelegateImpl(iBinder);
    }
}
