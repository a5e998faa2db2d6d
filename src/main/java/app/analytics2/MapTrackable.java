package app.analytics2;

import analytics.AnalyticsKit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kl.s_2;

import org.json.JSONObject;

import tracking.AnalyticsEvent;

import kotlin.support.i_2;

/**
 * Event whose payload is a fixed property map, exported either as a plain map or as JSON.
 */
public final class MapTrackable implements JsonTrackable {
    public final Map<String, Object> properties;

    public MapTrackable(Map<String, ? extends Object> properties) {
        i_2.e(properties, "properties");
        // Keeps the caller's map by reference with an unchecked cast, so later changes by the
        // caller appear in every export.
        this.properties = (Map<String, Object>) properties;
    }

    @Override
    public Map<String, Object> toMap(AnalyticsKit kit) {
        i_2.e(kit, "kit");
        i_2.e(this, "this");
        i_2.e(kit, "kit");
        // Each call returns a new LinkedHashMap in the source map's iteration order, so callers
        // may modify it without touching properties.
        Map<String, Object> map = new LinkedHashMap<>();
        map.putAll(this.properties);
        return map;
    }

    @Override
    public JSONObject toJson(AnalyticsKit kit) {
        try {
            i_2.e(kit, "kit");
            i_2.e(this, "this");
            i_2.e(kit, "kit");
            JSONObject object = new JSONObject();
            for (Map.Entry<String, Object> entry : this.properties.entrySet()) {
                // JSONObject.put drops the key when the value is null. It throws JSONException for
                // NaN or infinite doubles.
                object.put(entry.getKey(), entry.getValue());
            }
            return object;
        } catch (Throwable error) {
            // JSONException is checked, so it is rethrown unchanged and undeclared.
            throw sneakyThrow(error);
        }
    }

    @Override
    public boolean supportsKit(AnalyticsKit kit) {
        i_2.e(this, "this");
        i_2.e(kit, "kit");
        return AnalyticsEvent.DefaultImpls.supportsKit(this, kit);
    }

    @Override
    public List<AnalyticsKit> getIncludedKits() {
        i_2.e(this, "this");
        AnalyticsEvent.DefaultImpls.getIncludedKits(this);
        return s_2.a;
    }

    @Override
    public List<AnalyticsKit> getExcludedKits() {
        i_2.e(this, "this");
        AnalyticsEvent.DefaultImpls.getExcludedKits(this);
        return s_2.a;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
