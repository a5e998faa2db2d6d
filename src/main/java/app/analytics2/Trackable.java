/*
 * Analytics event contract that names itself per analytics kit.
 */
package app.analytics2;

import analytics.AnalyticsKit;

import tracking.AnalyticsEvent;

public interface Trackable extends AnalyticsEvent {
    String getName(AnalyticsKit kit);
}
