package app.ui.base2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import com.gartedex.huawei.free.vpn.proxy.R;
import com.gartedex.ui.settings.ui.general.language.LanguageViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dashboard.listeners.ActionClickListener;
import app.locale.LanguageManager;
import app.onboarding.DashboardDialogClickListener;

/**
 * The languages, one radio row each keyed by its code. Choosing another one asks first; OK stores
 * it and restarts the dashboard in it, cancel checks the stored language's row again.
 */
public final class LanguageFragment extends InjectableFragment {
    public static final int DEFAULT_INDEX = 0;
    public static final int CLASS_INIT_MARKER = 0;

    public Context appContext;
    private LanguageViewModel viewModel;

    public LanguageViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(LanguageViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.language_preferences, rootKey);
        applyLanguage(getViewModel().languageManager.getLanguageCode());
    }

    /**
     * Checks the row of the given language code and unchecks the others.
     */
    public void applyLanguage(String iso) {
        PreferenceScreen screen = getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            if (preference instanceof TwoStatePreference) {
                ((TwoStatePreference) preference).setChecked(iso.equals(preference.getKey()));
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        String iso = preference.getKey();
        LanguageManager manager = getViewModel().languageManager;
        if (iso != null && !iso.equals(manager.getLanguageCode())) {
            new MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.title_change_language)
                    .setMessage(getString(R.string.desc_change_language, manager.getLanguageName(iso)))
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new ActionClickListener(this, iso))
                    .setNegativeButton(R.string.cancel, new DashboardDialogClickListener(this))
                    .show();
        }
        return super.onPreferenceTreeClick(preference);
    }
}
