package com.gartedex.ui.dashboard

import analytics.AnalyticsReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.dashboard.callbacks.createTicketInZendesk
import app.prefs.AppSettings
import com.gartedex.core.data.zendesk.ZenDeskRepository
import kotlinx.coroutines.launch

/**
 * The "rate us" answers of the dashboard: a store rating is remembered, and written feedback goes
 * to support as a ticket.
 */
class ReviewViewModel internal constructor(
    @JvmField val analytics: AnalyticsReporter,
    @JvmField val reviewRepository: ReviewRepository,
    internal val zenDeskRepository: ZenDeskRepository
) : ViewModel() {

    /** The feedback dialog's answer: [submit] is false when it was closed without sending. */
    fun handleFeedback(comment: String, submit: Boolean) {
        analytics.sink.track(AnalyticsEvent.FeedbackRating(comment, submit))
        if (submit) {
            viewModelScope.launch { createTicketInZendesk(comment) }
        }
    }

    /** Whether the user rated the app on the store. */
    class ReviewRepository(private val settings: AppSettings) {
        fun saveRating(rated: Boolean) = settings.setRatedOnPlayStore(rated)
    }
}
