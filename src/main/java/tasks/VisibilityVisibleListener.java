package tasks;

import android.view.View;

import views.ViewUtils;

/**
 * End action of ViewAnimations.scaleIn: the grown view stays VISIBLE.
 */
public final class VisibilityVisibleListener implements Runnable {
    public final View view;

    public VisibilityVisibleListener(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        ViewUtils.show(view);
    }
}
