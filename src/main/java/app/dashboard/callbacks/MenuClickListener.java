/*
 * Dialog button handler whose action depends on which constructor built it: the dashboard variant
 * sends the user to the app's store page and records a rating, the home variant only logs that the
 * protocol-switch popup was cancelled, and the settings variant wipes stored lists and refreshes
 * the settings screen. The pressed button index is ignored, so the listener gives the same result
 * for every button it is attached to.
 */
package app.dashboard.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.TwoStatePreference;

import com.google.android.material.snackbar.Snackbar;
import com.gartedex.core.data.inventory.LocationRepository;
import com.gartedex.core.data.alretia.AlreTiaRepository;
import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.dashboard.DashboardActivity;
import com.gartedex.ui.dashboard.ReviewViewModel;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.settings.ui.general.GeneralViewModel;

import app.analytics.AnalyticsEvent;
import app.prefs.AppSettings;
import kotlin.jvm.internal.Intrinsics;
import settings.general.GeneralSettingsFragment;
import user.SessionRating;

import java.util.ArrayList;
import java.util.Objects;

public final class MenuClickListener implements DialogInterface.OnClickListener {
    // 0: rate app from the dashboard, 1: cancel protocol switch, 2: clear preferences
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                try {
                    // Tries the store app through a market URI first; if no activity handles it,
                    // the catch falls back to opening the store web page for the same package
                    // through openUrl.
                    Uri marketUri = Uri.parse("market://details?id=" + dashboardActivity.getPackageName());
                    Intrinsics.checkNotNullExpressionValue(marketUri, "parse(\"$PLAY_STORE_MARKE…dConfig.APPLICATION_ID}\")");
                    dashboardActivity.startActivity(new Intent("android.intent.action.VIEW", marketUri));
                } catch (ActivityNotFoundException unused) {
                    dashboardActivity.openUrl(dashboardActivity, "https://play.google.com/store/apps/details?id=" + dashboardActivity.getPackageName(), false);
                }
                // Runs after either launch path, so the rating is recorded whether the store app
                // or the web page was used; the analytics label is picked from isPositive.
                ReviewViewModel reviewViewModel = dashboardActivity.getReviewViewModel();
                Objects.requireNonNull(reviewViewModel);
                SessionRating sessionRating = new SessionRating(true, false, false, "Side Menu");
                reviewViewModel.reviewRepository.saveRating(sessionRating.isPositive());
                reviewViewModel.analytics.trackUserRatedEvent(sessionRating, sessionRating.isPositive() ? "Rate 5 Stars" : "No");
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.getViewModel().getAnalytics().sink.track(AnalyticsEvent.CancelSwitchProtocolPopup.INSTANCE);
                return;
            // Any kind other than 0 or 1 lands here, and since the constructors set only 0, 1 or
            // 2, that means the settings variant.
            default:
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(generalSettingsFragment, "this$0");
                GeneralViewModel generalViewModel = generalSettingsFragment.getGeneralViewModel();
                AppSettings storage = generalViewModel.getPersistenceStorage();
                LocationRepository locationRepository = generalViewModel.locationRepository;
                Objects.requireNonNull(locationRepository);
                // The location repository is reset, then each stored list is replaced with a new
                // empty one and the repository's section lists are emptied in place.
                locationRepository.reset();
                storage.setRecents(new ArrayList<>());
                storage.setServerLocations(new ArrayList<>());
                AlreTiaRepository alreTiaRepository = generalViewModel.alreTiaRepository;
                alreTiaRepository.getPrimarySections().clear();
                alreTiaRepository.getSecondarySections().clear();
                storage.setAllowedApps(new ArrayList<>());
                storage.setSkippedApps(new ArrayList<>());
                // The two switches are re-read from storage after the wipe so they show the stored
                // values; either field may be null and is then skipped.
                TwoStatePreference personalizedServerPref = generalSettingsFragment.personalizedServerPref;
                if (personalizedServerPref != null) {
                    personalizedServerPref.setChecked(storage.isEnabled());
                }
                TwoStatePreference speedTestPref = generalSettingsFragment.speedTestPref;
                if (speedTestPref != null) {
                    speedTestPref.setChecked(storage.isSpeedTestEnabled());
                }
                try {
                    // Tells in-process receivers registered for action_clear_preference that
                    // preferences were cleared; no broadcast is sent when the fragment has no
                    // activity, and any exception is printed rather than thrown so the
                    // confirmation below still runs.
                    Intent intent = new Intent();
                    intent.setAction("action_clear_preference");
                    FragmentActivity activity = generalSettingsFragment.getActivity();
                    if (activity != null) {
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String message = generalSettingsFragment.getString(R.string.msg_cleared_preferences);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.msg_cleared_preferences)");
                View view = generalSettingsFragment.getView();
                if (view != null) {
                    // Length 0 is Snackbar.LENGTH_LONG; with no fragment view the message is
                    // skipped.
                    Snackbar.make(view, message, 0).show();
                    return;
                }
                return;
        }
    }

    public MenuClickListener(GeneralSettingsFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public MenuClickListener(DashboardActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public MenuClickListener(HomeFragment target) {
        this.kind = 1;
        this.target = target;
    }
}
