package app.ads;

import android.os.IBinder;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Proxy over a remote native-ad view holder delegate creator. */
public class NativeDelegateImpl implements AdServiceInterface {
    public final IBinder remote;

    public NativeDelegateImpl(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
