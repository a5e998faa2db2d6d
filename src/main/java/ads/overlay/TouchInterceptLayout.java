/*
 * RelativeLayout that passes touches to a DialogHandler created with the given label and detail,
 * unless touchBlocked is set.
 */
package ads.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.ads.DialogHandler;
import app.ads.Keep2;

@Keep2
public final class TouchInterceptLayout extends RelativeLayout {
    public DialogHandler adView;
    public boolean touchBlocked;

    public TouchInterceptLayout(Context context, String label, String detail) {
        super(context);
        DialogHandler handler = new DialogHandler(context);
        this.adView = handler;
        handler.label = label;
        this.adView.detail = detail;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.touchBlocked) {
            this.adView.onTouch(motionEvent);
            // Returning false in both cases means the layout never takes over the gesture, so its
            // children still receive every event.
            return false;
        }
        return false;
    }
}
