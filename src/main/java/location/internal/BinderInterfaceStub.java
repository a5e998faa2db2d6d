/*
 * Base for binder objects the remote service calls back into. The constructor registers the object
 * under its descriptor so queryLocalInterface finds it in the same process. onTransact checks the
 * interface token and then passes calls on to dispatchTransaction, which subclasses override.
 */
package location.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderInterfaceStub extends Binder implements IInterface {
    public BinderInterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int transactCode, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        boolean handled = false;
        // Codes up to 16777215 must carry this descriptor's token, or enforceInterface throws.
        // Higher codes go to Binder's own handling first, and only the ones it leaves unhandled
        // reach dispatchTransaction.
        if (transactCode <= 16777215) {
            parcel.enforceInterface(getInterfaceDescriptor());
        } else {
            handled = super.onTransact(transactCode, parcel, parcel2, flags);
        }
        return !handled ? dispatchTransaction(transactCode, parcel, parcel2, flags) : true;
    }

    public boolean dispatchTransaction(int transactCode, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        throw null;
    }
}
