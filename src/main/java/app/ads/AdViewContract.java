/*
 * Declares what an ad view implementation must provide: lifecycle calls, wiring of its
 * collaborators, listener and overlay hookup, attachment to a holder, visibility and content
 * queries, and sizing. It holds no state or code of its own, so every behaviour comes from
 * implementing classes.
 */
package app.ads;

import android.view.ViewTreeObserver;

import app.task.ClickTracker;
import app.task.RuleEvaluator;
import ads.handlers.ErrorHandler;
import ads.handlers.EventCallback;
import ads.handlers.NamedEventListener;
import ads.overlay.IntentCallback;
import ads.overlay.OverlayLifecycle;

@Keep2
public interface AdViewContract {
    void setMediaCallback(RuleEvaluator callback);
    void destroy();
    void pause();
    void resume();
    void stop();
    /**
     * Receives every collaborator in one call. The ClickTracker and ViewTracker2 parameters have
     * the same types that getMediaContent and getAdInfo return.
     */
    void initialize(AdContext adContext, EventCallback impressionCallback, OverlayLifecycle overlayLifecycle, NamedEventListener namedEventListener, IntentCallback intentCallback, boolean ampIntents, ErrorHandler errorHandler, ClickTracker mediaContent, PrefsStore prefsStore, ViewTracker2 adInfo);
    void setListener(RenderListener renderListener);
    void onStart();
    void setOverlay(AdOverlay adOverlay);
    void setViewTreeListeners(ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener, ViewTreeObserver.OnScrollChangedListener scrollChangedListener);
    boolean hasContent();
    void attachView(AdViewHolder adViewHolder);
    boolean isVisible();
    ClickTracker getMediaContent();
    ViewTracker2 getAdInfo();
    void measure(int width, int height, boolean allowAnimation);
    void setSize(int width, int height);
}
