/*
 * Declares the callback that reports analytics events; the AtomAnalyticsEvent annotation limits
 * the event name to the eleven string constants in the companion.
 */
package com.lorrovia.sdk.android

import androidx.annotation.StringDef
import com.lorrovia.core.exceptions.AtomException
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface EventListener {

    /**
     * Receives an event name together with an optional AtomException and optional
     * ConnectionDetails; both are nullable, so implementations must handle either one being
     * absent.
     */
    fun onAnalyticsEvent(
        @AtomAnalyticsEvent event: String,
        atomException: AtomException?,
        connectionDetails: ConnectionDetails?,
    )

    /**
     * RUNTIME retention keeps the annotation readable by reflection, and StringDef lets Android
     * lint flag string arguments that are not in this list.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        AnalyticsConnectedEvent,
        AnalyticsDisconnectedEvent,
        AnalyticsConnectEvent,
        AnalyticsRecommendedLocationEvent,
        AnalyticsVPNAttemptFailed,
        AnalyticsUnableToConnectEvent,
        AnalyticsUnableToBrowseEvent,
        AnalyticsApiErrorEvent,
        AnalyticsCancelledEvent,
        AnalyticsCancelFailedEvent,
        AnalyticsVPNConnectedSpeed
    )
    annotation class AtomAnalyticsEvent

    /**
     * Each constant's value equals its own name, so the event text can be logged or compared as it
     * is.
     */
    companion object {
        const val AnalyticsConnectedEvent = "AnalyticsConnectedEvent"
        const val AnalyticsDisconnectedEvent = "AnalyticsDisconnectedEvent"
        const val AnalyticsConnectEvent = "AnalyticsConnectEvent"
        const val AnalyticsRecommendedLocationEvent = "AnalyticsRecommendedLocationEvent"
        const val AnalyticsVPNAttemptFailed = "AnalyticsVPNAttemptFailed"
        const val AnalyticsUnableToConnectEvent = "AnalyticsUnableToConnectEvent"
        const val AnalyticsUnableToBrowseEvent = "AnalyticsUnableToBrowseEvent"
        const val AnalyticsApiErrorEvent = "AnalyticsApiErrorEvent"
        const val AnalyticsCancelledEvent = "AnalyticsCancelledEvent"
        const val AnalyticsCancelFailedEvent = "AnalyticsCancelFailedEvent"
        const val AnalyticsVPNConnectedSpeed = "AnalyticsVPNConnectedSpeed"
    }
}
