/*
 * Applies each StatusMessage to the CoachingFragment's views. It sets the image from the message
 * code, shows or hides the title, and then sets the title text. A null value changes nothing, and
 * each step is skipped when the fragment has not set the view it needs.
 */
package app.coaching;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import androidx.core.content.ContextCompat;

import views.ViewUtils;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingStateObserver implements Observer {
    public final CoachingFragment owner;
    public final View view;

    @Override
    public final void onChanged(Object value) {
        CoachingFragment fragment = this.owner;
        View rootView = this.view;
        // The cast throws ClassCastException if the observed value is not a StatusMessage; a null
        // value passes and ends up doing nothing.
        UserOnBoardingViewModel.StatusMessage message = (UserOnBoardingViewModel.StatusMessage) value;
        int i = CoachingFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(rootView, "$view");
        if (message != null) {
            ImageView imageView = fragment.imageView;
            if (imageView != null) {
                // getCode is used as a drawable resource id and resolved against the root view's
                // context, not the fragment's.
                imageView.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), message.getCode()));
            }
            TextView textView = fragment.titleView;
            if (textView != null) {
                ViewUtils.setVisible(textView, message.getVisible());
            }
            // The title is read from the fragment again; when it is null the method returns here,
            // and the visibility step above was already skipped.
            TextView currentTitleView = fragment.titleView;
            if (currentTitleView == null) {
                return;
            }
            currentTitleView.setText(message.getTitle());
        }
    }

    public OnboardingStateObserver(CoachingFragment fragment, View view) {
        this.owner = fragment;
        this.view = view;
    }
}
