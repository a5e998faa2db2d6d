/*
 * Abstract analytics event base that leaves the event name to subclasses and builds a property map
 * holding at most an "ip" entry. Kit support is delegated to the interface's default logic, while
 * the include and exclude kit lists returned here are always empty.
 */
package app.analytics2;

import analytics.AnalyticsKit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import tracking.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTrackable implements AnalyticsEvent {
    /**
     * An empty ip means no "ip" property is added, so a fresh instance yields an empty map until a
     * value is assigned.
     */
    public String ip = "";

    public abstract String getEventName(AnalyticsKit paramAnalyticsKit);

    public Map<String, Object> buildProperties(AnalyticsKit kit) {
        Intrinsics.checkNotNullParameter(kit, "kit");
        // A new mutable LinkedHashMap is built on every call, so subclasses can add their own
        // entries after calling this without affecting other calls.
        Map<String, Object> map = new LinkedHashMap<>();
        if (this.ip.length() > 0) {
            map.put("ip", this.ip);
        }
        return map;
    }

    @Override
    public boolean supportsKit(AnalyticsKit kit) {
        return AnalyticsEvent.DefaultImpls.supportsKit(this, kit);
    }

    @Override
    public List<AnalyticsKit> getIncludedKits() {
        // The default implementation is called but its result is discarded; the override always
        // returns an empty list.
        AnalyticsEvent.DefaultImpls.getIncludedKits(this);
        return CollectionsKt.emptyList();
    }

    @Override
    public List<AnalyticsKit> getExcludedKits() {
        AnalyticsEvent.DefaultImpls.getExcludedKits(this);
        return CollectionsKt.emptyList();
    }
}
