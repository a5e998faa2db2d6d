/*
 * Observer that applies each status message to the slider fragment's image and title views,
 * skipping any view the fragment does not currently return.
 */
package app.onboarding;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingViewModel;

import views.ViewUtils;

public final class OnboardingStateObserver implements Observer {
  public final UserOnBoardingSliderFragment owner;
  public final View view;

  public OnboardingStateObserver(final UserOnBoardingSliderFragment owner, final View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void onChanged(final Object state) {
    var message = (UserOnBoardingViewModel.StatusMessage) state;
    // A null value is ignored, leaving the views as they were.
    if (message == null) {
      return;
    }
    if (owner.getImageView() != null)
    {
      var context = view.getContext();
      int code = message.getCode();
      // The message code is used directly as a drawable resource id, resolved against the view's
      // context.
      owner.getImageView().setImageDrawable(ContextCompat.getDrawable(context, code));
    }

    if (owner.getTitleView() != null)
    {
      // Visibility comes from the message flag, and the text below is set whether or not the title
      // ends up visible.
      ViewUtils.setVisible(owner.getTitleView(), message.getVisible());
    }

    if (owner.getTitleView() != null)
    {
      owner.getTitleView().setText(message.getTitle());
    }
  }
}
