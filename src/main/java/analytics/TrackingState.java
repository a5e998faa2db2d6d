package analytics;

import java.util.LinkedHashMap;

/**
 * State that controls whether events are tracked at all, and which {@link AnalyticsTracker}s
 * are tracking, keyed by their kit or by their name.
 */
public class TrackingState {

    /**
     * Volatile, so a change made on another thread is seen by the next track call.
     */
    public volatile boolean enabled = true;

    /**
     * Only an explicit FALSE disables a tracker; a missing key counts as enabled.
     */
    public final BooleanMap<AnalyticsKit> trackerFlags = new BooleanMap<>();

    public final BooleanMap<String> eventFlags = new BooleanMap<>();

    /**
     * Map with a boolean value type.
     */
    public static final class BooleanMap<Key> extends LinkedHashMap<Key, Boolean> {

        /**
         * Only Boolean values are looked up or removed. Any other value, null included, returns
         * false without touching the map.
         */
        @Override
        public final boolean containsValue(Object value) {
            if (!(value instanceof Boolean)) {
                return false;
            }
            return super.containsValue((Boolean) value);
        }

        @Override
        public final boolean remove(Object key, Object value) {
            if (!(value instanceof Boolean)) {
                return false;
            }
            return super.remove(key, (Boolean) value);
        }
    }
}
