package com.google.android.gms.internal.ads;

import android.view.View;

import app.ads.AdImage;
import app.ads.NativeAdDelegate;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

import location.internal.BinderInterfaceStub;

/* Stand-in for a class of the bundled ad SDK (an internal of Google's ads library, which is not served) that the tree lacks: only the members the restored ad code calls. */
/**
 * Local side of a native content ad: the wrapped media view (A), attribution (C), images (f),
 * headline (g), call to action (h), body (i), advertiser (q), logo (t0), and the ad's views and
 * listener.
 */
public abstract class cd_2 extends BinderInterfaceStub {
    public cd_2() {
        super("com.google.android.gms.internal.ads.cd_2");
    }

    public abstract IObjectWrapper A();
    public abstract rc_2 C();
    public abstract String getStore();
    public abstract void setMediaView(NativeAdDelegate mediaView);
    public abstract AdImage getStarRating();
    public abstract View getAdView();
    public abstract List f();
    public abstract String g();
    public abstract ac_2 getVideoController();
    public abstract String h();
    public abstract String i();
    public abstract String getAdType();
    public abstract String q();
    public abstract uc_2 t0();
}
