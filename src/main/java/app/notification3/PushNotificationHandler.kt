/*
 * Fetches the device's Firebase push token when Play services are available and, for a registered
 * user, passes it to analytics and the notification repository. The handler is itself a coroutine
 * scope, and it hands itself to TokenFetchListener, which receives the token task.
 */
package app.notification3

import analytics.AnalyticsReporter
import android.content.Context
import android.util.Log
import app.push.TokenFetchListener
import app.util.ConnectionUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.gartedex.core.api.Result
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.notification.NotificationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import user.UserSessionManager
import kotlin.coroutines.CoroutineContext

class PushNotificationHandler(
    private val repository: NotificationRepository,
    private val userManager: UserSessionManager,
    val analyticsTracker: AnalyticsReporter,
    private val dispatcherProvider: CoroutinesDispatcherProvider
) : CoroutineScope {
    /**
     * Adding the io dispatcher keeps MainScope's supervisor job but replaces its main dispatcher.
     */
    override val coroutineContext: CoroutineContext =
            MainScope().coroutineContext + dispatcherProvider.io

    fun fetchPushToken(context: Context) {
        if(ConnectionUtils.isPlayServicesAvailable(context)) {
            FirebaseMessaging.getInstance().token
                    .addOnCompleteListener(TokenFetchListener(this@PushNotificationHandler))
        }
    }

    suspend fun registerPushToken(token: String) {
        // Without a registered user, the token is dropped. Otherwise this suspends until the
        // repository flow completes, logging Loading and Success and ignoring any other result.
        if (userManager.hasRegisteredUser()) {
            analyticsTracker.sink.setUserId(token)
            repository.registerPushToken(token).collect {
                when (it) {
                    is Result.Loading -> Log.i("pushToken", "loading")
                    is Result.Success -> Log.i("pushToken", "registered")
                    else -> {}
                }
            }
        }
    }
}
