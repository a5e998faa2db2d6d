/*
 * Prepares a WebView2 for native ads asynchronously and lets callers queue work on it. The
 * constructor starts from an immediate null future and runs ProviderLoadCallback on the default
 * executor with the native config, request config and a settings string. It then chains
 * RatingCloseListener on the main executor and keeps the result in loader, logging any failure.
 * addListener and transformJson both attach to loader, so their work runs only after the WebView2
 * future completes.
 */
package app.ads;

import android.content.Context;

import org.json.JSONObject;

import ads.handlers.AdContextHelper;
import ads.handlers.MessageCallback;
import app.task.AdsRuntime;
import transform.NativeJsonTransform;

@Keep2
public final class WebViewNativeAdLoader
implements ElapsedTimeCalculator<WebView2> {
    public final Context context;
    public final AdContextHelper webViewUtil;
    public Future2<WebView2> loader;
    public final com.google.android.gms.ads.internal.c_2 adsManager;
    public String adUnitId;
    public final AdUnitContext nativeAdsUtil;

    public WebViewNativeAdLoader(Context context, com.google.android.gms.ads.internal.c_2 adsManager, String adUnitId, com.google.android.gms.internal.ads.q8_2 nativeConfig, AdRequestConfig adRequestConfig) {
        com.google.android.gms.internal.ads.n0_2.m("Webview loading for native ads.");
        this.context = context;
        this.adsManager = adsManager;
        this.adUnitId = adUnitId;
        AdsRuntime.getInstance();
        SettingKey<String> stringFlag = AdFlags.NATIVE_ADS_WEBVIEW_SETTING;
        // The setting is read once here, so a later change to it doesn't affect this loader.
        String settingValue = Settings2.getInstance().get(stringFlag);
        Future2 future2 = FutureUtils.transformWith(new ImmediateFuture<>(null), new ProviderLoadCallback(context, nativeConfig, adRequestConfig, adsManager.l, settingValue), Executors2.DEFAULT);
        this.webViewUtil = new AdContextHelper(context);
        this.nativeAdsUtil = new AdUnitContext(adsManager, adUnitId);
        // The second stage runs on the main executor, while the first stage and the later
        // callbacks use the default one.
        this.loader = FutureUtils.transformWith(future2, new RatingCloseListener(this), Executors2.MAIN);
        FutureLogger.logFailures(this.loader, "WebViewNativeAdsUtil.constructor");
    }

    public final void addListener(String name, MessageCallback<? super WebView2> messageCallback) {
        JsListenerBinder jsListenerBinder = new JsListenerBinder(name, messageCallback);
        // The binder for name and its callback is attached to loader and runs on the default
        // executor once loader completes.
        FutureUtils.addCallback(this.loader, jsListenerBinder, Executors2.DEFAULT);
    }

    public final Future2<JSONObject> transformJson(JSONObject jSONObject) {
        NativeJsonTransform transform = new NativeJsonTransform(this, jSONObject);
        // Returns a future of the transformed JSON that is computed only after loader completes.
        return FutureUtils.transformWith(this.loader, transform, Executors2.DEFAULT);
    }
}
