/*
 * Caches one string preference in memory and writes it through to a key-value store under a fixed
 * key. getValue serves the cache while it is non-empty and otherwise reads storage and caches the
 * result, so an empty value is read again on every call. setValue updates the cache and stores the
 * value, or removes the key when the value is empty. The ConnectionSettings and property arguments
 * are only checked for null.
 */
package app.vpn.settings;

import app.prefs.KeyValueStore;
import kotlin.reflect.KProperty;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PreferenceDelegate {

    @SerializedName("storage")
    private final KeyValueStore storage;
    @SerializedName("key")
    private final String key;
    public String cachedValue;

    public PreferenceDelegate(KeyValueStore storage, String key) {
        super();
        this.storage = storage;
        this.key = key;
        cachedValue = "";
    }

    public String getValue(ConnectionSettings thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        if (cachedValue.length() > 0) {
            return cachedValue;
        }
        String value = KeyValueStore.KeyValueStoreDefaults.getString(storage, key, null, 2, null);
        cachedValue = value;
        return value;
    }

    public void setValue(ConnectionSettings thisRef, KProperty<?> property, String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");

        cachedValue = value;
        if (value.length() > 0) {
            storage.putString(key, value);
        } else {
            storage.remove(key);
        }
    }
}
