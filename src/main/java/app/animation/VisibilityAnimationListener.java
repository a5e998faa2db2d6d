/*
 * Animation listener that, when an animation ends, shows its view again only if the view is
 * INVISIBLE at that moment; GONE or VISIBLE views are left as they are, and start and repeat
 * events are ignored.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

import views.ViewUtils;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final View view;

    public VisibilityAnimationListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.getVisibility() == View.INVISIBLE) {
            ViewUtils.show(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
