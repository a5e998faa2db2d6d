/*
 * Analytics event contract for events that supply their properties as a map for a given kit.
 */
package app.analytics2;

import analytics.AnalyticsKit;

import java.util.Map;

import tracking.AnalyticsEvent;

public interface MapSource extends AnalyticsEvent {
    Map<String, Object> toMap(AnalyticsKit paramAnalyticsKit);
}
