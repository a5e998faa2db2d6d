/*
 * WebViewHelper adds user agent caching, bitmap blurring and a media setting on top of
 * BaseWebViewHelper. Both user agent methods create the shared UserAgentCache lazily and keep the
 * agent in it. getUserAgent fills the cache only when it is empty. updateUserAgent replaces the
 * cached value with the WebView default whenever the two differ, and persists that default when no
 * remote context exists.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.webkit.WebSettings;

import remote.RemoteContexts;

public class WebViewHelper extends BaseWebViewHelper {

    @Override
    public final String getUserAgent(Context context) {
        if (UserAgentCache.instance == null) {
            UserAgentCache.instance = new UserAgentCache();
        }
        UserAgentCache cache = UserAgentCache.instance;
        // A cached value is reused until it is empty. Only then is it built by u0_2.a from the
        // remote context and the app context.
        if (TextUtils.isEmpty(cache.userAgent)) {
            Context remoteContext = RemoteContexts.get(context);
            cache.userAgent = com.google.android.gms.internal.ads.u0_2.a(context,
                    new com.google.android.gms.internal.ads.v0_2(remoteContext, context));
        }
        return cache.userAgent;
    }

    @Override
    public final void updateUserAgent(Context context) {
        if (UserAgentCache.instance == null) {
            UserAgentCache.instance = new UserAgentCache();
        }
        UserAgentCache cache = UserAgentCache.instance;
        com.google.android.gms.internal.ads.n0_2.p();
        String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
        // If the default equals the cached value, nothing is written. Otherwise the cache takes
        // the new default.
        if (!defaultUserAgent.equals(cache.userAgent)) {
            Context remoteContext = RemoteContexts.get(context);
            // Without a remote context the user agent is stored in the app's own preferences.
            if (remoteContext == null) {
                String defaultUserAgent1 = WebSettings.getDefaultUserAgent(context);
                // Mode 0 is Context.MODE_PRIVATE. The value goes under user_agent in the
                // admob_user_agent file.
                SharedPreferences.Editor editor = context.getSharedPreferences("admob_user_agent", 0).edit()
                        .putString("user_agent", defaultUserAgent1);
                if (remoteContext != null) {
                    throw new IllegalStateException("world-readable shared preferences should only be used by apk");
                }
                editor.apply();
            }
            cache.userAgent = defaultUserAgent;
        }
        com.google.android.gms.internal.ads.n0_2.p();
    }

    @Override
    public final Drawable createDrawable(Context context, Bitmap bitmap, boolean z, float f) {
        if (!z) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        // Blurring runs only for a radius in (0, 25], the range ScriptIntrinsicBlur accepts. With
        // f = 10 the image is blurred, while f = 0 or f = 30 returns the bitmap unchanged.
        if (!(f <= 0.0f)) {
            if (!(f > 25.0f)) {
                try {
                    // Scaling to the same size gives an input copy, and createBitmap gives a
                    // separate output bitmap. The blur writes into the output allocation, which is
                    // then copied back before the RenderScript objects are destroyed.
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap);
                    RenderScript create = RenderScript.create(context);
                    ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
                    Allocation createFromBitmap = Allocation.createFromBitmap(create, createScaledBitmap);
                    Allocation createFromBitmap2 = Allocation.createFromBitmap(create, createBitmap);
                    create2.setRadius(f);
                    create2.setInput(createFromBitmap);
                    create2.forEach(createFromBitmap2);
                    createFromBitmap2.copyTo(createBitmap);
                    createFromBitmap.destroy();
                    createFromBitmap2.destroy();
                    create2.destroy();
                    create.destroy();
                    return new BitmapDrawable(context.getResources(), createBitmap);
                } catch (RuntimeException unused) {
                    return new BitmapDrawable(context.getResources(), bitmap);
                }
            }
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    @Override
    public final boolean setDefaultWebSettings(Context context, WebSettings webSettings) {
        super.setDefaultWebSettings(context, webSettings);
        // Applied after the base defaults so this setting wins. Media may start without a user
        // gesture.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        return true;
    }
}
