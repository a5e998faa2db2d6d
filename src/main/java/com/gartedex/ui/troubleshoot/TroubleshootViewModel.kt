package com.gartedex.ui.troubleshoot

import analytics.AnalyticsReporter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.AppSettings
import app.troubleshoot.UiState
import app.troubleshoot.setStateEventContinuation
import com.gartedex.core.api.Result
import com.gartedex.core.data.login.LoginRepository
import kotlinx.coroutines.launch
import user.UserSessionManager

/**
 * The troubleshoot screen's check: it logs in again with the VPN account and reports in
 * [resultLive] which state of the connection the guide is for (app/troubleshoot/ResultState).
 */
class TroubleshootViewModel(
    @JvmField val analytics: AnalyticsReporter,
    internal val userSession: UserSessionManager,
    internal val loginRepository: LoginRepository,
    internal val userSettings: AppSettings
) : ViewModel() {

    val resultLive = MutableLiveData<Result<Any>>()

    fun setStateEvent(stateEvent: UiState) {
        viewModelScope.launch { setStateEventContinuation(stateEvent) }
    }
}
