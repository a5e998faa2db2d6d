package tracking;

import analytics.AnalyticsKit;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * An analytics event. It reaches a tracker whose kit it supports: by default every kit, unless it
 * names included kits (then only those) or excluded kits (never those).
 */
public interface AnalyticsEvent {

    boolean supportsKit(AnalyticsKit kit);

    List<AnalyticsKit> getIncludedKits();

    List<AnalyticsKit> getExcludedKits();

    /**
     * Default bodies that implementers call.
     */
    final class DefaultImpls {

        public static boolean supportsKit(AnalyticsEvent event, AnalyticsKit kit) {
            List<AnalyticsKit> included = event.getIncludedKits();
            return (included.isEmpty() || included.contains(kit)) && !event.getExcludedKits().contains(kit);
        }

        public static List<AnalyticsKit> getIncludedKits(AnalyticsEvent event) {
            return CollectionsKt.emptyList();
        }

        public static List<AnalyticsKit> getExcludedKits(AnalyticsEvent event) {
            return CollectionsKt.emptyList();
        }
    }
}
