/*
 * Static helpers check whether the process runs under user id 0 or 1000, and pause or resume a
 * WebView2. A null view gives false and no call is made. These static methods share no state with
 * each other or with instances.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import java.io.InputStream;
import java.util.Map;

@Keep2
public class WebViewUtil {
    public WebViewUtil(ViewConfig viewConfig) {
    }

    public String getUserAgent(Context context) {
        throw null;
    }

    public boolean isViewVisible(View view) {
        throw null;
    }

    public void setViewBackground(View view, Drawable drawable) {
        throw null;
    }

    public Drawable createBlurredDrawable(Context context, Bitmap bitmap, boolean enabled, float radius) {
        throw null;
    }

    public WebResourceResponse createWebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> headers, InputStream inputStream) {
        throw null;
    }

    public com.google.android.gms.internal.ads.g1_2 createAdResponse(WebView2 webView2, boolean enabled) {
        throw null;
    }

    public void addLayoutListener(ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        throw null;
    }

    public boolean configureWebSettings(Context context, WebSettings webSettings) {
        throw null;
    }

    public void initCookies(Context context) {
        throw null;
    }

    public CookieManager getCookieManager(Context context) {
        throw null;
    }

    public int getMinimumWidth() {
        throw null;
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        throw null;
    }

    public int getMinimumHeight() {
        throw null;
    }

    // True for the root and system user ids.
    public static boolean isSystemUid() {
        // Example: a process with uid 10123 gets false.
        int myUid = android.os.Process.myUid();
        return myUid == 0 || myUid == 1000;
    }

    /**
     * The result reports whether onPause was called: false for a null view, true otherwise. It
     * says nothing about the view's state before the call.
     */
    public static boolean pauseWebView(WebView2 webView2) {
        if (webView2 == null) {
            return false;
        }
        webView2.onPause();
        return true;
    }

    /**
     * Mirrors pauseWebView: returns false with no call on a null view, otherwise calls onResume
     * and returns true.
     */
    public static boolean resumeWebView(WebView2 webView2) {
        if (webView2 == null) {
            return false;
        }
        webView2.onResume();
        return true;
    }
}
