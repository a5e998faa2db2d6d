/*
 * Implements ClickHandler: a video-ready event is forwarded to a NativeAdAdapter as the message
 * "_videoMediaView", and touch events are ignored.
 */
package app.ads;

import android.view.MotionEvent;

import java.util.ArrayList;

@Keep2
public final class VideoViewController
implements ClickHandler {
    public final Object target;

    public VideoViewController() {
        this.target = new ArrayList();
    }

    /**
     * The adapter is stored as target and cast back on each onVideoReady call.
     */
    public VideoViewController(NativeAdAdapter adapter) {
        this.target = adapter;
    }

    @Override
    public void onVideoReady() {
        ((NativeAdAdapter)this.target).forwardMessage("_videoMediaView");
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
    }
}
