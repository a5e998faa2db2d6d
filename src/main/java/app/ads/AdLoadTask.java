/*
 * Runs an ad load on a thread pool and hands the outcome back through a posted TaskRunnable. The
 * constructor builds an h_2 loader from a new VolleyClient and the given request parts. onExecute
 * submits that loader and waits up to 60 seconds; when no RenderRequest comes back, it builds a
 * fallback that carries an error code plus fields copied from the request and its response.
 * onExecute and onCancelled share the future through lock, so a cancel can interrupt a load that
 * is already running.
 */
package app.ads;

import android.content.Context;
import app.background.TaskRunnable;
import com.google.android.gms.ads.internal.c_2;
import com.google.android.gms.internal.ads.h_2;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.o0_2;
import com.google.android.gms.internal.ads.q8_2;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Keep2
public final class AdLoadTask extends CancellableTask {
    public final h_2 loader;

    /**
     * Guards future so that onCancelled never reads it halfway through assignment in onExecute.
     */
    public final Object                 lock = new Object();
    public final RenderConfig           adRequest;
    public final AdResponse             adManager;
    public final RenderBridge           listener;
    public       Future<RenderRequest> future;

    public AdLoadTask(Context context, c_2 adBounds, RenderConfig adRequest, q8_2 webViewFactory,
            RenderBridge listener, QueuedRequest adResponse) {
        VolleyClient volleyClient = new VolleyClient(context);
        h_2 adLoader = new h_2(context, adBounds, volleyClient, webViewFactory, adRequest, adResponse);

        this.adRequest = adRequest;
        // adManager is the same object as adRequest.response, so the fallback below reads the one
        // response through two names.
        this.adManager = adRequest.response;
        this.listener = listener;
        this.loader = adLoader;
    }

    @Override
    public final void onExecute() {
        RenderRequest adManager = null;
        int errorCode = 0;

        try {
            Future<RenderRequest> future;
            synchronized (this.lock) {
                // The future is stored under the lock before waiting, so a cancel arriving during
                // the wait can reach it.
                future = this.future = ThreadPools.submit(this.loader);
            }

            // Wait at most 60 seconds for the loader
            adManager = future.get(60000, TimeUnit.MILLISECONDS);
            // Reached only when get returned normally; if that result was null, the fallback
            // carries -2.
            errorCode = -2;
        } catch (TimeoutException ex) {
            n0_2.b(5);
            // cancel(true) interrupts the loader thread if it is still running after the timeout.
            this.future.cancel(true);
            errorCode = 2;
        } catch(ExecutionException | InterruptedException | CancellationException ignore) {}

        // Without a result, post a response that only carries the error code
        if (adManager == null) {
            // At this point errorCode is 0 if get threw ExecutionException, InterruptedException
            // or CancellationException, 2 after a timeout, and -2 when the loader finished with
            // null.
            RenderConfig adRequest = this.adRequest;
            AdRequestParcel adRequestBundle = adRequest.requestParcel;
            AdResponse adResponse = this.adManager;
            AdResponse currentResponse = adRequest.response;
            adManager = new RenderRequest(adRequestBundle.request, null, null, errorCode, null, null, adResponse.orientation,
                    adResponse.refreshIntervalMillis, adRequestBundle.queryData, false, null, null, null,
                    null, null, adResponse.interstitialTimeoutMillis, adRequest.adSize,
                    this.adManager.responseTimestamp, adRequest.requestStartMillis, this.adManager.activeViewSettings,
                    this.adManager.debugDialog, this.adRequest.location, null, null,
                    null, null, currentResponse.rewards, currentResponse.rewardsOnComplete,
                    null, null, this.adManager.safeBrowsingSettings, this.adRequest.renderStartMillis, currentResponse.nativeAdOptions, false,
                    currentResponse.customCloseBlocked, null, currentResponse.renderInBrowser, currentResponse.responseId);
        }

        // Both a real result and the fallback reach the caller by the same route, as a
        // TaskRunnable posted to o0_2.h.
        o0_2.h.post(new TaskRunnable(this, adManager));
    }

    @Override
    public final void onCancelled() {
        // If onCancelled runs before onExecute has submitted the loader, future is still null and
        // nothing is cancelled.
        synchronized (this.lock) {
            if (this.future != null) {
                boolean mayInterrupt = true;
                this.future.cancel(mayInterrupt);
            }

        }
    }
}
