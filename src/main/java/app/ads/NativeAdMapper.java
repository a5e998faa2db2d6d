/*
 * Adapts a mapped native ad from y6.l_2 to the kg_2 interface. Each getter reads one field of
 * mappedAd and converts it to the form kg_2 expects, wrapping objects in ObjectWrapper and images
 * in pc_2. Absent optional fields come back as null, or as -1.0 for the star rating. z hands the
 * ad to a native ad view, or to a container registered for that view.
 */
package app.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.kg_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.pc_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@Keep2
public final class NativeAdMapper extends kg_2 {
    public final y6.l_2 mappedAd;

    public NativeAdMapper(y6.l_2 mappedAd) {
        this.mappedAd = mappedAd;
    }

    @Override
    public final void z(IObjectWrapper view, IObjectWrapper providedAssets, IObjectWrapper detectedAssets) {
        y6.l_2 ad = mappedAd;
        View viewInstance = (View) ObjectWrapper.unwrap(view);
        HashMap<String, View> clickAssetViews = (HashMap<String, View>) ObjectWrapper.unwrap(providedAssets);
        HashMap<String, View> nonClickAssetViews = (HashMap<String, View>) ObjectWrapper.unwrap(detectedAssets);
        // The cast assumes the mapped ad is an AbstractAdViewAdapter.c_2; any other subclass
        // raises ClassCastException here.
        AbstractAdViewAdapter.c_2 ad2 = (AbstractAdViewAdapter.c_2) ad;
        Objects.requireNonNull(ad2);
        if (viewInstance instanceof t6.l_2) {
            t6.l_2 nativeAdView = (t6.l_2) viewInstance;
            nativeAdView.setNativeAd(ad2.o);
        } else {
            // Views that are not t6.l_2 are looked up in t6.f_2.a, and a view that is not
            // registered there is left untouched.
            t6.f_2 containerView = t6.f_2.a.get(viewInstance);
            if (containerView != null) {
                NativeAd wrapper = (NativeAd) ad2.o;
                Objects.requireNonNull(wrapper);
                IObjectWrapper nativeAdContent = null;
                try {
                    nativeAdContent = wrapper.nativeAd.A();
                } catch (RemoteException e) {
                    n0_2.b(6);
                }
                // When A() throws RemoteException, n0_2.b(6) runs and the container receives null.
                containerView.b(nativeAdContent);
            }
        }
    }


    @Override
    public final String g() {
        return mappedAd.a;
    }

    @Override
    public final List f() {
        List<t6.c_2.a_2> images = mappedAd.b;
        // A null image list yields an empty list rather than null. Each image's a(), c() and b()
        // results feed the pc_2 constructor in that order.
        List<pc_2> imageList = new ArrayList<>();
        if (images != null) {
            for (t6.c_2.a_2 image : images) {
                imageList.add(new pc_2(image.a(), image.c(), image.b()));
            }
        }
        return imageList;
    }

    @Override
    public final String i() {
        return mappedAd.c;
    }

    @Override
    public final IObjectWrapper l() {
        Object drawable = mappedAd.k;
        return drawable == null ? null : ObjectWrapper.wrap(drawable);
    }

    @Override
    public final String h() {
        return mappedAd.e;
    }

    @Override
    public final double p() {
        Double starRating = mappedAd.g;
        // A missing rating becomes -1.0, and NativeAdWrapper2.b maps -1.0 back to null, so a
        // missing rating round-trips as null.
        return starRating != null ? starRating : -1.0;
    }

    @Override
    public final String q() {
        return mappedAd.f;
    }

    @Override
    public final String r() {
        return mappedAd.h;
    }

    @Override
    public final com.google.android.gms.internal.ads.uc_2 n() {
        t6.c_2.a_2 logo = mappedAd.d;
        return logo != null ? new pc_2(logo.a(), logo.c(), logo.b()) : null;
    }

    @Override
    public final IObjectWrapper F() {
        // Throws NullPointerException if mappedAd is null and otherwise returns null; y behaves
        // the same way.
        Objects.requireNonNull(mappedAd);
        return null;
    }

    @Override
    public final IObjectWrapper y() {
        Objects.requireNonNull(mappedAd);
        return null;
    }

    @Override
    public final boolean B() {
        return mappedAd.n;
    }

    @Override
    public final void o() {
        Objects.requireNonNull(mappedAd);
    }

    @Override
    public final Bundle getExtras() {
        return mappedAd.l;
    }

    @Override
    public final ac_2 getVideoController() {
        r6.i_2 videoController = mappedAd.j;
        // Returns the controller's b() result, or null when the mapped ad has no video controller.
        return videoController != null ? videoController.b() : null;
    }

    @Override
    public final String m() {
        return mappedAd.i;
    }

    @Override
    public final void t(IObjectWrapper view) {
        y6.l_2 ad = mappedAd;
        View viewInstance = (View) ObjectWrapper.unwrap(view);
        // Only unwraps the view and null-checks mappedAd; x does the same.
        Objects.requireNonNull(ad);
    }

    @Override
    public final boolean u() {
    	return mappedAd.m;
    }

    @Override
    public final void x(IObjectWrapper view) {
        y6.l_2 ad = mappedAd;
        View viewInstance = (View) ObjectWrapper.unwrap(view);
        Objects.requireNonNull(ad);
    }
}
