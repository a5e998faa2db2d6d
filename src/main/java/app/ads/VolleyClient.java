/*
 * Wraps one request queue shared by every instance in the process. The first constructor call
 * builds and starts the queue under queueLock, and sendRequest adds string requests to it. A
 * config flag, read after AdConstants is initialized, picks the cache directory and network class.
 * sendRequest hands the same ResponseFuture to the request and to its ErrorListener. It may log
 * the request before queueing it, and it returns that future.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.k1_2;
import com.google.android.gms.internal.ads.m0_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.s0_2;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.ads.zza;

import java.io.File;
import java.util.Map;

@Keep2
public final class VolleyClient {
    /**
     * Set once, under queueLock, by the first constructor; any instance that finished constructing
     * can rely on it being non-null.
     */
    public static AdRequestQueue requestQueue;
    public static final Object queueLock = new Object();

    public VolleyClient(final Context context) {
        final Context context2;
        // The application context is preferred so the long-lived static queue does not hold a
        // short-lived context; the given context is used only when it is null.
        if (context.getApplicationContext() != null) {
            context2 = context.getApplicationContext();
        } else {
            context2 = context;
        }
        synchronized (queueLock){
            // Only the first caller inside the lock builds the queue; later instances reuse it.
            if (requestQueue == null) {
                AdConstants.initialize(context2);
                final AdRequestQueue queue;
                // The two branches differ only in cache subdirectory and network class; q0_2 also
                // receives the context.
                if (AdConfig.getInstance().getValue(AdConstants.ADMOB_VOLLEY_ENABLED)) {
                    final k1_2 stack = new k1_2();
                    final File cacheDir = new File(context2.getCacheDir(), "admob_volley");
                    final q0_2 network = new q0_2(context2, stack);
                    queue = new AdRequestQueue(new s0_2(cacheDir), network);
                    queue.start();
                } else {
                    final k1_2 stack2 = new k1_2();
                    final File cacheDir2 = new File(context2.getCacheDir(), "volley");
                    final m0_2 network2 = new m0_2(stack2);
                    queue = new AdRequestQueue(new s0_2(cacheDir2), network2);
                    queue.start();
                }
                // Assigned only after start(), while still holding the lock, so other threads
                // never see a queue that has not started.
                requestQueue = queue;
            }
        }
    }

    public final Future2<String> sendRequest(final int method, final String url, final Map<String, String> requestHeaders, final byte[] postBody) {
        final ResponseFuture<String> f = new ResponseFuture<>(null);
        final ErrorListener listener = new ErrorListener(url, f);
        final w0_2 logger = new w0_2(null);
        final r0_2 request = new r0_2(method, url, f, listener, postBody, requestHeaders, logger);
        // The logging block runs only when w0_2.a() is true, and the check is repeated just before
        // the log call.
        if (w0_2.a()) {
            try {
                final Map<String, String> headers = request.b();
                byte[] body;
                if (postBody != null) {
                    body = postBody;
                } else {
                    body = null;
                }
                if (w0_2.a()) {
                    logger.c("onNetworkRequest", new NetworkEvent(url, "GET", headers, body));
                }
            } catch (final zza e) {
                e.getMessage();
                n0_2.b(5);
            }
        }
        // The request is queued whatever happened in logging, and the returned future is filled in
        // later.
        requestQueue.add(request);
        return f;
    }
}
