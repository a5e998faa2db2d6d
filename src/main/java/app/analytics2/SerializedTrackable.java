/*
 * Analytics event holding a property map that Gson serializes under the "properties" key, and that
 * returns a fresh copy of that map for any kit. Kit support is delegated to the interface default,
 * and the include and exclude kit lists are always empty.
 */
package app.analytics2;

import analytics.AnalyticsKit;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import tracking.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class SerializedTrackable implements MapSource {
    /**
     * The caller's map is kept by reference, so later edits to it show up both in the serialized
     * form and in toMap output.
     */
    @SerializedName("properties")
    private final Map<String, Object> properties;

    public SerializedTrackable(Map<String, ? extends Object> properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.properties = (Map<String, Object>) properties;
    }

    @Override
    public Map<String, Object> toMap(AnalyticsKit kit) {
        Intrinsics.checkNotNullParameter(kit, "kit");
        Intrinsics.checkNotNullParameter(this, "this");
        Intrinsics.checkNotNullParameter(kit, "kit");
        // Returning a new LinkedHashMap keeps the stored map unchanged when a caller edits the
        // result; the kit argument only has to be non-null.
        Map<String, Object> map = new LinkedHashMap<>();
        map.putAll(this.properties);
        return map;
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
        // The default implementation's result is discarded, so this and getExcludedKits always
        // return empty lists.
        return CollectionsKt.emptyList();
    }

    @Override
    public List<AnalyticsKit> getExcludedKits() {
        Intrinsics.checkNotNullParameter(this, "this");
        AnalyticsEvent.DefaultImpls.getExcludedKits(this);
        return CollectionsKt.emptyList();
    }
}
