/*
 * Runs the app-update work for a receiver whose session has a registered user. It fetches and
 * registers the FCM push token in a child coroutine, logs the user into Insider, refreshes the
 * profile, and registers the speed-test experiment group. When no stored access token exists, it
 * starts token migration. Because of coroutineScope, the function returns only after the
 * push-token child ends. The migration runs in a separate scope and is not awaited.
 */
package app.broadcast.appupdate

import android.content.Context
import android.util.Log
import app.auth2.UserProfileHandler
import com.google.firebase.messaging.FirebaseMessaging
import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver
import app.insider.InsiderHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.util.ConnectionUtils
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun AppUpdateBroadReceiver.handleAppUpdateCoroutine(
    context: Context
) = coroutineScope {
    // no need to call any api is session is not available
    if (sessionManager?.hasRegisteredUser() != true) {
        return@coroutineScope
    }

    // register the FCM push token when Play Services are available
    if (ConnectionUtils.isPlayServicesAvailable(context)) {
        launch {
            // Resumes with the task whether it succeeded or failed, so registerPushTokenCoroutine
            // decides on success. If the listener never fires, this child stays suspended and the
            // enclosing scope waits.
            val task = suspendCoroutine<Task<String>> { cont ->
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { cont.resume(it) }
            }
            // The task listener is not a coroutine, so the task is awaited here to call the
            // suspend registration.
            registerPushTokenCoroutine(task)
        }
    }

    // Re-reads the mutable sessionManager property, which is why it is checked for null again
    // before the forced access.
    if (sessionManager != null && sessionManager!!.hasRegisteredUser()) {
        sessionManager!!.loggedInUser?.let { user ->
            InsiderHelper.loginUser(user)
            UserProfileHandler.fetchUserProfile(experimentRepository, user, false, false, false, 14)
        }
    }

    // Skipped when userExperiments is null.
    userExperiments?.getUserGroupForSpeedTestAndRegister()

    Log.i("AppUpdateBroadReceiver", "handleAuthTokenMigration:called")
    tokenMigrationRepository?.let {
        val authToken = it.localDataSource.getAccessToken()
        val token = authToken?.accessToken
        // A missing stored token, a null token or a blank token starts migration. An existing
        // non-blank token skips it.
        if (token.isNullOrBlank()) {
            if (sessionManager?.hasRegisteredUser() == true) {
                // A new CoroutineScope detaches migration from this coroutineScope, so cancelling
                // or finishing here does not stop it. Without an IO dispatcher, migration is not
                // started.
                dispatcherProvider?.io?.let { dispatcher ->
                    CoroutineScope(dispatcher).launch {
                        handleAuthTokenMigrationCoroutine(it)
                    }
                }
            }
        }
    }
}
