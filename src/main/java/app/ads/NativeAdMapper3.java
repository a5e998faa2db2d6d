/*
 * Adapts a NativeAdMapping to the hg_2 type. Most overrides return one field of the mapping, such
 * as headline, body, advertiser, store, extras, or the video and impression flags. Image assets
 * are turned into new pc_2 objects built from each asset's drawable, URI and scale. View-related
 * calls get IObjectWrapper arguments and unwrap them. W passes the view on to setNativeView, while
 * o, t, x and z only require the mapping to be non-null. l, F and y return null.
 */
package app.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import mapper.NativeAdMapping;
import nativead.NativeAdAssets;
import video.VideoControl;
import com.google.android.gms.dynamic.IObjectWrapper;


@Keep2
public final class NativeAdMapper3
extends com.google.android.gms.internal.ads.hg_2 {
    /**
     * Set once in the constructor; every getter reads its fields at call time rather than caching
     * them.
     */
    public final NativeAdMapping nativeAd;

    @Override
    public final boolean B() {
        return this.nativeAd.hasVideoContent;
    }

    @Override
    public final List f() {
        List<NativeAdAssets.ImageAsset> list = this.nativeAd.images;
        // A null image list is passed on as null, while an empty list gives an empty result.
        if (list == null) return null;
        ArrayList<com.google.android.gms.internal.ads.pc_2> arrayList = new ArrayList<>();
        Iterator<NativeAdAssets.ImageAsset> iterator = list.iterator();
        while (iterator.hasNext()) {
            NativeAdAssets.ImageAsset image = iterator.next();
            // Each asset becomes a new pc_2 from its drawable, URI and scale, in the list's order.
            arrayList.add(new com.google.android.gms.internal.ads.pc_2(image.getDrawable(), image.getUri(), image.getScale()));
        }
        return arrayList;
    }

    @Override
    public final String g() {
        return this.nativeAd.headline;
    }

    @Override
    public final Bundle getExtras() {
        return this.nativeAd.extras;
    }

    @Override
    public final com.google.android.gms.internal.ads.ac_2 getVideoController() {
        VideoControl videoControl = this.nativeAd.videoControl;
        // Without a VideoControl there is no controller to return, so the caller gets null.
        if (videoControl != null) {
            return videoControl.getController();
        }
        return null;
    }

    @Override
    public final String h() {
        return this.nativeAd.advertiser;
    }

    @Override
    public final String i() {
        return this.nativeAd.body;
    }

    @Override
    public final String q() {
        return this.nativeAd.store;
    }

    @Override
    public final com.google.android.gms.internal.ads.uc_2 t0() {
        NativeAdAssets.ImageAsset logo = this.nativeAd.logo;
        // A missing logo yields null rather than an empty image.
        if (logo != null) {
            return new com.google.android.gms.internal.ads.pc_2(logo.getDrawable(), logo.getUri(), logo.getScale());
        }
        return null;
    }

    @Override
    public final boolean u() {
        return this.nativeAd.overrideImpressions;
    }

    @Override
    public final void W(IObjectWrapper objectWrapper) {
        // The wrapper must hold a View, or the cast throws ClassCastException.
        this.nativeAd.setNativeView((View)ObjectWrapper.unwrap(objectWrapper));
    }

    @Override
    public final IObjectWrapper l() {
        return null;
    }

    @Override
    public final void o() {
        // Only checks that the mapping is present, throwing NullPointerException if it is null.
        Objects.requireNonNull(this.nativeAd);
    }

    @Override
    public final void t(IObjectWrapper objectWrapper) {
        NativeAdMapping mapping = this.nativeAd;
        View view = (View)ObjectWrapper.unwrap(objectWrapper);
        Objects.requireNonNull(mapping);
    }

    @Override
    public final void x(IObjectWrapper objectWrapper) {
        NativeAdMapping mapping = this.nativeAd;
        View view = (View)ObjectWrapper.unwrap(objectWrapper);
        Objects.requireNonNull(mapping);
    }

    @Override
    public final IObjectWrapper F() {
        Objects.requireNonNull(this.nativeAd);
        return null;
    }

    @Override
    public final IObjectWrapper y() {
        Objects.requireNonNull(this.nativeAd);
        return null;
    }

    @Override
    public final void z(IObjectWrapper objectWrapper, IObjectWrapper objectWrapper2, IObjectWrapper objectWrapper3) {
        // The second and third wrappers must hold HashMaps and the first a View, or the casts
        // throw ClassCastException.
        HashMap hashMap = (HashMap)ObjectWrapper.unwrap(objectWrapper2);
        HashMap hashMap2 = (HashMap)ObjectWrapper.unwrap(objectWrapper3);
        NativeAdMapping mapping = this.nativeAd;
        View view = (View)ObjectWrapper.unwrap(objectWrapper);
        Objects.requireNonNull(mapping);
    }

    public NativeAdMapper3(NativeAdMapping mapping) {
        this.nativeAd = mapping;
    }
}
