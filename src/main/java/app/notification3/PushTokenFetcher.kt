/*
 * Invoking it reads the token task's result and registers it with the handler only when it is
 * non-null.
 */
package app.notification3

import com.google.android.gms.tasks.Task

class PushTokenFetcher(
        private val tokenTask: Task<String>,
        private val handler: PushNotificationHandler
) {
    suspend operator fun invoke() {
        tokenTask.result?.let {
            handler.registerPushToken(it)
        }
    }

}
