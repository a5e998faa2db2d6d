package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Bundle;

import ads.overlay.CloseListener;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/** Base of the ad overlays: the overlay delegate of the activity that hosts it (b); y5 is its onCreate, n its close reason. */
public class a_2 implements CloseListener {
    public final Activity b;
    public int n;

    public a_2(Activity activity) {
        this.b = activity;
    }

    public void y5(Bundle savedState) {
    }

    public void G5() {
    }
}
