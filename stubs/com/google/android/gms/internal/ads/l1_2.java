package com.google.android.gms.internal.ads;

import android.view.View;

import app.ads.ViewTracker2;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Layout helper that tracks an ad view's position. */
public class l1_2 {
    public void N(View view, ViewTracker2 tracker, int flags) {
    }
}
