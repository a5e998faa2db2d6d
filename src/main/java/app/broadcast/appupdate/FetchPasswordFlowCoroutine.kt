/*
 * Fetches account info for a logged-in user through an extension on AppUpdateBroadReceiver, then
 * reacts to each emitted Result until the flow completes. Success decrypts the returned password,
 * places it on a freshly built user and logs that user into the session. An error either flags
 * migration or clears the stored password. Loading is ignored. The token migration handler
 * launches it on the IO dispatcher after a migrated access token arrives.
 */
package app.broadcast.appupdate

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.auth2.UserProfileHandler
import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver
import com.gartedex.core.api.Result
import com.gartedex.core.model.LoggedInUser
import com.gartedex.core.util.ApiException

internal suspend fun AppUpdateBroadReceiver.fetchPasswordFlowCoroutine(user: LoggedInUser) {
    // With no login repository the function returns at once. A null flow from getAccountInfo is
    // also skipped, through the safe call on collect.
    val loginRepo = loginRepository ?: return
    val uuid: String = user.uuid
    // A user without VPN credentials is queried with an empty username.
    val username: String = user.vpnCredentials?.username ?: ""
    loginRepo.getAccountInfo(uuid, username)?.collect { result ->
        when (result) {
            is Result.Loading -> {}
            is Result.Error -> when (val error = result.exception) {
                is ApiException -> {
                    // Error code 1046 only sets the migration-required flag and leaves the stored password
                    // untouched. Every other error, ApiException or not, resets it to an empty
                    // string.
                    if (error.errorCode == 1046) {
                        sessionManager?.persistenceStorage?.setMigrationRequired(true)
                    } else {
                        sessionManager?.updatePassword("")
                    }
                }

                else -> {
                    sessionManager?.updatePassword("")
                }
            }

            is Result.Success -> {
                // The decrypted password goes onto this new user object, not onto the passed-in
                // user, and the session is logged in with the new object.
                val loggedInUser =
                    user.createLoggedInUserForVpnAccount(user.vpnCredentials?.username ?: "")
                val username: String = user.vpnCredentials?.username ?: ""
                val decrypted = utilities?.decryptRsa(result.data.encryptedPassword)
                loggedInUser.vpnCredentials?.setPassword(decrypted)
                // The first argument is true only when the device's current UI mode type is
                // television.
                sessionManager?.onLogin(
                    (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                        .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION,
                    username,
                    loggedInUser
                )
                // Refreshes the profile for the new user, with the same fixed arguments that
                // handleAppUpdateCoroutine uses.
                UserProfileHandler.fetchUserProfile(experimentRepository, loggedInUser, false, false, false, 14)
            }
        }
    }
}
