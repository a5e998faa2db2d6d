/*
 * Holds the assets of one native ad: headline, images, body, icon, call to action, rating, store
 * and advertiser, plus extras, a video controller and views. It exposes them through the
 * short-named getters its parent and interface require. Most getters return a field as stored. The
 * media view is set after construction, under a lock.
 */
package app.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.ac_2;
import com.google.android.gms.internal.ads.pc_2;
import com.google.android.gms.internal.ads.rc_2;
import com.google.android.gms.internal.ads.uc_2;
import com.google.android.gms.internal.ads.zc_2;

import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;


@Keep2
public final class NativeAdContent extends zc_2 implements NativeAdData2 {

    public AdImage adInfo;
    public Bundle extras;
    public ac_2 videoController;
    public View adView;
    public IObjectWrapper mediaViewWrapper;
    public String adUnitId;

    @Override
    public final IObjectWrapper A() {
        // Wraps the current media view, which is null until setMediaView has been called.
        NativeAdDelegate mediaView = this.mediaView;
        return ObjectWrapper.wrap(mediaView);
    }

    public String headline;
    public List<pc_2> images;
    public String body;
    public uc_2 icon;
    public String callToAction;
    /**
     * Stored as a primitive double, so p() returns whatever number was passed and never null.
     */
    public double starRating;
    public String store;
    public String advertiser;

    /**
     * Guards the writes that setMediaView makes to mediaView.
     */
    public Object lock = new Object();
    public NativeAdDelegate mediaView;

    @Override
    public final rc_2 C() {
        return adInfo;
    }

    @Override
    public final String I() {
        // Always returns the empty string rather than a stored value.
        return "";
    }

    @Override
    public final void setMediaView(NativeAdDelegate mediaView) {
        synchronized (lock) {
            this.mediaView = mediaView;
        }
    }

    @Override
    public final AdImage getAdInfo() {
        return adInfo;
    }

    @Override
    public final View d1() {
        return adView;
    }

    @Override
    public final List f() {
        return images;
    }

    @Override
    public final String g() {
        return headline;
    }

    @Override
    public final ac_2 getVideoController() {
        return videoController;
    }

    @Override
    public final String h() {
        return callToAction;
    }

    @Override
    public final String i() {
        return body;
    }

    @Override
    public final String k2() {
        // Returns the constant "2" whatever the ad content.
        return "2";
    }

    @Override
    public final String m() {
        return advertiser;
    }

    @Override
    public final uc_2 n() {
        return icon;
    }

    @Override
    public final double p() {
        return starRating;
    }

    @Override
    public final String r() {
        return store;
    }

    /**
     * Stores every argument as given, with no null check and no copy, so the images list and the
     * extras Bundle are shared with the caller.
     */
    public NativeAdContent(
        String headline,
        List<pc_2> images,
        String body,
        uc_2 icon,
        String callToAction,
        double starRating,
        String store,
        String advertiser,
        AdImage adInfo,
        Bundle extras,
        ac_2 videoController,
        View adView,
        IObjectWrapper mediaViewWrapper,
        String adUnitId
    ) {
        this.headline = headline;
        this.images = images;
        this.body = body;
        this.icon = icon;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.store = store;
        this.advertiser = advertiser;
        this.adInfo = adInfo;
        this.extras = extras;
        this.videoController = videoController;
        this.adView = adView;
        this.mediaViewWrapper = mediaViewWrapper;
        this.adUnitId = adUnitId;
    }
}
