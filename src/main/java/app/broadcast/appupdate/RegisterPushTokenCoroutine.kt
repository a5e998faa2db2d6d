package app.broadcast.appupdate

import com.google.android.gms.tasks.Task
import com.gartedex.broadcast.appupdate.AppUpdateBroadReceiver

internal suspend fun AppUpdateBroadReceiver.registerPushTokenCoroutine(
    task: Task<String>
) {
    // A null token skips registration. result throws if the task failed.
    val token = task.result
    token?.let { pushToken ->
        userManager?.registerPushToken(pushToken)
    }
}
