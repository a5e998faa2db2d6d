package tasks;

import android.view.View;

import views.ViewUtils;

/**
 * End action of ViewAnimations.scaleOut: the shrunk view goes GONE.
 */
public final class VisibilityGoneListener implements Runnable {
    public final View view;

    public VisibilityGoneListener(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewUtils.hide(view);
    }
}
