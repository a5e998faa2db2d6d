/*
 * Sits between callers and a MessageAdInterface. Message listeners are added to and removed from
 * that interface, and each url and callback pair is mirrored in a set so that onEvent can remove
 * every listener still tracked in one pass. The notify, log and message callbacks pass this
 * registry and their arguments to n0_2 static methods, while onError goes straight to the wrapped
 * interface.
 */
package app.ads;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONObject;

import com.google.android.gms.internal.ads.n0_2;

import ads.handlers.MessageCallback;

/**
 * Forwards listener registration to a {@link MessageAdInterface} and tracks the listeners so they
 * can be unregistered.
 */
@Keep2
public final class EventHandlerRegistry implements WebEventListener, TaskListener {
    /** The web view that listeners are registered with. */
    public final MessageAdInterface webView;
    /** Tracks listeners that have been registered with the {@link #webView}. */
    public final HashSet<AbstractMap.SimpleEntry<String, MessageCallback<? super MessageAdInterface>>> handlers;

    /** Creates an instance. */
    public EventHandlerRegistry(MessageAdInterface webView) {
        this.webView = webView;
        // Entries are SimpleEntry pairs, which compare by key and value, so a given url and
        // callback pair is stored once however often it is added.
        handlers = new HashSet<>();
    }

    @Override
    public final void onEvent() {
        for (AbstractMap.SimpleEntry<String, MessageCallback<? super MessageAdInterface>> handler : handlers) {
            String valueAsString = String.valueOf(handler.getValue().toString());
            // The message is built but not logged.
            if (valueAsString.length() != 0) {
                "Unregistering eventhandler: ".concat(valueAsString);
            }
            n0_2.p();
            webView.removeMessageListener(handler.getKey(), handler.getValue());
        }
        // The loop only unregisters from the web view. Clearing the set afterwards keeps a second
        // onEvent from removing the same listeners again.
        handlers.clear();
    }

    @Override
    public final void notifyEvent(String message, String code) {
        n0_2.d(this, message, code);
    }

    @Override
    public final void logEvent(String message, JSONObject payload) {
        n0_2.i(this, message, payload);
    }

    @Override
    public final void onMessage(String message, JSONObject payload) {
        n0_2.f(this, message, payload);
    }

    @Override
    public final void onError(String error) {
        webView.onError(error);
    }

    @Override
    public final void logEventParams(String message, Map params) {
        n0_2.e(this, message, params);
    }

    @Override
    public final void addMessageListener(String url, MessageCallback<? super MessageAdInterface> callback) {
        webView.addMessageListener(url, callback);
        handlers.add(new AbstractMap.SimpleEntry<>(url, callback));
    }

    @Override
    public final void removeMessageListener(String url, MessageCallback<? super MessageAdInterface> callback) {
        webView.removeMessageListener(url, callback);
        // A fresh SimpleEntry equals the stored one when url and callback match, so removal from
        // the set works without keeping the original entry.
        handlers.remove(new AbstractMap.SimpleEntry<>(url, callback));
    }
}
