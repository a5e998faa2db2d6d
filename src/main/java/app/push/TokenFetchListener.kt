package app.push

import app.notification3.PushNotificationHandler
import app.notification3.PushTokenFetcher
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/** Registers the fetched push token, in the handler's scope; a failed fetch registers nothing. */
class TokenFetchListener(private val handler: PushNotificationHandler) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            handler.launch { PushTokenFetcher(task, handler)() }
        }
    }
}
