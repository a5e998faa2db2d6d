package app.ads;

import android.content.SharedPreferences;

import org.json.JSONObject;

/** A flag holding a long. */
public final class LongFlag extends ConfigFlag<Long> {
    public LongFlag(int typeCode, String key, long defaultValue) {
        super(typeCode, key, defaultValue, null);
    }

    @Override
    public Long readFrom(SharedPreferences sharedPreferences) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public Long readJson(JSONObject config) {
        return config.optLong(key, defaultValue);
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor, Long value) {
        editor.putLong(key, value);
    }
}
