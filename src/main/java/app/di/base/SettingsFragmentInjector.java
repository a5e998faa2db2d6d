package app.di.base;

/**
 * The object returned by c() is cast to this interface, and injectOnce calls it at most once per
 * fragment.
 */
public interface SettingsFragmentInjector {
    void injectPreferenceFragment(ProtocolSettingsFragment protocolSettingsFragment);
}
