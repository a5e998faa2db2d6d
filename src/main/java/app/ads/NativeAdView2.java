/*
 * Combines AdViewProvider and AdEventListener2, so implementers must also provide both logging
 * callbacks, alongside accessors for the activity, ad data, web view and real size.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.j1_2;

import app.task.ComponentHolder;

@Keep2
public interface NativeAdView2 extends AdViewProvider, AdEventListener2 {

    Activity getActivity();
    AdAssets getAdAssets();
    AdMeasurement getInfoBar();
    AdRequestConfig getAdRequestInfo();
    AdLoaderInfo getAdLoaderInfo();
    j1_2 getAdWebView();
    ComponentHolder getMediaOptions();
    Context getContext();
    ViewState getViewState();
    String getAdUnitId();

    void setAdWebView(j1_2 webView);
    void setBackgroundColor(int color);
    void setMuted(boolean muted);

    int getRealWidth();
    int getRealHeight();

    void destroy();
}
