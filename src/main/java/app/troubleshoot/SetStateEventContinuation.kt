/*
 * Logs in again with the stored VPN credentials and turns each login result into a troubleshooting
 * state on resultLive. The extension acts only on an empty UI state and collects the login flow in
 * viewModelScope. It hands every emission to a new StateResultCollector, which picks a success
 * state from the session's connection status and the protocol setting and passes errors and
 * loading through.
 */
package app.troubleshoot

import androidx.lifecycle.viewModelScope
import com.gartedex.core.api.Result
import com.gartedex.core.util.ApiException
import com.gartedex.ui.troubleshoot.TroubleshootViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun TroubleshootViewModel.setStateEventContinuation(stateEvent: UiState) {

    if (stateEvent !is UiState.EmptyState) return

    val username = userSession.currentUser()?.vpnCredentials?.username
    val password = userSession.currentUser()?.vpnCredentials?.password

    // A missing user or credential becomes an empty string, so the login is still attempted rather
    // than skipped.
    loginRepository.login(email = username.orEmpty(), password = password.orEmpty()).onEach {
        StateResultCollector( this@setStateEventContinuation).handle(it)
    }.launchIn(viewModelScope)
}

internal class StateResultCollector(private val model: TroubleshootViewModel) {

    fun handle(result: Result<*>) {
        when (result) {

            is Result.Success<*> -> {
                // Connection state is checked first, so the protocol matters only when the session
                // is neither connected nor disconnected; then any protocol other than "Automatic"
                // gives Done, and "Automatic" gives Failed.
                when {
                    model.userSession.isConnected() -> {
                        model.resultLive.value = Result.Success(ResultState.Active.instance)
                    }
                    model.userSession.isDisconnected() -> {
                        model.resultLive.value = (Result.Success(ResultState.Cancelled.instance))
                    }
                    else -> {
                        if (model.userSettings.protocol != "Automatic") {
                            model.resultLive.value = Result.Success(ResultState.Done.instance)
                        } else {
                            model.resultLive.value = Result.Success(ResultState.Failed.instance)
                        }
                    }
                }
            }

            is Result.Error -> {

                when (result.exception) {
                    is ApiException ->
                        when ((result.exception as ApiException).errorCode) {
                            // Only error code 1002 maps to Idle. Any other ApiException code
                            // is posted to resultLive as the error.
                            1002 -> {
                                model.resultLive.value = Result.Success(ResultState.Idle.instance)
                            }
                            else -> model.resultLive.value = result
                        }
                    else -> model.resultLive.value = result
                }

            }

            is Result.Loading -> model.resultLive.value = result

        }
    }
}
