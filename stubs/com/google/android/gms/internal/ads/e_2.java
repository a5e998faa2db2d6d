package com.google.android.gms.internal.ads;

import android.os.IBinder;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Proxy of the ad overlay creator over a binder of another process. */
public class e_2 implements d_2 {
    public final IBinder remote;

    public e_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
