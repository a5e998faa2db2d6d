package app.ads;

import android.content.SharedPreferences;

import org.json.JSONObject;

/** A flag holding a float. */
public final class FloatFlag extends ConfigFlag<Float> {
    public FloatFlag(int typeCode, String key, float defaultValue) {
        super(typeCode, key, defaultValue, null);
    }

    @Override
    public Float readFrom(SharedPreferences sharedPreferences) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    @Override
    public Float readJson(JSONObject config) {
        return (float) config.optDouble(key, defaultValue);
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor, Float value) {
        editor.putFloat(key, value);
    }
}
