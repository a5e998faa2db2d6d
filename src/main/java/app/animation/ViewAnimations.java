/*
 * Static helpers that hide or reveal views with animations: a scale-down that hands the view to
 * VisibilityGoneListener, a slide_up view animation on a view or on a parent found by id, and a
 * scale-up from zero that hands the view to VisibilityVisibleListener.
 */
package app.animation;

import tasks.VisibilityGoneListener;
import tasks.VisibilityVisibleListener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gartedex.huawei.free.vpn.proxy.R;

import views.ViewUtils;

public final class ViewAnimations {

    public static void scaleOut(View view, View focusLoss, int duration) {
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
        // Cancelling first stops a scale already running on this view, along with its end action,
        // from competing with this 300 ms scale-down.
        view.animate().cancel();
        view.animate().scaleX(0.0F).scaleY(0.0F).setDuration(300L).withEndAction(new VisibilityGoneListener(view)).start();
    }

    public static final void slideOutAndHide(View view, Activity activity, boolean animateParent, int parentId) {
        // With no activity nothing happens: neither the parent lookup nor any visibility change
        // runs.
        if (activity != null) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
            ViewUtils.setVisible(view, false);
            ViewGroup parent = (ViewGroup) activity.findViewById(parentId);
            if (parent != null) {
                ViewUtils.setVisible(parent, false);
            }
            // When animateParent is true but no view has parentId, no animation starts, so the
            // listener below never runs.
            if (animateParent) {
                if (parent != null) {
                    parent.startAnimation(animation);
                }
            } else {
                view.startAnimation(animation);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation endedAnimation) {
                    // At the end both are shown again only if the view, and the parent when one
                    // exists, are still INVISIBLE; a view made GONE or VISIBLE meanwhile is left
                    // alone.
                    if ((parent == null || parent.getVisibility() == View.INVISIBLE)
                            && view.getVisibility() == View.INVISIBLE) {
                        ViewUtils.show(view);
                        if (parent != null) {
                            ViewUtils.show(parent);
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
        }
    }

    // bit 1 of mask selects the default (false) for forceAnimation
    public static void scaleIn(View view, boolean forceAnimation, int duration, Activity activity, int mask) {
        // With mask bit 1 set the flag counts as false; otherwise a true flag just shows the view
        // without any animation.
        if ((mask & 1) != 0 ? false : forceAnimation) {
            ViewUtils.show(view);
        } else if (view.getVisibility() != View.VISIBLE) {
            ViewUtils.show(view);
            view.setScaleX(0.0F);
            view.setScaleY(0.0F);
            view.animate().scaleX(1.0F).scaleY(1.0F).setDuration(600L).withEndAction(new VisibilityVisibleListener(view)).start();
        }
    }
}
