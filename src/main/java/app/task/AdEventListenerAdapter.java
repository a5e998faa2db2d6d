/*
 * Relays a message callback to the ad manager. On each message it casts the sender to WebView2 and
 * passes it to the manager's i6, ignoring the map.
 */
package app.task;

import app.ads.WebView2;

import java.util.Map;

import ads.handlers.MessageCallback;

public final class AdEventListenerAdapter implements MessageCallback {
    public final Object listener;

    public AdEventListenerAdapter(com.google.android.gms.ads.internal.i_2 adManager) {
        this.listener = adManager;
    }

    @Override // ads.handlers.MessageCallback
    public final void onMessage(Object obj, Map map) {
        WebView2 webView = (WebView2) obj;
        ((com.google.android.gms.ads.internal.i_2) this.listener).i6(webView);
    }
}
