package com.gartedex.core.analytics.exceptions

import analytics.AnalyticsTracker
import tracking.AnalyticsEvent

/**
 * The message names both the dispatcher and the event class, and the cause may be null.
 */
class EventNotTrackedException(dispatcher: AnalyticsTracker, event: AnalyticsEvent, t: Throwable?) :
    RuntimeException("${dispatcher.name} dispatcher couldn't fire \"${event::class.java.name}\" event", t)
