/*
 * Analytics event wrapping a fixed property map and handing it out per kit, either as a fresh map
 * copy or as a JSON object filled entry by entry. The kit argument is checked for null but does
 * not change the output. Kit support goes to the interface default, and the include and exclude
 * lists are always empty.
 */
package app.analytics2;

import analytics.AnalyticsKit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;

import tracking.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class MapTrackable implements JsonTrackable {
    /**
     * Holds the caller's map itself rather than a copy, so later changes to that map appear in
     * every subsequent toMap and toJson result.
     */
    public final Map<String, Object> properties;

    public MapTrackable(Map<String, ? extends Object> properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.properties = (Map<String, Object>) properties;
    }

    @Override
    public Map<String, Object> toMap(AnalyticsKit kit) {
        Intrinsics.checkNotNullParameter(kit, "kit");
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(kit, "kit");
        // Copying into a new LinkedHashMap on each call lets callers modify the result without
        // touching properties; entries keep the source map's iteration order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.putAll(this.properties);
        return map;
    }

    @Override
    public JSONObject toJson(AnalyticsKit kit) {
        // JSONObject.put declares the checked JSONException, thrown for example for a NaN or
        // infinite number value; the catch passes any throwable on unchanged through sneakyThrow,
        // so toJson needs no throws clause.
        try {
            Intrinsics.checkNotNullParameter(kit, "kit");
            Intrinsics.checkNotNullParameter(this, "this");
            Intrinsics.checkNotNullParameter(kit, "kit");
            JSONObject object = new JSONObject();
            // Each entry is copied as is, so a JSON object built from {"a": 1, "b": "x"} holds the
            // same two keys and values.
            for (Map.Entry<String, Object> entry : this.properties.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
            return object;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public boolean supportsKit(AnalyticsKit kit) {
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(kit, "kit");
        return AnalyticsEvent.DefaultImpls.supportsKit(this, kit);
    }

    @Override
    public List<AnalyticsKit> getIncludedKits() {
        Intrinsics.checkNotNullParameter(this, "this");
        AnalyticsEvent.DefaultImpls.getIncludedKits(this);
        // The default implementation is invoked but its result is dropped; this always returns an
        // empty list, as does getExcludedKits.
        return CollectionsKt.emptyList();
    }

    @Override
    public List<AnalyticsKit> getExcludedKits() {
        Intrinsics.checkNotNullParameter(this, "this");
        AnalyticsEvent.DefaultImpls.getExcludedKits(this);
        return CollectionsKt.emptyList();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
