package app.ads;

import java.util.Map;

/** Holds the settings store that settings messages from an ad are applied to. */
public final class SettingsManager {
    /** Settings that take the values of a message they accept. */
    public interface Store {
        boolean accepts(Map<String, String> data);

        void update(Map<String, String> data);
    }

    public final Store store;

    public SettingsManager(Store store) {
        this.store = store;
    }
}
