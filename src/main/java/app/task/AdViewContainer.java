/*
 * Builds and tracks one ad view container. The constructor records experiment ids on the shared
 * request queue, makes a random instance id, and, for sizes that are neither custom nor test,
 * creates an invisible AdViewSwitcher sized to the ad. It also starts a DeferredSignalsLoader
 * wrapped in q8_2. As the global-layout and scroll listener, it sends both events to
 * updateViewPosition, which reports the switcher's dp position to the ad renderer only when it
 * changes and records whether the view's edges line up with the window content. loadState drives
 * isStateIdle, isStateReady and whether cancelAll stops a web view that is still loading.
 */
package app.task;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import app.ads.AdConfig;
import app.ads.AdConstants;
import app.ads.AdLoaderDetector;
import app.ads.AdOptionsParcel;
import app.ads.AdRequestConfig;
import app.ads.AdSettings;
import app.ads.AdSize;
import app.ads.CancellableTask;
import app.ads.Cancellable;
import app.ads.ConfigFlag;
import app.ads.IntInfo;
import app.ads.Keep2;
import app.ads.RateLimiter;
import app.ads.RenderCallback;
import app.ads.RenderConfig;
import app.ads.RenderRequest;
import app.ads.RenderState;
import app.ads.RequestQueue;
import app.ads.SignalSource;

import collection.KeyValueMap;

import com.google.android.gms.internal.ads.hd_2;
import com.google.android.gms.internal.ads.kd_2;
import com.google.android.gms.internal.ads.mc_2;
import com.google.android.gms.internal.ads.od_2;
import com.google.android.gms.internal.ads.pb_2;
import com.google.android.gms.internal.ads.q8_2;
import com.google.android.gms.internal.ads.rb_2;
import com.google.android.gms.internal.ads.rd_2;
import com.google.android.gms.internal.ads.ud_2;
import com.google.android.gms.internal.ads.wa_2;
import com.google.android.gms.internal.ads.wd_2;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.gms.internal.ads.za_2;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

@Keep2
public final class AdViewContainer implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener
{
    /**
     * Wraps the DeferredSignalsLoader started in the constructor; notifyViewVisible reads its b
     * field to reach the signal source.
     */
    public  final q8_2                             deferredSignals;                 // Holder for the deferred signals loader
    public  RenderCallback                         clickTracker;
    public  AdViewSwitcher                         switcher;
    public  final Context                          context;
    public  AdSize                                 adSize;
    public  String                                 adUnitId;
    public  mc_2                                   adRequest;
    public  RenderConfig                           adState;
    public  RenderState                            lastState                = null;
    public  RenderRequest                          adResponse;
    public  View                                   adContentView            = null;
    /**
     * 0 means idle and 1 means ready, as read by isStateIdle and isStateReady; cancelAll only
     * stops web view loading while this is 0.
     */
    public  int                                    loadState                = 0;
    public  boolean                                hasLoaded                = false;
    public  HashSet<RenderCallback>                visibleViews             = null;
    public  KeyValueMap<String, rd_2>              assetMap;
    public  KeyValueMap<String, od_2>              adMap;
    public  List<String>                           testDeviceIds;
    public  List<Integer>                          childIds;
    /**
     * Last dp position sent to the renderer; the starting -1 makes the first real position count
     * as a change and get reported.
     */
    public  int                                    lastX                    = -1;
    public  int                                    lastY                    = -1;
    /**
     * Start true and can only be cleared by updateViewPosition; nothing in this class sets them
     * back to true.
     */
    public  boolean                                topVisible               = true;
    public  boolean                                bottomVisible            = true;
    public  boolean                                scrollChanged            = false;
    public  IntInfo                                intInfo;
    public  final String                           instanceId;                      // Random ID of this instance
    public  String                                 mediationId;
    /**
     * Used only on the scroll path of updateViewPosition; layout-driven updates skip it.
     */
    public  RateLimiter                            throttle;                        // Rate limit for scroll-driven position updates
    public  final AdRequestConfig                  config;
    public  AdSettings                             adSettings;
    public  AdOptionsParcel                        adOptions;
    public  com.google.android.gms.internal.ads.d0_2 loader;
    public  com.google.android.gms.internal.ads.z_2  errorInfo;
    public  wa_2                                   adListener;
    public  za_2                                   appEventListener;
    public  rb_2                                   playStoreListener;
    public  pb_2                                   videoListener;
    public  xb_2                                   contentAdListener;
    public  hd_2                                   rewardListener;
    public  kd_2                                   nativeAdListener;
    public  wd_2                                   adOptionsListener;
    public  ud_2                                   unifiedAdListener;
    public  CancellableTask                        loadTask;
    public  Cancellable                            fetchTask;

    public AdViewContainer(Context context, AdSize adSize, String adUnitId, AdRequestConfig config)
    {
        super();

        AdConstants.init(context);

        // The id list is published only when a request queue already exists; without one this
        // whole step is skipped.
        if(AdsRuntime.getInstance().getRequestQueue() != null) {

            List<String> adList = AdConstants.getIds();

            // A nonzero mediation type is added as its decimal string, e.g. type 3 adds "3"; type
            // 0 adds nothing.
            if (config.mediationType != 0) {
                String typeString = Integer.toString(config.mediationType);
                adList.add(typeString);
            }

            RequestQueue requestQueue = AdsRuntime.getInstance().getRequestQueue();
            // Fetched again after the null check above, so this throws NullPointerException if the
            // runtime now returns null.
            Objects.requireNonNull(requestQueue);

            if (!adList.isEmpty()) {
                // Joins the ids with commas, e.g. ["a", "b", "3"] becomes "a,b,3"; an empty list
                // leaves any existing "e" value untouched.
                requestQueue.params.put("e", TextUtils.join(",", adList));
            }
        }

        instanceId = UUID.randomUUID().toString();

        // Only add the ad view switcher if not a custom or test ad
        if (adSize.isCustom || adSize.isTest) {
            this.switcher = null;
        }
        else {
            this.switcher = new AdViewSwitcher(context, adUnitId, config.requestData, this, this);

            // Give the switcher view the ad size as its minimum size
            this.switcher.setMinimumWidth(adSize.width);
            this.switcher.setMinimumHeight(adSize.height);
            // INVISIBLE rather than GONE, so the switcher still takes up its minimum-size space in
            // layout while hidden.
            this.switcher.setVisibility(View.INVISIBLE);
        }

        this.adSize                 = adSize;
        this.adUnitId               = adUnitId;
        this.context                = context;
        this.config                 = config;
        // Must come after context and config are assigned, because the DeferredSignalsLoader
        // constructor copies parent.context and parent.config, and may run signal collection at
        // once.
        this.deferredSignals        = new q8_2(new DeferredSignalsLoader(this)); // Start collecting signals
        this.throttle               = new RateLimiter(200L);
        this.assetMap               = new KeyValueMap<String, rd_2>();
    }


    /*  ///// OPERATIONS /////
    */
    public final void destroyWebView()
    {
        // Does nothing when there is no response or no delivery callback; a RemoteException from
        // destroy is passed to n0_2.b(5) and not rethrown.
        if
        (
            adResponse != null &&
            adResponse.deliveryCallback != null
        )
        {
            try
            {
                adResponse.deliveryCallback.destroy();
            }
            catch (RemoteException e)
            {
                com.google.android.gms.internal.ads.n0_2.b(5);
            }
        }
    }
    public final void notifyViewVisible(View view)
    {
        ConfigFlag<Boolean> enabled = AdConstants.VIEW_TRACKING_ENABLED;

        // When view tracking is turned off in the config, the view is not registered anywhere.
        if (!AdConfig.get().get(enabled)) return;

            SignalSource signals = deferredSignals.b;

            // If b is still null, the view is dropped, not queued for later.
            if (signals != null) signals.registerView(view);

    }    public final boolean isStateIdle()
    {
        return loadState == 0;
    }
    public final boolean isStateReady()
    {
        return loadState == 1;
    }
    public final void cancelAll(boolean isDestroyed)
    {
        // Web view loading is stopped only while loadState is 0; both pending tasks are cancelled
        // whatever the state.
        if (loadState == 0 && adResponse != null && adResponse.webView != null) adResponse.webView.stopLoading();

        if (loadTask != null)
        {
            loadTask.cancel();
        }

        if (fetchTask != null)
        {
            fetchTask.cancel();
        }

        // Only a destroying cancel clears the response; after that, destroyWebView and
        // updateViewPosition have nothing to act on.
        if (isDestroyed) this.adResponse = null;
    }
    /**
     * definitely is true for scroll events and false for layout events; it controls throttling and
     * the third argument to setPosition.
     */
    public final void updateViewPosition(boolean definitely)
    {
        // Returns early unless there is a switcher and a response whose web view has a renderer;
        // this also skips the edge-alignment check below.
        if (switcher == null || adResponse == null || adResponse.webView == null || adResponse.webView.getAdRenderer() == null) return;
        // Only scroll updates are throttled; when the limiter refuses, the position report and the
        // edge check are both skipped.
        if (definitely && !throttle.tryAcquire()) return; // Throttle if just scrolling
        if (adResponse.webView.getAdRenderer().isEnabled())
        {
            int[] screenLoc = new int[2];
            // getLocationOnScreen fills index 0 with x and index 1 with y in pixels; both are
            // converted to dp before comparison.
            switcher.getLocationOnScreen(screenLoc);

            AdConfig.init();
            int x = AdLoaderDetector.pxToDp(context, screenLoc[0]);

            AdConfig.init();
            int y = AdLoaderDetector.pxToDp(context, screenLoc[1]);

            // Only report the position when it changed
            if (x != lastX || y != lastY)
            {
                lastX = x;
                lastY = y;

                // The third argument is true for layout-driven updates and false for scroll-driven
                // ones.
                adResponse.webView.getAdRenderer().setPosition(lastX, lastY, !definitely);
            }
        }
        if (switcher != null)
        {
            View contentView;

            // android.R.id.content is the window's content frame; if the root has no such view,
            // the edge flags are left as they are.
            contentView = switcher.getRootView().findViewById(android.R.id.content);

            if (contentView != null) {
                Rect viewRect = new Rect();
                Rect screenRect = new Rect();

                switcher.getGlobalVisibleRect(viewRect);
                contentView.getGlobalVisibleRect(screenRect);

                // Track whether the view's top and bottom edges line up with the content view's
                if (viewRect.top != screenRect.top) topVisible = false;

                // Example: if the content view's visible bottom is 1800 and the switcher's is
                // 1750, bottomVisible becomes false and stays false.
                if (viewRect.bottom != screenRect.bottom) bottomVisible = false;
            }
        }

    }
    @Override
    public final void onGlobalLayout()
    {
        updateViewPosition(false);


    }

    @Override
    public final void onScrollChanged()
    {
        // The flag is set even when the throttle dropped this update, so it records that any
        // scroll happened.
        updateViewPosition(true);
        this.scrollChanged = true;
    }

}
