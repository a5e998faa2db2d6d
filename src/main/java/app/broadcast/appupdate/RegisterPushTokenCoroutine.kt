package app.broadcast.appupdate

import com.google.android.gms.tasks.Task
import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver

internal suspend fun AppUpdateBroadReceiver.registerPushTokenCoroutine(
    task: Task<String>
) {
    // A failed task or a null token skips registration.
    val token = if (task.isSuccessful) task.result else null
    token?.let { pushToken ->
        userManager?.registerPushToken(pushToken)
    }
}
