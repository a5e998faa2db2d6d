/*
 * Declares one analytics backend: a name and an AnalyticsKit used for per-tracker opt-out lookups
 * and supportsKit filtering, session and lifecycle calls, and five typed track methods. Callers
 * use sendEvent as the single entry point. It delegates to EventDispatcher, which checks the kit
 * first and then picks the typed method from the event's runtime type.
 */
package analytics;

import com.gartedex.core.analytics.exceptions.UnsupportedEventException;

import app.analytics2.BaseTrackable;
import app.analytics2.JsonTrackable;
import app.analytics2.MapSource;
import app.analytics2.NamedTrackable;
import app.analytics2.Trackable;

import tracking.AnalyticsEvent;

/**
 * Analytics provider that specific analytics event types can be dispatched to.
 */
public interface AnalyticsTracker {

    String getName();

    AnalyticsKit getTrackerState();

    void setSessionId(String sessionId);

    void trackLogin(NamedTrackable event);

    void trackSpeedTest(MapSource event);

    void trackPurchase(JsonTrackable event);

    void trackAppEvent(Trackable event);

    void trackConnection(BaseTrackable event);

    void startSession();

    boolean isEnabled();

    void reset();

    void flush();

    default void sendEvent(AnalyticsEvent event) {
        // Kept in a static helper so every implementation shares the same routing unless it
        // overrides this default.
        EventDispatcher.sendEvent(this, event);
    }

    final class EventDispatcher {

        /**
         * Events whose supportsKit() rejects this tracker's kit are dropped silently. Types matching
         * no branch throw UnsupportedEventException.
         */
        public static void sendEvent(AnalyticsTracker tracker, AnalyticsEvent event) {
            if (!event.supportsKit(tracker.getTrackerState())) {
                return;
            }
            boolean matched = false;
            // Branch order decides routing: an event implementing more than one of these types
            // goes only to the first match, with BaseTrackable checked first and JsonTrackable
            // last.
            if (event instanceof BaseTrackable) {
                tracker.trackConnection((BaseTrackable) event);
                matched = true;
            } else if (event instanceof NamedTrackable) {
                tracker.trackLogin((NamedTrackable) event);
                matched = true;
            } else if (event instanceof Trackable) {
                tracker.trackAppEvent((Trackable) event);
                matched = true;
            } else if (event instanceof MapSource) {
                tracker.trackSpeedTest((MapSource) event);
                matched = true;
            } else if (event instanceof JsonTrackable) {
                tracker.trackPurchase((JsonTrackable) event);
                matched = true;
            }
            if (!matched) {
                throw new UnsupportedEventException(event);
            }
        }

    }
}
