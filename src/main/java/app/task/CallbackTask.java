/*
 * Runs one of five small callbacks chosen by kind: forwarding native ad content, filling in a user
 * agent and waking waiters, pushing a URL into a sink, restarting a measurement connection, or
 * setting the enabled state of default parameters. Each constructor fixes kind and stores two
 * operands in final fields, which run casts back.
 */
package app.task;

import android.content.Context;
import android.os.RemoteException;
import android.webkit.WebView;

import app.ads.NativeAdContent;

import app.measurement.ConnectionRequest;
import app.measurement.DefaultParams;
import app.measurement.ServiceHolder;

import app.sink.UrlSink;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackTask(com.google.android.gms.internal.ads.o0_2 userAgentHolder, Context context) {
        this.kind = 1;
        this.target = userAgentHolder;
        this.argument = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Content is forwarded, and the load reported, only when a content handler is set. A
            // RemoteException is only logged.
            case 0:
                try {
                    if (((AdDispatcher) this.target).handlers.contentHandler != null) {
                        ((AdDispatcher) this.target).handlers.contentHandler.onNativeAdContent((NativeAdContent) this.argument);
                        ((AdDispatcher) this.target).notifyLoaded(((NativeAdContent) this.argument).getMediaViewWrapper());
                    }
                } catch (RemoteException e) {
                    com.google.android.gms.internal.ads.n0_2.l("#007 Could not call remote method.", e);
                }
                return;
            case 1:
                // The user agent is written to c and notifyAll runs while holding the lock on a,
                // so any thread waiting on that monitor wakes after the write.
                synchronized (((com.google.android.gms.internal.ads.o0_2) this.target).a) {
                    com.google.android.gms.internal.ads.o0_2 userAgentHolder = (com.google.android.gms.internal.ads.o0_2) this.target;
                    Context context = (Context) this.argument;
                    String userAgent;
                    // Fall back to the default user agent when no WebView can be created.
                    try {
                        // Throwable is caught, so even an Error from WebView construction falls
                        // back.
                        userAgent = new WebView(context).getSettings().getUserAgentString();
                    } catch (Throwable e) {
                        userAgent = com.google.android.gms.internal.ads.o0_2.L();
                    }
                    userAgentHolder.c = userAgent;
                    ((com.google.android.gms.internal.ads.o0_2) this.target).a.notifyAll();
                    return;
                }
            case 2:
                ((UrlSink) this.argument).push((String) this.target);
                return;
            case 3:
                ((ServiceHolder) this.target).connection.reset();
                ((ServiceHolder) this.target).connection.start((ConnectionRequest) this.argument);
                return;
            default:
                ((DefaultParams) this.target).setEnabledState((Boolean) this.argument, true);
                return;
        }
    }

    /**
     * The url goes into target and the sink into argument, the reverse of the parameter order.
     */
    public CallbackTask(UrlSink urlSink, String url) {
        this.kind = 2;
        this.argument = urlSink;
        this.target = url;
    }

    public CallbackTask(ServiceHolder serviceHolder, ConnectionRequest connectionRequest) {
        this.kind = 3;
        this.target = serviceHolder;
        this.argument = connectionRequest;
    }

    public CallbackTask(DefaultParams defaultParams, Boolean enabled) {
        this.kind = 4;
        this.target = defaultParams;
        this.argument = enabled;
    }

    public CallbackTask(AdDispatcher dispatcher, NativeAdContent nativeAdContent) {
        this.kind = 0;
        this.target = dispatcher;
        this.argument = nativeAdContent;
    }
}
