/*
 * Analytics event contract whose event name is resolved per analytics kit.
 */
package app.analytics2;

import analytics.AnalyticsKit;

import tracking.AnalyticsEvent;

public interface NamedTrackable extends AnalyticsEvent {
    String getEventName(AnalyticsKit paramAnalyticsKit);
}
