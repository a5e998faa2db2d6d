package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** The SDK's utilities: h is the main thread's handler; e starts an activity, u adjusts an intent (nothing to adjust here). */
public class o0_2 {
    public static final Handler h = new Handler(Looper.getMainLooper());

    public static void e(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void u(Context context, Intent intent) {
    }
}
