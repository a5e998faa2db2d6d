/*
 * Task that builds a blurred background drawable for an a_2 overlay from a cached bitmap. It then
 * posts an ActionRunnable of kind 0 through o0_2.h, and that runnable sets the drawable as the
 * window background.
 */
package ads.overlay;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.ads.CancellableTask;
import app.ads.Keep2;

import app.task.AdServices;

import com.google.android.gms.ads.internal.overlay.a_2;
import com.google.android.gms.internal.ads.o0_2;

import java.util.Map;

@Keep2
public final class OverlayBackgroundLoader extends CancellableTask {
    public final a_2 overlay;

    @Override
    public final void onCancelled() {

    }

    @Override
    public final void onExecute() {
        Bitmap bitmap = (Bitmap) ((Map) AdServices.imageCache().target).get(this.overlay.c.o.playbackMode);

        // When the cache holds no bitmap for the playbackMode key, nothing is posted and the
        // background stays as it was.
        if (bitmap != null) {
            Drawable drawable = AdServices.webViewUtil().createBlurredDrawable(
                    this.overlay.b,
                    bitmap,
                    this.overlay.c.o.clickToExpand,
                    this.overlay.c.o.aspectRatio
            );

            o0_2.h.post(
                    new ActionRunnable(this, drawable)
            );
        }
    }

    public OverlayBackgroundLoader(a_2 overlay, DispatchRunnable dispatchRunnable) {
        this.overlay = overlay;
    }
}
