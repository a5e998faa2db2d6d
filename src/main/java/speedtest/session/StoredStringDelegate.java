package speedtest.session;

import kotlin.reflect.KProperty;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.KeyValueStore;

import kotlin.properties.ReadWriteProperty;

/**
 * Persists a string value in storage under a fixed key.
 *
 */
public final class StoredStringDelegate implements ReadWriteProperty<RecentSessionMeasurement, String> {
    @SerializedName("storage")
    private final KeyValueStore storage;

    @SerializedName("key")
    private final String key;

    public StoredStringDelegate(KeyValueStore storage, String key) {
        this.storage = storage;
        this.key = key;
        // Starting empty forces the first read to go to storage.
        this.cachedValue = "";
    }

    public String cachedValue;

    // Returns the cached value, loading it from storage while the cache is empty.
    @Override
    public String getValue(RecentSessionMeasurement thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // An empty cache counts as not loaded. An empty value is never kept in storage, since the
        // setter removes the key instead.
        if (this.cachedValue.length() > 0) {
            return this.cachedValue;
        }
        String stored = KeyValueStore.KeyValueStoreDefaults.getString(this.storage, this.key, null, 2, null);
        this.cachedValue = stored;
        return stored;
    }

    // Caches the value and stores it, or removes the key when the value is empty.
    @Override
    public void setValue(RecentSessionMeasurement thisRef, KProperty<?> property, String value) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        // The cache changes before storage, so reads see the new value at once.
        this.cachedValue = value;
        if (value.length() > 0) {
            this.storage.putString(this.key, value);
        } else {
            this.storage.remove(this.key);
        }
    }
}
