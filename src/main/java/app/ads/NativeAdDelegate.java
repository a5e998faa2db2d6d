/*
 * Declares an interface with no default methods, so each implementer must supply every operation,
 * from view registration and click or touch handling to Bundle-based state saving and lifecycle
 * callbacks.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface NativeAdDelegate {
    Context getContext();

    View getMediaView();

    boolean isMuted();

    boolean isRendered();

    void onDestroy();

    void onDetach();

    void onPause();

    void onSaveState(Bundle bundle);

    void prepare();

    /**
     * View maps hold WeakReference values, so entries do not keep their views alive, and get may
     * return null once a view has been collected.
     */
    void recordClick(View view, String name, Bundle bundle, Map<String, WeakReference<View>> map, View rootView);

    void registerViews(View view, Map<String, WeakReference<View>> map);

    void release();

    void removeView(View view);

    void reportImpression(View view, Map<String, WeakReference<View>> map);

    void restoreState(Bundle bundle);

    void setIconView(View view);

    void setOverlayView(View view);

    void setVideoController(com.google.android.gms.internal.ads.zd_2 videoController);

    void startTracking();

    void trackView(View view, Map<String, WeakReference<View>> map, Bundle bundle, View rootView);

    void updateViews(View view, Map<String, WeakReference<View>> map);

    void attachClickHandler(View view, ClickHandler clickHandler);

    void handleTouch(MotionEvent motionEvent);

    boolean hasSavedState(Bundle bundle);

    View wrapClickListener(View.OnClickListener onClickListener, boolean z);
}
