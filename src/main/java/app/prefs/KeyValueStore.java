/*
 * Defines the minimal string and boolean store with key removal that both preference classes
 * implement. The one-argument overloads default to "" and false.
 */
package app.prefs;

import org.jetbrains.annotations.NotNull;

public interface KeyValueStore {

    void putBoolean(@NotNull String key, boolean value);

    void putString(@NotNull String key, @NotNull String value);

    boolean getBoolean(@NotNull String key, boolean defaultValue);

    @NotNull
    String getString(@NotNull String key, @NotNull String defaultValue);

    /** getString with "" as the default, the form Kotlin callers use. */
    @NotNull
    default String getString(@NotNull String key) {
        return getString(key, "");
    }

    /** getBoolean with false as the default, the form Kotlin callers use. */
    default boolean getBoolean(@NotNull String key) {
        return getBoolean(key, false);
    }

    void remove(@NotNull String key);

    public final class KeyValueStoreDefaults {

        /**
         * Bit 2 of mask selects the default false over the passed value. For example, mask 2 or 3
         * reads with false, while mask 0 or 1 keeps defaultValue.
         */
        public static /* synthetic */ boolean getBoolean$default(KeyValueStore keyValueStore, String key, boolean defaultValue, int mask, Object obj) {
            if ((mask & 2) != 0) {
                defaultValue = false;
            }
            return keyValueStore.getBoolean(key, defaultValue);
        }

        public static /* synthetic */ String getString(KeyValueStore keyValueStore, String key, String defaultValue, int mask, Object obj) {
            // This follows the same mask rule, and when bit 2 is set the empty string replaces
            // defaultValue.
            return keyValueStore.getString(key, (mask & 2) != 0 ? "" : defaultValue);
        }
    }
}
