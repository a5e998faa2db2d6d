/*
 * Renders one ad response in a WebView2 on the UI thread and reports the outcome through
 * renderer.sendRequest. getResult posts a delayed timeout runnable and, for response code -2,
 * subscribes to the web view's render bridge and loads the content. Whichever of onRenderDone or
 * cancel first flips pending calls finishRender, which resets the web view and sends a
 * RenderRequest; later calls are ignored.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.o0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.overlay.DispatchRunnable;
import app.task.AdsRuntime;

@Keep2
public class WebViewRenderTask implements Cancellable, RenderListener {
    public final Context context;
    public final RenderConfig config;
    /**
     * Starts as config.response, and finishRender swaps it for a code-only AdResponse on failure
     * or cancel, while config.response keeps the original.
     */
    public AdResponse renderConfig;
    public final WebView2 webView;
    public final RenderBridge renderer;

    public Runnable timeoutTask;

    /**
     * True until the first onRenderDone or cancel; getAndSet lets the finish path run at most
     * once, even if both calls race.
     */
    public AtomicBoolean pending = new AtomicBoolean(true);

    public WebViewRenderTask(Context context, RenderConfig config, WebView2 webView, RenderBridge renderer) {
        this.context = context;
        this.config = config;
        this.renderConfig = config.response;
        this.webView = webView;
        this.renderer = renderer;
    }

    /**
     * Empty hook for subclasses, called after the bridge listener is registered and before the
     * content loads.
     */
    public void onRenderStart() {
    }

    @Override
    public final void onRenderDone(boolean success) {
        n0_2.b(3);

        if (this.pending.getAndSet(false)) {
            // Success maps to -2 and failure to 0, while cancel uses -1.
            this.finishRender(success ? -2 : 0);

            // remove timeout runnables
            o0_2.h.removeCallbacks(this.timeoutTask);
        }
    }

    @Override
    public final Object getResult() {

        Preconditions.checkMainThread("Webview render task needs to be called on UI thread.");

        // queue the timeout handler
        this.timeoutTask = new DispatchRunnable(this);

        // The delay is read from the RENDER_TIMEOUT_MS flag on every call.
        o0_2.h.postDelayed(this.timeoutTask, Settings2.getInstance().getValue(AdFlags.RENDER_TIMEOUT_MS));

        // a code of -2 marks a response that is ready to render
        if (this.renderConfig.responseCode == -2) {

            // register for render event
            this.webView.getRenderBridge().addListener(this);

            // event to notify render start.
            this.onRenderStart();

            n0_2.b(3);

            // load and render
            WebView2 webView = this.webView;
            AdResponse response = this.renderConfig;
            webView.loadContent(response.adUnit, response.content, null);

        }
        // Any other response code loads nothing and leaves only the posted timeout; the result
        // returned is always null.
        return null;
    }

    @Override
    public void cancel() {
        // Stops and pauses the web view before reporting -1, but only if no outcome has been
        // reported yet.
        if (this.pending.getAndSet(false)) {
            this.webView.stopLoading();
            AdsRuntime.getLayoutHelper();
            WebViewUtil.pauseWebView(this.webView);
            this.finishRender(-1);
            o0_2.h.removeCallbacks(this.timeoutTask);
        }
    }

    public void finishRender(int responseCode) {
        // For any code but -2, the response is replaced by one holding only the code and
        // lastUpdatedMs; for example, cancel creates new AdResponse(-1, lastUpdatedMs), and the
        // renderConfig fields read below come from that object.
        if (responseCode != -2) {
            this.renderConfig =
                    new AdResponse(responseCode, this.renderConfig.lastUpdatedMs);
        }
        // The reset runs for every code, before the request is sent.
        this.webView.reset();
        // Slots passed as null or read from config.response are not affected by the replacement
        // above.
        this.renderer.sendRequest(new RenderRequest(
                this.config.request.adRequest,
                this.webView,
                this.renderConfig.clickUrls,
                responseCode,
                this.renderConfig.impressionUrls,
                this.renderConfig.manualImpressionUrls,
                this.renderConfig.orientation,
                this.renderConfig.lastUpdatedMs,
                this.config.request.requestJson,
                this.renderConfig.mediation,
                null,
                null,
                null,
                null,
                null,
                this.renderConfig.inAppPurchaseSupported,
                this.config.adSize,
                this.renderConfig.refreshIntervalMs,
                this.config.loadStartMs,
                this.renderConfig.interstitialTimeoutMs,
                this.renderConfig.activeViewJson,
                this.config.nativeOptions,
                null,
                this.renderConfig.rewardItem,
                this.renderConfig.rewardStartedUrls,
                this.renderConfig.rewardCompletedUrls,
                this.renderConfig.nativeExpress,
                this.renderConfig.autoCollectLocation,
                null,
                this.renderConfig.safeBrowsingConfig,
                this.renderConfig.debugSignals,
                this.config.sessionId,
                this.config.response.personalizedAds,
                this.config.npaEnabled,
                this.config.response.renderInBrowser,
                this.renderConfig.customCloseBlocked,
                this.config.response.omidSettings,
                this.config.response.consentState
        ));
    }
}
