package app.ads;

import ads.handlers.MessageCallback;

import java.util.Map;

/**
 * Adapts a MessageCallback so each message reaches the wrapped listener with the fixed delegate in
 * place of the original source object.
 */
public final class ForwardingMapListener implements MessageCallback {
    public final com.google.android.gms.internal.ads.kf_2 delegate;
    public final MessageCallback<? super MessageAdInterface> listener;

    @Override
    public final void onMessage(Object obj, Map map) {
        // The incoming obj is dropped, and the map is passed on unchanged.
        listener.onMessage(delegate, map);
    }

    public ForwardingMapListener(com.google.android.gms.internal.ads.kf_2 delegate, MessageCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }
}
