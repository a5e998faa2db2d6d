/*
 * A ConfigFlag whose value is a Boolean. It is read from SharedPreferences or a JSONObject under
 * its key and written back through an editor; both reads fall back to the constructor's default.
 */
package app.ads;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class BooleanFlag extends ConfigFlag {
    public BooleanFlag(int source, String key, Boolean defaultValue) {
        super(source, key, defaultValue, null);
    }

    @Override
    public final Object readFrom(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(this.key, ((Boolean)this.defaultValue).booleanValue());
    }

    @Override
    public final void writeTo(SharedPreferences.Editor editor, Object object) {
        object = (Boolean)object;
        editor.putBoolean(this.key, (boolean)object);
    }

    @Override
    public final Object readJson(JSONObject jSONObject) {
        boolean fallback = ((Boolean)this.defaultValue).booleanValue();
        // optBoolean also returns the fallback when the value is missing or can't be read as a
        // boolean.
        return jSONObject.optBoolean(this.key, fallback);
    }
}
