/*
 * Tracks where an ad's view sits on screen and tells that view's position notifier when the
 * position, in dp, changes. The constructor captures display metrics and sets up a rate limiter.
 * updatePosition reads the screen location and converts both coordinates. Under a lock it then
 * compares them with the last reported pair, so each new position is sent once. The view arrives
 * through a WeakReference, so a collected view simply ends the update.
 */
package app.ads;

import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Objects;

@Keep2
public final class ViewPositionTracker {
    public final android.content.Context context;
    public final com.google.android.gms.internal.ads.q8_2 adHost;
    public final app.ads.RenderConfig adConfig;
    public final app.ads.QueuedRequest eventBus;
    public final android.util.DisplayMetrics metrics;
    /**
     * Built with 200. It is consulted only when updatePosition is called with throttleEnabled
     * true.
     */
    public app.ads.RateLimiter throttle;
    /**
     * Guards lastX, lastY and the notifier call together, so concurrent updates cannot both report
     * the same change or mix their coordinates.
     */
    public final Object lock;
    /**
     * lastX and lastY start at -1, so the first measured position is reported unless it is exactly
     * (-1, -1) in dp.
     */
    public int lastX;
    public int lastY;
    public final com.google.android.gms.ads.internal.c_2 adsManager;
    public android.view.ViewTreeObserver.OnScrollChangedListener scrollListener;
    public android.view.ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    // Reports the view's on-screen position in dp whenever it has changed.
    public static void updatePosition(app.ads.ViewPositionTracker viewPositionTracker, WeakReference weak, boolean throttleEnabled) {
        // Fails at once on a null tracker, before the weak reference is looked at.
        Objects.requireNonNull(viewPositionTracker);
        if (weak == null) {
            return;
        }

        // A null or cleared reference means the view is gone, and nothing is reported.
        WebView2 remoteOperation = (WebView2) weak.get();
        if (remoteOperation == null) {
            return;
        }

        if (remoteOperation.getView() != null) {
            // With throttling off every call measures. With it on, a call that tryAcquire refuses
            // returns without measuring.
            if (!throttleEnabled || viewPositionTracker.throttle.tryAcquire()) {
                android.view.View v = remoteOperation.getView();
                int[] location = new int[2];
                // Fills index 0 with x and index 1 with y, in pixels, relative to the whole
                // screen.
                v.getLocationOnScreen(location);

                app.ads.AdConfig.prepare();
                int left = app.ads.AdLoaderDetector.pixelsToDp(viewPositionTracker.metrics, location[0]);

                app.ads.AdConfig.prepare();
                int top = app.ads.AdLoaderDetector.pixelsToDp(viewPositionTracker.metrics, location[1]);

                synchronized (viewPositionTracker.lock) {
                    // Example: last (10, 20) and new (10, 21) reports (10, 21); a second call
                    // still at (10, 21) reports nothing.
                    if (viewPositionTracker.lastX != left || viewPositionTracker.lastY != top) {
                        viewPositionTracker.lastX = left;
                        viewPositionTracker.lastY = top;

                        // The third argument is true exactly when this call bypassed the throttle.
                        remoteOperation.getPositionNotifier().updateOffset(viewPositionTracker.lastX, viewPositionTracker.lastY, !throttleEnabled);
                    }
                }
            }
        }
    }

    public ViewPositionTracker(android.content.Context context, com.google.android.gms.internal.ads.q8_2 adHost, app.ads.RenderConfig adConfig, app.ads.QueuedRequest eventBus, com.google.android.gms.ads.internal.c_2 adsManager) {
        this.lock = new Object();
        this.lastX = -1;
        this.lastY = -1;
        this.context = context;
        this.adHost = adHost;
        this.adConfig = adConfig;
        this.eventBus = eventBus;
        this.adsManager = adsManager;
        this.throttle = new app.ads.RateLimiter(200L);

        v6.g0_2.d();

        // "window" is the value of Context.WINDOW_SERVICE. The metrics used for every later dp
        // conversion are read here, once per tracker.
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        metrics = com.google.android.gms.internal.ads.o0_2.a(windowManager);
    }
}
