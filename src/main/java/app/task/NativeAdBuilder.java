/*
 * Collects the settings for a native ad loader. The constructor fixes the context, unit id,
 * adapter provider, request config and options, and it creates two empty template maps. Each
 * setter override stores one listener or option and replaces any earlier value. X0 passes
 * everything collected so far to a new StringAppender and returns it, so setters only affect
 * loaders built after they are called. Listeners that were never set are passed on as null.
 */
package app.task;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AdOptionsParcel;
import app.ads.AdRequestConfig;
import app.ads.Keep2;
import app.ads.MediaListenerConfig;

import collection.SimpleMap;

import com.google.android.gms.internal.ads.cb_2;
import com.google.android.gms.internal.ads.gb_2;
import com.google.android.gms.internal.ads.hd_2;
import com.google.android.gms.internal.ads.kd_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.rd_2;
import com.google.android.gms.internal.ads.tf_2;
import com.google.android.gms.internal.ads.ud_2;
import com.google.android.gms.internal.ads.wd_2;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.gms.internal.ads.za_2;

import publisher.PublisherOptions;

@Keep2
public final class NativeAdBuilder extends gb_2 {
    public final String adUnitId;
    public final tf_2 adapterProvider;
    public final AdRequestConfig requestConfig;
    public za_2 adLoadListener;
    public hd_2 bannerListener;
    public kd_2 nativeAdListener;
    public ud_2 contentListener;
    public MediaListenerConfig mediaListener;
    public PublisherOptions publisherListener;
    public AdOptionsParcel customTemplateListener;
    public xb_2 appEventListener;
    public wd_2 videoListener;
    public final Context context;
    /**
     * Keyed by custom template id and filled together with templateListeners by q2, so the two
     * maps hold the same keys.
     */
    public SimpleMap<String, od_2> templateOptions;
    public SimpleMap<String, rd_2> templateListeners;
    public final ComponentHolder options;

    public NativeAdBuilder(Context context, String str, tf_2 adapterProvider, AdRequestConfig adRequestConfig, ComponentHolder componentHolder) {
        this.context = context;
        this.adUnitId = str;
        this.adapterProvider = adapterProvider;
        this.requestConfig = adRequestConfig;
        this.templateListeners = new SimpleMap<>();
        this.templateOptions = new SimpleMap<>();
        this.options = componentHolder;
    }

    @Override
    public final void s3(AdOptionsParcel adOptionsParcel) {
        this.customTemplateListener = adOptionsParcel;
    }

    @Override
    public final void E4(PublisherOptions publisherOptions) {
        this.publisherListener = publisherOptions;
    }

    @Override
    public final void q2(String str, rd_2 templateListener, od_2 templateOption) {
        // TextUtils.isEmpty also treats null as empty, so a null id is rejected. A repeated id
        // replaces both its listener and its option.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Custom template ID for native custom template ad is empty. Please provide a valid template id.");
        }
        this.templateListeners.put(str, templateListener);
        this.templateOptions.put(str, templateOption);
    }

    @Override
    public final void x2(ud_2 contentListener, MediaListenerConfig mediaListenerConfig) {
        this.contentListener = contentListener;
        this.mediaListener = mediaListenerConfig;
    }

    @Override
    public final void Q4(kd_2 nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    @Override
    public final void x0(za_2 adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    @Override
    public final void j3(xb_2 appEventListener) {
        this.appEventListener = appEventListener;
    }

    @Override
    public final void S4(wd_2 videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public final void f4(hd_2 bannerListener) {
        this.bannerListener = bannerListener;
    }

    @Override
    public final cb_2 X0() {
        // The arguments do not follow the order the fields are declared in, so check the
        // StringAppender constructor's parameter order when changing this call. The two template
        // maps are passed themselves.
        return new StringAppender(this.context, this.adUnitId, this.adapterProvider, this.requestConfig, this.adLoadListener, this.bannerListener, this.videoListener, this.nativeAdListener, this.templateListeners, this.templateOptions, this.customTemplateListener, this.appEventListener, this.options, this.contentListener, this.mediaListener, this.publisherListener);
    }
}
