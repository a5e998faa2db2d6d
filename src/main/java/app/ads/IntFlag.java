package app.ads;

import android.content.SharedPreferences;

import org.json.JSONObject;

/** A flag holding a int. */
public final class IntFlag extends ConfigFlag<Integer> {
    public IntFlag(int typeCode, String key, int defaultValue) {
        super(typeCode, key, defaultValue, null);
    }

    @Override
    public Integer readFrom(SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public Integer readJson(JSONObject config) {
        return config.optInt(key, defaultValue);
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
    }
}
