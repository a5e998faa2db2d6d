/*
 * Receives a named event for an ad and passes it on to a click listener, wrapping the ad with
 * CustomAdWrapper.from first.
 */
package app.ads;

import app.nativead.CustomTemplateAd;

import com.google.ads.mediation.AbstractAdViewAdapter;

@Keep2
public final class AppEventForwarder extends com.google.android.gms.internal.ads.pd_2 {
    public final CustomTemplateAd.ClickListener listener;

    public AppEventForwarder(CustomTemplateAd.ClickListener listener) {
        this.listener = listener;
    }

    /**
     * The cast requires the constructor's listener to be an AbstractAdViewAdapter.f_2; any other
     * ClickListener throws ClassCastException here.
     */
    @Override
    public final void X(com.google.android.gms.internal.ads.ed_2 ad, String name) {
        ((AbstractAdViewAdapter.f_2) this.listener).h(CustomAdWrapper.from(ad), name);
    }
}
