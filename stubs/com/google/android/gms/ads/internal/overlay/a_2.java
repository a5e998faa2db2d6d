package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Base of the ad overlays: the overlay delegate of the activity that hosts it. */
public class a_2 {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }
}
