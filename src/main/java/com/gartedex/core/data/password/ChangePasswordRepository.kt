/*
 * Refreshes the logged-in user's account data in the background, decrypting the returned password
 * into the user's VPN credentials and logging the user in again with the device's TV mode.
 * getAccountInfo launches a coroutine on the io dispatcher and collects the login repository's
 * result flow. On error it calls itself again, with the count field shared across attempts. Once
 * retries run out, it flags and stores the user as password-changed, sends a local broadcast and
 * reports a login failure to analytics.
 */
package com.gartedex.core.data.password

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import analytics.AnalyticsReporter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gartedex.core.api.Result
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.login.LoginRepository
import com.gartedex.core.util.ApiException
import com.gartedex.core.util.RsaDecryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import user.UserSessionManager

class ChangePasswordRepository internal constructor(
    private val context: Context,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val loginRepository: LoginRepository,
    private val userManager: UserSessionManager,
    private val decryptKey: RsaDecryptor,
    private val analytics: AnalyticsReporter,
) {

    /**
     * Shared by every call on this instance; it counts error retries in the current chain and is
     * reset on success or once retries run out.
     */
    private var count = 0

    fun getAccountInfo() {
        // With no logged-in user, nothing is fetched and count is left as it was.
        val user = userManager.loggedInUser ?: return

        CoroutineScope(dispatcherProvider.io).launch {
            val vpnCredentials = user.vpnCredentials
            // Missing credentials fall back to an empty username, which is also what gets reported
            // to analytics.
            val username = vpnCredentials?.username ?: ""
            loginRepository.getAccountInfo(user.uuid, username).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // The decrypted password is written to the user object read at the start,
                        // not to a fresh read of loggedInUser.
                        val password = decryptKey.decryptRsa(result.data.encryptedPassword)
                        user.vpnCredentials?.password = password
                        count = 0
                        // TV mode is true only when the UI mode type is exactly television.
                        val isTvMode = (context.getSystemService(Context.UI_MODE_SERVICE)
                                as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                        userManager.onLogin(isTvMode, username, user)
                    }
                    is Result.Error -> {
                        // Retry up to three times before marking the password as changed
                        if (count < 3) {
                            // With count starting at 0, errors take it to 1, 2 and 3, each
                            // starting a new attempt, so the fourth error in a row takes the else
                            // branch. Each retry runs in a new coroutine that reads loggedInUser
                            // again.
                            count++
                            getAccountInfo()
                        } else {
                            count = 0
                            // loggedInUser is read again here; if it is now null, no flag or
                            // broadcast is sent, but the failure is still reported.
                            userManager.loggedInUser?.let {
                                it.isPasswordChanged = true
                                userManager.storage.putString("registered_user", userManager.gson.toJson(it))
                                LocalBroadcastManager.getInstance(context)
                                    .sendBroadcast(Intent("action_change_password_dialog"))
                            }
                            val message = result.exception.message ?: ""
                            // The API error code is reported when there is one; any other
                            // exception is reported with -1.
                            if (result.exception is ApiException) {
                                analytics.trackLoginFailed(
                                    "change-password",
                                    username,
                                    "fa-already-logged-in",
                                    message,
                                    (result.exception as ApiException).errorCode
                                )
                            } else {
                                analytics.trackLoginFailed(
                                    "change-password",
                                    username,
                                    "fa-already-logged-in",
                                    message,
                                    -1
                                )
                            }
                        }
                    }
                    // Loading results are ignored.
                    Result.Loading -> {}
                }
            }
        }
    }

}
