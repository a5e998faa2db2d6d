/*
 * Handles a dialog button click for one of two screens, picked by which constructor built the
 * listener. The error/home pair runs the recovery step named by the error's action and then tracks
 * it. The fragment/ISO pair stores the chosen language, tracks the change, re-applies the locale
 * and relaunches the dashboard after a short delay.
 */
package app.dashboard.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsReporter;
import app.analytics.AnalyticsEvent;
import app.analytics2.MapTrackable;
import app.locale.LanguageManager;
import app.network3.LocaleHelper;
import app.ui.base2.LanguageFragment;
import app.ui.base2.LaunchDashboardRunnable;
import com.gartedex.App;
import com.gartedex.ui.auth.AuthActivity;
import com.gartedex.ui.dashboard.ui.home.HomeFragment;
import com.gartedex.ui.dashboard.ui.home.HomeViewModel;
import com.gartedex.ui.locations.LocationsActivity;
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity;
import com.gartedex.ui.settings.ui.general.language.LanguageViewModel;
import com.gartedex.ui.troubleshoot.TroubleshootActivity;

import java.util.HashMap;
import java.util.Objects;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the error/home pair and 1 for the language pair.
     * Default covers every value other than 0, which here can only be 1.
     */
    public final int variant;
    /**
     * Holds either the Error or the LanguageFragment, depending on variant. onClick casts it back
     * to match, so variant and target must always be set together.
     */
    public final Object target;
    /**
     * Holds the HomeFragment for variant 0 or the selected ISO string for variant 1.
     */
    public final Object argument;

    /**
     * For example, new ActionClickListener(err, home) sets variant 0, so a click runs the
     * error-action branch with err and home.
     */
    public ActionClickListener(com.gartedex.core.model.Error error, HomeFragment homeFragment) {
        this.variant = 0;
        this.target = error;
        this.argument = homeFragment;
    }

    /**
     * Sets variant 1, so clicks take the default branch and apply selectedIso as the app language.
     */
    public ActionClickListener(LanguageFragment languageFragment, String selectedIso) {
        this.variant = 1;
        this.target = languageFragment;
        this.argument = selectedIso;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0: {
                com.gartedex.core.model.Error error = (com.gartedex.core.model.Error) this.target;
                HomeFragment homeFragment = (HomeFragment) this.argument;
                Intrinsics.checkNotNullParameter(error, "$error");
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Disconnects before opening the troubleshoot screen. The error and the view
                // model's utc event go in as the "error" and "utc" extras that the troubleshoot
                // screen reads back.
                if (Intrinsics.areEqual(error.getAction(), "troubleshoot")) {
                    homeFragment.getViewModel().disconnect();
                    Intent intent = new Intent(homeFragment.getActivity(), TroubleshootActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("error", error);
                    bundle.putParcelable("utc", homeFragment.getViewModel().utc);
                    intent.putExtras(bundle);
                    homeFragment.startActivity(intent);
                } else if (Intrinsics.areEqual(error.getAction(), "support") && error.getUrl().length() > 0) {
                    homeFragment.openUrl(error.getUrl(), false);
                } else if (Intrinsics.areEqual(error.getAction(), "logout")) {
                    // Logs the user out, then disconnects, resets the location repository and
                    // dismisses the home state before switching to the auth screen.
                    HomeViewModel viewModel = homeFragment.getViewModel();
                    viewModel.userManager.logout2();
                    viewModel.disconnect();
                    viewModel.locationRepository2.reset();
                    viewModel.handleViewEvent(HomeCommand.DismissCommand.INSTANCE);
                    homeFragment.openActivity(AuthActivity.class);
                } else if (Intrinsics.areEqual(error.getAction(), "expired")) {
                    HomeViewModel viewModel = homeFragment.getViewModel();
                    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                    // Shows the upgrade prompt only while the fragment is attached to an activity.
                    // A detached fragment skips it silently.
                    if (homeFragment.getActivity() != null) {
                        homeFragment.showUpgrade(null, viewModel, "connect");
                    }
                } else if (Intrinsics.areEqual(error.getAction(), "show-protocols-screen")) {
                    homeFragment.openActivity(ProtocolActivity.class);
                } else if (Intrinsics.areEqual(error.getAction(), "show-locations-screen")) {
                    homeFragment.openActivity(LocationsActivity.class);
                }
                // Runs after every branch, including an action that matches none of them, so any
                // click is recorded with the error's code.
                homeFragment.getViewModel().trackAction(error.getAction(), "Troubleshoot", error.getErrorCode());
                return;
            }
            default: {
                LanguageFragment languageFragment = (LanguageFragment) this.target;
                String selectedIso = (String) this.argument;
                Intrinsics.checkNotNullParameter(languageFragment, "this$0");
                Intrinsics.checkNotNullParameter(selectedIso, "$selectedIso");
                LanguageViewModel viewModel = languageFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                LanguageManager languageManager = viewModel.languageManager;
                // Reads the current language name before the new code is written to preferences.
                // After the write, the same lookup would return the new language instead.
                String currentLanguage = languageManager.getLanguageName(languageManager.getLanguageCode());
                String selectedLanguage = viewModel.languageManager.getLanguageName(selectedIso);
                // Resets the repository before the new language is stored.
                viewModel.repository.reset();
                LanguageManager manager = viewModel.languageManager;
                Objects.requireNonNull(manager);
                // Stores the new language code under "key_current_language".
                manager.preferences.putString("key_current_language", selectedIso);
                AnalyticsReporter analyticsReporter = viewModel.getAnalytics();
                Objects.requireNonNull(analyticsReporter);
                Intrinsics.checkNotNullParameter(currentLanguage, "currentLanguage");
                Intrinsics.checkNotNullParameter(selectedLanguage, "selectedLanguage");
                // Sends two events: a before/after language change event, and a map event whose
                // "locale" key holds the new ISO code.
                analyticsReporter.sink.track(new AnalyticsEvent.ChangeLanguageEvent(currentLanguage, selectedLanguage));
                HashMap<String, String> map = new HashMap<>();
                map.put("locale", selectedIso);
                analyticsReporter.trackEvent(new MapTrackable(map));
                // Applies the locale to the app context and to the activity only while the
                // fragment is still attached. Storage and tracking above happen either way.
                FragmentActivity activity = languageFragment.getActivity();
                if (activity != null) {
                    LocaleHelper localeHelper = App.Companion.getLocaleManager();
                    Context context = languageFragment.appContext;
                    // An unset appContext throws an uninitialized-property error instead of
                    // continuing with a null context.
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appContext");
                        throw null;
                    }
                    localeHelper.setContextLocale(context, selectedIso);
                    localeHelper.setActivityLocale(activity, selectedIso);
                }
                // The no-argument Handler binds to the current thread's looper, here the UI thread
                // that delivered the click. The dashboard relaunch runs 300 ms later.
                new Handler().postDelayed(new LaunchDashboardRunnable(languageFragment), 300L);
                return;
            }
        }
    }
}
