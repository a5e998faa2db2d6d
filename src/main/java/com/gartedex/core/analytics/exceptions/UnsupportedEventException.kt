package com.gartedex.core.analytics.exceptions

import tracking.AnalyticsEvent

class UnsupportedEventException(event: AnalyticsEvent) : UnsupportedOperationException() {
    /**
     * Built once at construction from the event's class name.
     */
    override val message: String = "couldn't fire \"${event::class.java.name}\" event"
}
