package app.di.base;

/**
 * The object returned by generatedComponent() is cast to this interface, and injectOnce calls it at most once per
 * fragment.
 */
public interface SettingsFragmentInjector {
    void injectPreferenceFragment(ProtocolSettingsFragment protocolSettingsFragment);
}
