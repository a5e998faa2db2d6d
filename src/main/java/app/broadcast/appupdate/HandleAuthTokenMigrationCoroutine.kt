/*
 * Requests a migrated access token and records the outcome. It first tracks a swap-token analytics
 * event, then collects the repository flow. Success clears any stored migration error and launches
 * fetchPasswordFlowCoroutine on the IO dispatcher with the session's user. Error stores an
 * ErrorState in persistence storage and reports the failure to the attribution tracker. Loading
 * only logs. Missing email, username or uuid fall back to empty strings before the request.
 */
package app.broadcast.appupdate

import app.analytics.AnalyticsEvent
import android.util.Log
import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver
import com.gartedex.core.api.Result
import com.gartedex.core.data.authenticate.oauth.TokenMigrationRepository
import com.gartedex.core.util.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import api.response.ErrorState

internal suspend fun AppUpdateBroadReceiver.handleAuthTokenMigrationCoroutine(
    repository: TokenMigrationRepository
) {
    val email = sessionManager?.loggedInUser?.profileData?.email ?: ""
    val username =
        sessionManager?.loggedInUser?.vpnCredentials?.username ?: ""
    attributionTracker.sink.track(
        AnalyticsEvent.RequestSwapToken(
            email, username
        )
    )

    repository.getMigratedAccessToken(
        sessionManager?.loggedInUser?.uuid ?: "",
        username
    ).collect { response ->
        when (response) {
            is Result.Success -> {
                Log.i("AppUpdateBroadReceiver", "Success")
                // Clears any error stored by an earlier failed attempt, so it does not persist
                // after a success.
                sessionManager?.persistenceStorage?.setTokenMigrationError(null)
                // Without a logged-in user or an IO dispatcher, the password fetch is skipped, but
                // the error has already been cleared.
                sessionManager?.loggedInUser?.let { loggedInUser ->
                    dispatcherProvider?.io?.let { dispatcher ->
                        CoroutineScope(dispatcher).launch {
                            fetchPasswordFlowCoroutine(
                                loggedInUser
                            )
                        }
                    }
                }
            }

            is Result.Loading -> {
                Log.i("AppUpdateBroadReceiver", "Loading")
            }

            is Result.Error -> {
                // For example, an ApiException with code 401 and message "x" is stored as
                // ErrorState(401, "x"). A non-API exception with a null message is stored as
                // ErrorState(-1, "").
                val apiException = response.exception
                if (sessionManager != null) sessionManager!!.persistenceStorage.setTokenMigrationError(
                    ErrorState(
                        if (apiException is ApiException)
                            apiException.errorCode else -1, apiException.message ?: ""
                    )
                )
                // (-1 is used as a generic fallback error code if the exception is not an ApiException)

                if (apiException is ApiException) {
                    // Both branches send the same two labels to the tracker and differ only in the
                    // error code.
                    attributionTracker.trackFetchAccountInfoFailed(
                        apiException.message ?: "", apiException.errorCode,
                        "fa-already-logged-in", "import token"
                    )
                } else {
                    attributionTracker.trackFetchAccountInfoFailed(
                        apiException.message ?: "", -1,
                        "fa-already-logged-in", "import token"
                    )
                }
            }
        }
    }
}
