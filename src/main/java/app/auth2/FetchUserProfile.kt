/*
 * Loads and stores the profile of a logged-in user, then runs optional follow-up steps. It reads
 * userManager, loginRepository, pushNotificationHandler, storage, analytics and context from the
 * UserProfileHandler it extends. The profile flow is collected until it completes. Each Success
 * result updates the user manager and may fetch a push token. It tracks an analytics event when
 * the saved old expiry date matches the fetched one, and may send a local "action_update_profile"
 * broadcast.
 */
package app.auth2

import android.content.Intent
import app.analytics.AnalyticsEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gartedex.core.api.Result
import com.gartedex.core.model.LoggedInUser

/**
 * Loads the profile of [loggedInUser] and stores it, unless the user is unpaid or not registered.
 */
suspend fun UserProfileHandler.fetchUserProfile(
        loggedInUser: LoggedInUser,
        isShowNotificationAlert: Boolean,
        trackOfferIfLinkedToUser: Boolean,
        broadcast: Boolean
) {

    if (userManager.isUnpaid()) return

    if (!userManager.hasRegisteredUser()) return

    // When the user has no VPN credentials, the request still goes out, using an empty username.
    val username = loggedInUser.vpnCredentials?.username ?: ""
    val uuid = loggedInUser.uuid

    // collect suspends the caller until the flow ends, and each Success emission repeats every
    // side effect below.
    loginRepository.getUserProfile(username, uuid).collect {
        when (it) {
            // Loading and every other result are ignored, so nothing is stored or sent for them.
            com.gartedex.core.api.Result.Loading -> {

            }
            is com.gartedex.core.api.Result.Success -> {
                this.userManager.updateProfile(it.data)
                if (isShowNotificationAlert) pushNotificationHandler.fetchPushToken(context)

                // The event fires only when the previously saved expiry date equals the one just
                // fetched.
                if (trackOfferIfLinkedToUser && storage.getString("key_old_expiry_date", "") == it.data.expiryDate) {
                    analytics.sink.track(
                            AnalyticsEvent.UpgradeExpiryMismatch(
                                    it.data.email,
                                    it.data.expiryDate,
                                    it.data.billingCycle,
                                    it.data.hostingId
                            )
                    )
                }

                if (broadcast) {
                    // A failed broadcast is caught and printed, so it cannot end the collection
                    // after the profile has already been stored.
                    try {
                        val broadcastIntent = Intent()
                        broadcastIntent.action = "action_update_profile"
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {

            }
        }
    }
}
