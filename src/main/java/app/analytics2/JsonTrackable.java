/*
 * Analytics event contract for events that can render their data for a given kit both as a JSON
 * object and as a key/value map.
 */
package app.analytics2;

import analytics.AnalyticsKit;

import java.util.Map;

import org.json.JSONObject;

import tracking.AnalyticsEvent;

public interface JsonTrackable extends AnalyticsEvent {
    JSONObject toJson(AnalyticsKit paramAnalyticsKit);

    Map<String, Object> toMap(AnalyticsKit paramAnalyticsKit);
}
