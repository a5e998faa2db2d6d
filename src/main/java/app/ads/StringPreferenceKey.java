/*
 * String-valued config flag that reads its key from SharedPreferences or JSON, falling back to the
 * default value when the key is absent, and writes it through a preferences editor.
 */
package app.ads;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class StringPreferenceKey extends ConfigFlag {

  public StringPreferenceKey(int flags, String key, String defaultValue) {
    super(flags, key, defaultValue, null);
  }

  @Override
  public final Object readFrom(SharedPreferences prefs) {
    // getString throws ClassCastException if the stored value under this key is not a string.
    return prefs.getString(key, (String) defaultValue);
  }

  @Override
  public final void writeTo(SharedPreferences.Editor edit, Object value) {
    edit.putString(key, (String) value);
  }

  @Override
  public final Object readJson(JSONObject json) {
    return json.optString(key, (String) defaultValue);
  }
}
