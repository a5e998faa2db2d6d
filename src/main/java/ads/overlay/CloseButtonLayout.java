/*
 * Builds a frame holding a padded close image button whose padding and size come from the values
 * a, b, c and d of the params object, each converted with the display metrics. A click on either
 * the frame or the button goes to the listener, which then calls finish() on its b field.
 */
package ads.overlay;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.ads.AdConfig;
import app.ads.AdLoaderDetector;
import app.ads.Keep2;

import com.google.android.gms.ads.internal.overlay.a_2;

@Keep2
public final class CloseButtonLayout extends FrameLayout implements View.OnClickListener {
    public final CloseListener listener;
    public final ImageButton closeButton;

    public CloseButtonLayout(Context context, android.support.v4.media.session.b_2 params, CloseListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(this);
        this.closeButton = new ImageButton(context);
        this.closeButton.setImageResource(android.R.drawable.btn_dialog);
        this.closeButton.setBackgroundColor(0);
        this.closeButton.setOnClickListener(this);
        ImageButton imageButton = this.closeButton;

        AdConfig.displayHelper();
        int dp = params.a;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int left = AdLoaderDetector.dpToPixels(dm, dp);

        AdConfig.displayHelper();
        dm = context.getResources().getDisplayMetrics();
        int top = AdLoaderDetector.dpToPixels(dm, 0);

        AdConfig.displayHelper();
        dp = params.b;
        dm = context.getResources().getDisplayMetrics();
        int right = AdLoaderDetector.dpToPixels(dm, dp);

        AdConfig.displayHelper();
        dp = params.c;
        dm = context.getResources().getDisplayMetrics();
        int bottom = AdLoaderDetector.dpToPixels(dm, dp);

        // Padding is a on the left, none on top, b on the right and c at the bottom.
        imageButton.setPadding(
                left,
                top,
                right,
                bottom
        );

        imageButton.setContentDescription("Interstitial close button");
        AdConfig.displayHelper();
        dp = params.d;

        dm = context.getResources().getDisplayMetrics();
        AdLoaderDetector.dpToPixels(dm, dp);

        AdConfig.displayHelper();
        // Width is d plus both horizontal paddings, and height is d plus the bottom padding only,
        // since the top padding is zero. For a=2, b=3, c=4, d=32 the box is 37 by 36 before
        // conversion.
        dp = params.d + params.a + params.b;
        dm = context.getResources().getDisplayMetrics();
        int width = AdLoaderDetector.dpToPixels(dm, dp);

        AdConfig.displayHelper();
        dp = params.d + params.c;
        dm = context.getResources().getDisplayMetrics();
        int height = AdLoaderDetector.dpToPixels(dm, dp);

        // Gravity 17 is Gravity.CENTER, so the button sits centred in the frame.
        addView(
                imageButton,
                new LayoutParams(
                        width,
                        height,
                        17
                )
        );
    }

    @Override
    public final void onClick(View view) {
        CloseListener listener = this.listener;
        if (listener != null) {
            // The cast assumes the listener is an a_2. Here n is set to 1 before finishing,
            // whereas ExpandedOverlayActivity.y5 stores 3.
            a_2 impl = (a_2) listener;
            impl.n = 1;
            impl.b.finish();
        }
    }
}
