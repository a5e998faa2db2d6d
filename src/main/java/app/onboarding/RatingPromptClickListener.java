package app.onboarding;

import android.content.DialogInterface;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Objects;

import api.response.LoginMethod;

import app.auth.token.AuthState;
import user.SessionRating;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike the other listeners, the kind 0 constructor stores AuthState in target and the fragment
 * in payload.
 */
public final class RatingPromptClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public RatingPromptClickListener(HomeFragment homeFragment, SessionRating sessionRating) {
        this.kind = 1;
        this.target = homeFragment;
        this.payload = sessionRating;
    }

    public RatingPromptClickListener(AuthState authState, UserOnBoardingFragment userOnBoardingFragment) {
        this.kind = 0;
        this.target = authState;
        this.payload = userOnBoardingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                AuthState loginResult = (AuthState)this.target;
                UserOnBoardingFragment fragment = (UserOnBoardingFragment)this.payload;
                Intrinsics.checkNotNullParameter(loginResult, "$loginResult");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Unknown errors reopen web authorization. Network errors and every other state
                // retry with the default login method.
                if (loginResult instanceof AuthState.Failure.UnknownError) {
                    fragment.getWebLoginLauncher().launch(fragment.getLoginViewModel().buildAuthorizeIntent(), null);
                } else if (loginResult instanceof AuthState.Failure.NetworkError) {
                    fragment.getLoginViewModel().onRetryLogin(LoginMethod.Default.INSTANCE);
                } else {
                    fragment.getLoginViewModel().onRetryLogin(LoginMethod.Default.INSTANCE);
                }
                return;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment)this.target;
                SessionRating sessionRating = (SessionRating)this.payload;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
                HomeViewModel viewModel = homeFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // "No thanks" sets interval 2 and clears remind-later. Unlike "Maybe Later", it
                // does not increment the shown count.
                viewModel.persistenceStorage.setDoFeedbackFrequency(2);
                viewModel.persistenceStorage.setAskForStoreRating(false);
                viewModel.analytics2.trackUserRatedEvent(sessionRating, "No thanks");
                return;
            }
        }
    }
}
