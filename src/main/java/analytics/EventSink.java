package analytics;

import tracking.AnalyticsEvent;

/**
 * Target for sending analytics events.
 */
public interface EventSink {

    /**
     * Sets the user id on the enabled trackers.
     *
     * @param userId The user id.
     */
    void setUserId(String userId);

    /**
     * Tracks analytics events.
     *
     * @param events Zero or more analytics events.
     */
    void track(AnalyticsEvent... events);

    /**
     * Flushes the enabled trackers.
     */
    void flush();

    /**
     * Resets the enabled trackers.
     */
    void reset();

}
