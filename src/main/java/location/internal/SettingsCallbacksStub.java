/*
 * Receives settings results from the service under the ISettingsCallbacks descriptor. Transaction
 * 1 reads a q8.p_2 and passes it to the callback field of SettingsCallbackImpl, and other codes
 * return false.
 */
package location.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SettingsCallbacksStub extends BinderInterfaceStub implements ISettingsCallbacks {
    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        switch (transactionCode) {
            // The cast means only SettingsCallbackImpl instances can take this path, and the
            // callback is cleared after one delivery.
            case 1:
                ((SettingsCallbackImpl) this).callback.a(ParcelUtils.createParcelable(parcel, q8.p_2.CREATOR));
                ((SettingsCallbackImpl) this).callback = null;
                return true;
            default:
                return false;
        }
    }
}
