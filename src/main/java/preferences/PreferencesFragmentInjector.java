package preferences;

import app.fragment3.AdvancedPreferenceFragment;

/**
 * BaseInjectFragment casts its generated component to this and injects at most once per fragment.
 */
public interface PreferencesFragmentInjector {
    void inject(AdvancedPreferenceFragment fragment);
}
