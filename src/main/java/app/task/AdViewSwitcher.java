/*
 * A ViewSwitcher that hosts ad web views. It passes intercepted touches to a DialogHandler that
 * carries the two content strings, and it ties a GlobalLayoutTracker to window attachment. The
 * tracker is shown in the constructor, resumed on every attach and paused on every detach.
 * removeAllViews also destroys each WebView2 child it removes.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ViewSwitcher;

import app.ads.DialogHandler;
import app.ads.GlobalLayoutTracker;
import app.ads.WebView2;

import java.util.ArrayList;

public final class AdViewSwitcher extends ViewSwitcher {
    public final DialogHandler adConfig;
    public final GlobalLayoutTracker lifecycleHelper;
    /**
     * Starts true. While it is false, intercepted touches are no longer passed to adConfig, but
     * children still get them.
     */
    public boolean touchEnabled = true;

    public AdViewSwitcher(Context context, String scriptContent, String adContent, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener onScrollChangedListener) {
        super(context);
        this.adConfig = new DialogHandler(context);
        DialogHandler dialogHandler = this.adConfig;
        dialogHandler.label = scriptContent;
        dialogHandler.detail = adContent;
        // Only an Activity context is handed to the tracker. Any other context, such as an
        // application context, gives it a null activity.
        if (context instanceof Activity) {
            this.lifecycleHelper = new GlobalLayoutTracker((Activity) context, this, onGlobalLayoutListener, onScrollChangedListener);
        } else {
            this.lifecycleHelper = new GlobalLayoutTracker(null, this, onGlobalLayoutListener, onScrollChangedListener);
        }
        // The tracker is shown right away in the constructor, before the view has been attached to
        // a window.
        this.lifecycleHelper.show();
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        GlobalLayoutTracker globalLayoutTracker = this.lifecycleHelper;
        if (globalLayoutTracker != null) {
            globalLayoutTracker.resume();
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GlobalLayoutTracker globalLayoutTracker = this.lifecycleHelper;
        if (globalLayoutTracker != null) {
            globalLayoutTracker.pause();
        }
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.touchEnabled) {
            this.adConfig.onTouch(motionEvent);
        }
        // Always returning false means this view only observes touches and never takes a gesture
        // away from its children.
        return false;
    }

    @Override // android.view.ViewGroup
    public final void removeAllViews() {
        // Web views are collected before super.removeAllViews because after that call getChildAt
        // no longer returns them, and they are destroyed only once they are detached. For example,
        // children [WebView2, ImageView, WebView2] lead to two destroy calls.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt != null && (childAt instanceof WebView2)) {
                arrayList.add((WebView2) childAt);
            }
        }
        super.removeAllViews();
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object obj = arrayList.get(index);
            index++;
            ((WebView2) obj).destroy();
        }
    }
}
