package app.ads;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * A flag in the SDK configuration.
 *
 */
@Keep2
public abstract class ConfigFlag<T> {

  public final int typeCode;

  public final String key;

  public final T defaultValue;

  /**
   * Every flag adds itself to the shared registry when constructed. Creating the same flag twice
   * registers it twice.
   */
  public ConfigFlag(int typeCode, String key, Object defaultValue, FlagSource adInfo) {
    this.typeCode = typeCode;
    this.key = key;
    // The cast is unchecked, so a default of the wrong type only fails later, where a T is
    // expected.
    this.defaultValue = (T) defaultValue;
    AdConfig.flagRegistry().allKeys.add(this);
  }

  /**
   * ofString and ofStringFlag both build a flag with a null default. They differ only in which
   * extra registry list receives it, on top of the flags list the constructor adds to.
   */
  public static ConfigFlag<String> ofString(int typeCode, String key) {
    StringPreferenceKey stringPreferenceKey =
        new StringPreferenceKey(typeCode, key, null);
    AdConfig.flagRegistry().stringKeys.add(stringPreferenceKey);
    return stringPreferenceKey;
  }

  public static ConfigFlag<String> ofStringFlag(int flagId, String key) {
    StringPreferenceKey flag = new StringPreferenceKey(flagId, key, null);
    AdConfig.flagRegistry().optionalKeys.add(flag);
    return flag;
  }

  public static ConfigFlag<Float> ofFloat(int typeCode, String key, float value) {
    return new FloatFlag(typeCode, key, value);
  }

  public static ConfigFlag<Integer> ofInt(int typeCode, String key, int defaultValue) {
    return new IntFlag(typeCode, key, defaultValue);
  }

  public static ConfigFlag<Long> ofLong(int typeCode, String key, long defaultValue) {
    return new LongFlag(typeCode, key, defaultValue);
  }

  /**
   * Returns the current flag value read from the passed SharedPreferences.
   */
  public abstract T readFrom(SharedPreferences sharedPreferences);

  /**
   * Returns the flag value read from the given Json object
   */
  public abstract T readJson(JSONObject config);

  /**
   * @param editor The SharedPreferences editor to write the flag to.
   * @param str The value for given key.
   */
  public abstract void writeTo(SharedPreferences.Editor editor, T str);
}
