/*
 * Handles incoming push messages and refreshed push tokens. A data payload whose "source" is
 * "Insider" goes to InsiderHelper and may open a deep link on DashboardActivity; it never reaches
 * action handling. Any other data payload is dispatched on its "action" key. "payment_authorize"
 * builds a username and password pair and hands it to the static resultListener, so a caller must
 * set the listener before the push arrives. "profile_updated" marks the stored profile as unsynced
 * and fetches it again.
 */
package com.gartedex.service.firebase.push

import android.content.Context
import api.response.NotificationData
import api.response.ResultListener
import app.auth2.UserProfileHandler
import app.config2.AppConfig
import app.insider.InsiderHelper
import app.notification3.PushNotificationHandler
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.gartedex.core.model.LoggedInUser
import com.gartedex.core.util.RsaDecryptor
import com.gartedex.ui.dashboard.DashboardActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import push.HiltMessagingService
import user.UserSessionManager

@AndroidEntryPoint
class MyFirebaseMessagingService : HiltMessagingService() {
    @Inject
    lateinit var gson: Gson

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with an empty data map are ignored entirely.
        if (remoteMessage.data.isNotEmpty()) {
            if(remoteMessage.data.containsKey("source"))
            {
                // The match is case-sensitive, so "insider" or a missing value falls through to
                // action dispatch.
                if(remoteMessage.data["source"].equals("Insider", ignoreCase = false))
                {
                    try {
                        InsiderHelper.insider.handleFCMNotification(applicationContext, remoteMessage)
                        if (remoteMessage.data.containsKey("ins_dl_json")){
                            // The same payload string is parsed twice: by Gson, only to read
                            // isIntrusive, and as a JSONObject for the deep link.
                            val notificationData = remoteMessage.data["ins_dl_json"]?.let { json ->
                                gson.fromJson(json, NotificationData::class.java)
                            }
                            if (notificationData != null) {
                               if (notificationData.isIntrusive){
                                    InsiderHelper.handleDeepLink(this@MyFirebaseMessagingService, DashboardActivity::class.java, JSONObject(remoteMessage.data["ins_dl_json"]))
                               }
                            }
                        }
                    }catch (ex: Exception){
                        // Any parse failure here happens after handleFCMNotification has already
                        // run, and the return below still skips action dispatch.
                        ex.printStackTrace()
                    }
                    // Insider messages are not handled as app actions
                    return
                }
            }
            val action = remoteMessage.data["action"]
            // A missing or unknown action does nothing.
            when (action) {
                "payment_authorize" -> {
                    val response = remoteMessage.data["response"]
                    if (response != null) {
                        try {
                            val json = JSONObject(response)
                            // A missing "vpn_username" or "secret" makes getString throw, so the
                            // listener is never called for that message.
                            val userName = json.getString("vpn_username")
                            // A registered user reuses the stored credential, or an empty string
                            // if none is stored. Otherwise the "secret" field is RSA-decrypted.
                            val password = if (userManager.hasRegisteredUser()) {
                                userManager.loggedInUser?.vpnCredentials?.password ?: ""
                            } else {
                                decryptKey.decryptRsa(json.getString("secret"))
                            }
                            // If no listener is set, the result is dropped without notice.
                            resultListener?.onResult(userName, password)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                "profile_updated" -> {
                    // Profile was updated; refresh the user information
                    userManager.loggedInUser?.let { loggedInUser ->
                        userManager.persistenceStorage.setProfileSynced(false)
                        // The profile is refetched only when a user is logged in, and only after
                        // the synced flag is cleared.
                        UserProfileHandler.fetchUserProfile(userProfileHandler, loggedInUser, false, false, false, 14)
                    }
                }
            }
        }
    }

    /**
     * Stores the new token and passes it to the push notification handler.
     */
    override fun onNewToken(token: String) = runBlocking {
        // runBlocking holds the calling thread until storing and registering both finish, and the
        // token is saved before it is registered.
        AppConfig.storeToken(token)
        pushNotificationHandler.registerPushToken(token)
    }

    companion object {
        /**
         * A single listener is shared by all instances and stays set until someone clears it.
         */
        var resultListener: ResultListener? = null
    }

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var userManager: UserSessionManager

    @Inject
    lateinit var decryptKey: RsaDecryptor

    @Inject
    lateinit var userProfileHandler: UserProfileHandler
}
