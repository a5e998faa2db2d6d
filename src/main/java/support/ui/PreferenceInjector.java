/*
 * Injects SupportPreferencesFragment; BasePreferenceFragment casts its generated component to this
 * type.
 */
package support.ui;

public interface PreferenceInjector {
    void inject(SupportPreferencesFragment fragment);
}
