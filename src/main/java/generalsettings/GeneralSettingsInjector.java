package generalsettings;

import settings.general.GeneralSettingsFragment;

/**
 * BasePreferenceFragment casts its generated component to this and injects at most once per
 * fragment.
 */
public interface GeneralSettingsInjector {
    void injectGeneralSettings(GeneralSettingsFragment fragment);
}
