package com.gartedex.ui.settings.ui.support

import analytics.AnalyticsReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.error.ErrorRepository
import com.gartedex.core.data.feedback.FeedBackRepository
import com.gartedex.core.data.zendesk.ZenDeskRepository
import com.gartedex.core.model.DislikeReason
import com.gartedex.core.model.Error
import kotlinx.coroutines.flow.launchIn
import support.ui.FeedbackAction

/**
 * Shared by the quick help screens of one activity (the support list, the troubleshooting
 * reasons, a reason's action screen and the app errors): what they list, the VPN session they
 * report with, and the last feedback step taken, which quick help's toolbar follows.
 */
class QuickHelpViewModel internal constructor(
    @JvmField val analytics: AnalyticsReporter,
    @JvmField val atomManager: Atom,
    feedBackRepository: FeedBackRepository,
    errorRepository: ErrorRepository,
    internal val zenDeskRepository: ZenDeskRepository
) : ViewModel() {

    private val state = MutableLiveData<FeedbackAction>()
    val stateLiveData: LiveData<FeedbackAction> = state

    /** The troubleshooting reasons to list. */
    val reasons: List<DislikeReason> = feedBackRepository.getReasons()

    /** The error codes the app errors screen offers. */
    @JvmField
    val errorList: ArrayList<Error> = errorRepository.errors

    /** The unable-to-connect report handed on to the troubleshoot screen, when one is known. */
    @JvmField
    var utc: AnalyticsEvent.UnableToConnectEvent? = null

    fun onAction(action: FeedbackAction) {
        state.value = action
    }

    /** Reports that troubleshooting starts for an error code picked on [via]. */
    fun trackAction(action: String, via: String, errorCode: Int) {
        analytics.sink.track(AnalyticsEvent.StartTroubleshootEvent(action, atomManager.getCurrentVpnStatus(), utc, via, errorCode))
    }

    fun disconnect() = atomManager.disconnect()

    /** Sends the comment written for a troubleshooting reason to support as a ticket. */
    fun submitComment(reason: DislikeReason, comment: String) {
        zenDeskRepository.createTicket(reason.slug, comment).launchIn(viewModelScope)
    }
}
