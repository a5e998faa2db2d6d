package com.google.android.gms.internal.ads;

import android.view.View;

import app.ads.AdImage;
import app.ads.NativeAdDelegate;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

import location.internal.BinderInterfaceStub;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/**
 * Local side of a unified native ad: the wrapped listener (A), attribution (C), images (f),
 * headline (g), call to action (h), body (i), media view (l), price (m), icon (n), rating (p),
 * advertiser (q), store (r), and the ad's views and listener.
 */
public abstract class ce_2 extends BinderInterfaceStub {
    public ce_2() {
        super("com.google.android.gms.internal.ads.ce_2");
    }

    public abstract View getAdView();
    public abstract List f();
    public abstract String g();
    public abstract String i();
    public abstract String h();
    public abstract String q();
    public abstract uc_2 n();
    public abstract double p();
    public abstract String r();
    public abstract String m();
    public abstract ac_2 getVideoController();
    public abstract IObjectWrapper l();
    public abstract String getBlankText();
    public abstract AdImage getLogo();
    public abstract rc_2 C();
    public abstract IObjectWrapper A();
    public abstract String getVersion();
    public abstract void setObserver(NativeAdDelegate observer);
}
