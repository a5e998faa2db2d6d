package app.onboarding;

import android.content.DialogInterface;

import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment;
import com.gartedex.ui.dashboard.DashboardActivity;
import com.gartedex.ui.dashboard.ReviewViewModel;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;

import app.ui.base.BaseActivity;
import app.ui.base2.LanguageFragment;
import app.analytics.AnalyticsEvent;
import user.SessionRating;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener for four dialogs. The kind value set by the constructor picks both the branch
 * and the cast of target. The LanguageFragment constructor sets kind 3, which is handled by
 * default.
 */
public final class DashboardDialogClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DashboardDialogClickListener(DashboardActivity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public DashboardDialogClickListener(HomeFragment homeFragment) {
        this.kind = 2;
        this.target = homeFragment;
    }

    public DashboardDialogClickListener(LanguageFragment languageFragment) {
        this.kind = 3;
        this.target = languageFragment;
    }

    public DashboardDialogClickListener(UserOnBoardingFragment userOnBoardingFragment) {
        this.kind = 0;
        this.target = userOnBoardingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                UserOnBoardingFragment fragment = (UserOnBoardingFragment)this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((BaseActivity)fragment.requireActivity()).startAuthorization();
                return;
            }
            case 1: {
                DashboardActivity activity = (DashboardActivity)this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ReviewViewModel reviewViewModel = activity.getReviewViewModel();
                Objects.requireNonNull(reviewViewModel);
                // Only an analytics event is sent. Nothing is saved to storage here, unlike the
                // home-screen rating buttons.
                SessionRating sessionRating = new SessionRating(true, false, false, "Side Menu");
                reviewViewModel.analytics.trackUserRatedEvent(sessionRating, "Remind Later");
                return;
            }
            case 2: {
                HomeFragment homeFragment = (HomeFragment)this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // The order is logout with reason "Proxy", then a fresh recommended location, then
                // the proxy-popup event.
                homeFragment.getViewModel().logout("Proxy");
                homeFragment.getViewModel().fetchRecommendedLocation();
                homeFragment.getViewModel().analytics2.sink.track(new AnalyticsEvent.ProxyPopupOnBoarding(true));
                return;
            }
            default: {
                LanguageFragment languageFragment = (LanguageFragment)this.target;
                Intrinsics.checkNotNullParameter(languageFragment, "this$0");
                // Applies again the language already stored in settings.
                languageFragment.applyLanguage(languageFragment.getViewModel().languageManager.getLanguageCode());
                return;
            }
        }
    }
}
