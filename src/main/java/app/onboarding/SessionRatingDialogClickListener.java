package app.onboarding;

import android.content.DialogInterface;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;

import java.util.Objects;

import app.auth.token.AuthState;
import app.auth.token.LoginEvent;
import user.SessionRating;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor sets kind, and payload's type matches target: a CredentialError for the
 * onboarding fragment, a SessionRating for home.
 */
public final class SessionRatingDialogClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public SessionRatingDialogClickListener(HomeFragment homeFragment, SessionRating sessionRating) {
        this.kind = 1;
        this.target = homeFragment;
        this.payload = sessionRating;
    }

    public SessionRatingDialogClickListener(UserOnBoardingFragment userOnBoardingFragment, AuthState.Failure.CredentialError credentialError) {
        this.kind = 0;
        this.target = userOnBoardingFragment;
        this.payload = credentialError;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                UserOnBoardingFragment fragment = (UserOnBoardingFragment)this.target;
                AuthState.Failure.CredentialError loginResult = (AuthState.Failure.CredentialError)this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(loginResult, "$loginResult");
                // The login attempt is logged with the same method and via that the migration flow
                // is launched with.
                fragment.getLoginViewModel().logLoginAttempt(loginResult.method, loginResult.via);
                fragment.getLoginViewModel().handleEvent(new LoginEvent.LaunchMigrationFlow(loginResult.method, loginResult.via));
                return;
            }
            default: {
                HomeFragment homeFragment = (HomeFragment)this.target;
                SessionRating sessionRating = (SessionRating)this.payload;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(sessionRating, "$sessionRating");
                HomeViewModel viewModel = homeFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // The count is read before this click's increment. A stored 4 sets interval 2 and
                // becomes 5, while a stored 3 leaves the interval and becomes 4.
                if (viewModel.persistenceStorage.getSelectedIndex() > 3) {
                    viewModel.persistenceStorage.setDoFeedbackFrequency(2);
                }
                // "Maybe Later" sets remind-later. "No thanks" clears it.
                viewModel.persistenceStorage.setAskForStoreRating(true);
                viewModel.analytics2.trackUserRatedEvent(sessionRating, "Maybe Later");
                int count = viewModel.persistenceStorage.getSelectedIndex() + 1;
                viewModel.persistenceStorage.setInt(count);
                return;
            }
        }
    }
}
