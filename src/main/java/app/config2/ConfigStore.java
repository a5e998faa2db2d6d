/*
 * Keeps typed configuration entries in concurrent maps keyed by name. Each entry is an immutable
 * ConfigValue holding a type code, a current value, a default and optional numeric bounds.
 * ConfigValue.fromJson builds one entry from a JSON object, and its constructor clamps a numeric
 * value and default into the range whenever both bounds are present. setValue never edits an entry
 * in place; it builds a new ConfigValue from the old one's type, default and bounds, so every
 * update goes through the same clamping.
 */
package app.config2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    /**
     * snapshot, isChanged and setValue read and replace entries only in this map.
     */
    public final ConcurrentMap<String, ConfigValue> settings = new ConcurrentHashMap<>();
    public final ConcurrentMap<String, ConfigValue> overrides = new ConcurrentHashMap<>();
    public final ConcurrentMap<String, ConfigValue> defaults = new ConcurrentHashMap<>();
    public final List<Object> observers = new ArrayList<>();

    public static class ConfigValue {
        /**
         * fromJson sets these type codes: 1 boolean, 2 double number, 3 long number, 4 string.
         * Clamping treats 2 as double and any other code as long.
         */
        public final int type;
        public final Object value;
        public final Object defaultValue;
        public final String key;
        /**
         * Both bounds must be non-null for any clamping to happen; a single bound is stored but
         * ignored.
         */
        public final Number minimum, maximum;

        public ConfigValue(final int type, final Object defaultValue, final Number minimum, final Number maximum,
                           final Object value, final String key) {
            this.type = type;
            this.key = key;
            this.minimum = minimum;
            this.maximum = maximum;
            // The value is clamped only when both bounds exist and isOutOfRange returns false.
            // With a long range of 0 to 10, 15 is clamped and stored as 10L, 5 lies strictly
            // inside and is kept as passed, and 10 reports false but clamp returns it unchanged. A
            // null value with both bounds set throws NullPointerException, because isOutOfRange
            // catches only ClassCastException.
            if ((minimum == null || maximum == null) || this.isOutOfRange(value)) {
                this.value = value;
            } else {
                this.value = this.clamp(value);
                Objects.toString(defaultValue);
                Objects.toString(minimum);
                Objects.toString(maximum);
            }

            if (minimum == null || maximum == null) {
                this.defaultValue = defaultValue;
            } else if (this.isOutOfRange(defaultValue)) {
                this.defaultValue = defaultValue;
            } else {
                this.defaultValue = this.clamp(defaultValue);
                Objects.toString(minimum);
                Objects.toString(maximum);
            }

        }

        /**
         * Returns null for an unknown type or number encoding, or when a required field is missing
         * or cannot be read as the requested type, since the JSONException is caught below.
         */
        public static ConfigValue fromJson(JSONObject jsonObject) {
            int type;
            Object jsonValue;
            Object defaultValue;
            Number minimum = null;
            Number maximum = null;
            try {
                String key = jsonObject.getString("name");
                String typeName = jsonObject.getString("type");
                if ("number".equals(typeName)) {
                    String encoding = jsonObject.getString("encoding");
                    if ("d".equals(encoding)) {
                        jsonValue = jsonObject.getDouble("value");
                        type = 2;
                        defaultValue = jsonObject.getDouble("default");
                        // isNull is true for a missing key as well as for a JSON null, so an
                        // absent bound becomes null and turns clamping off.
                        minimum = !jsonObject.isNull("minimum")
                                ? (Number) jsonObject.getDouble("minimum")
                                : null;
                        maximum = !jsonObject.isNull("maximum")
                                ? (Number) jsonObject.getDouble("maximum")
                                : null;
                    } else {
                        if (!"l".equals(encoding)) {
                            return null;
                        }
                        jsonValue = jsonObject.getLong("value");

                        type = 3;
                        defaultValue = jsonObject.getLong("default");
                        minimum = !jsonObject.isNull("minimum") ? (Number) jsonObject.getLong("minimum") : null;
                        maximum = !jsonObject.isNull("maximum") ? (Number) jsonObject.getLong("maximum") : null;
                    }
                } else if ("boolean".equals(typeName)) {
                    jsonValue = jsonObject.getBoolean("value");
                    type = 1;
                    defaultValue = jsonObject.getBoolean("default");
                } else {
                    if (!"string".equals(typeName)) {
                        return null;
                    }
                    jsonValue = jsonObject.getString("value");
                    type = 4;
                    defaultValue = jsonObject.getString("default");
                }
                return new ConfigValue(type, defaultValue, minimum, maximum, jsonValue, key);
            } catch (JSONException ignored) {
                return null;
            }
        }

        /**
         * Prefers value over defaultValue, casting each in turn; a ClassCastException keeps the
         * earlier choice. For example, value "abc" with default 5 returns 5, and two non-numbers
         * or two nulls return Integer 0.
         */
        public Number toNumber() {
            Number val = 0;
            try {
                if (defaultValue != null)
                    val = (Number) defaultValue;
            } catch (ClassCastException ignored) {
            }
            try {
                if (value != null)
                    val = (Number) value;
            } catch (ClassCastException ignored) {
            }
            return val;
        }

        // True when no clamping is needed: the value is not a number or lies strictly inside the range.
        public final boolean isOutOfRange(final Object value) {
            try {
                if (this.type == 2) {
                    final double d = ((Number) value).doubleValue();
                    return d > this.minimum.doubleValue() && d < this.maximum.doubleValue();
                }
                // The long value is clamped and compared with both ends, so a value equal to
                // either bound counts as needing a clamp.
                return (Math.min(Math.max(((Number) value).longValue(), this.minimum.longValue()), this.maximum.longValue()) != this.minimum.longValue() &&
                        Math.min(Math.max(((Number) value).longValue(), this.minimum.longValue()), this.maximum.longValue()) != this.maximum.longValue());
            } catch (ClassCastException ignored) {
                // Non-numeric values are reported as not needing a clamp, which keeps clamp from
                // casting them.
                return true;
            }
        }

        /**
         * Returns a Double for type 2 and a Long otherwise, whatever boxed Number is passed in, so
         * an Integer 15 on a 0 to 10 long entry becomes Long 10.
         */
        private Object clamp(final Object v) {
            if (this.type == 2) {
                return Math.min(Math.max(((Number) v).doubleValue(), this.minimum.doubleValue()), this.maximum.doubleValue());
            }
            return Math.min(Math.max(((Number) v).longValue(), this.minimum.longValue()), this.maximum.longValue());
        }
    }

    /**
     * Copies the map under this object's monitor, so callers can iterate it without seeing later
     * puts. The ConfigValue objects themselves are shared with the map.
     */
    public synchronized Map<String, ConfigValue> snapshot() {
        return new HashMap<>(settings);
    }

    /**
     * Unknown keys count as unchanged. The comparison uses equals on boxed values, so a stored
     * Long 5 compared with an Integer 5 reports a change.
     */
    public synchronized boolean isChanged(String key, Object value) {
        if (!settings.containsKey(key))
            return false;
        return !settings.get(key).value.equals(value);
    }

    /**
     * Unknown keys are ignored, so setValue cannot create entries. On a long entry with range 0 to
     * 10, passing 20L stores 10L, while an Integer 4 stays an Integer because an in-range value is
     * not clamped.
     */
    public synchronized void setValue(String key, Object value) {
        if (!settings.containsKey(key))
            return;
        ConfigValue configValue = settings.get(key);
        ConfigValue newConfigValue = new ConfigValue(configValue.type, configValue.defaultValue, configValue.minimum, configValue.maximum, value, configValue.key);
        settings.put(key, newConfigValue);
    }
}
