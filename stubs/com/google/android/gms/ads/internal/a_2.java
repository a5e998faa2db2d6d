package com.google.android.gms.ads.internal;

import ads.handlers.Account;
import ads.handlers.BackgroundStyleListener;

import com.google.android.gms.internal.ads.k0_2;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/**
 * An interstitial or rewarded ad's manager: its state (f), the blur option (r) and radius (s); l6 grants a
 * reward, p6 and q6 tell that the ad's video started and completed. No ad is shown in this build, so these
 * calls reach no one.
 */
public class a_2 implements Account, BackgroundStyleListener {
    public final State f = new State();
    public boolean r;
    public float s;

    /** The state of the ad: whether its background is transparent (a0). */
    public static class State {
        public boolean a0;
    }

    public void l6(k0_2 reward) {
    }

    public void p6() {
    }

    public void q6() {
    }
}
