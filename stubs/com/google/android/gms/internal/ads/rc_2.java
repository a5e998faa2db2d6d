package com.google.android.gms.internal.ads;

import android.os.IInterface;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Remote interface of a native ad's attribution. */
public interface rc_2 extends IInterface {
}
