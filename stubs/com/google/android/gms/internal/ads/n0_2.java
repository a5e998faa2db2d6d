package com.google.android.gms.internal.ads;

import android.util.Log;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The ads logging utility: b(level) tells whether that level is logged. */
public class n0_2 {
    public static boolean b(int level) {
        return Log.isLoggable("Ads", level);
    }
}
