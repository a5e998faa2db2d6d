package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's flags: the registry of every flag, and their values. A value comes from the
 * "google_ads_flags" preferences once initialize() has opened them, else from the flag's default.
 */
public final class AdConfig {
    private static final ConfigKeys REGISTRY = new ConfigKeys();
    private static final AdConfig INSTANCE = new AdConfig();
    private static final AdLoaderDetector DISPLAY_HELPER = new AdLoaderDetector();
    private volatile SharedPreferences preferences;

    public static ConfigKeys flagRegistry() {
        return REGISTRY;
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /** The SDK's display helpers (see AdLoaderDetector). */
    public static AdLoaderDetector displayHelper() {
        return DISPLAY_HELPER;
    }

    public void initialize(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("google_ads_flags", 0);
        }
    }

    public <T> T get(ConfigFlag<T> flag) {
        SharedPreferences prefs = preferences;
        return prefs == null ? flag.defaultValue : flag.readFrom(prefs);
    }
}
