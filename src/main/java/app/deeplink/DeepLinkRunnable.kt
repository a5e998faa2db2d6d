package app.deeplink

import android.content.Context
import android.content.Intent

/**
 * Opens [cls] with a push's deep link, which the dashboard takes as notification data
 * ("mp_notification_data": the action and where it leads).
 */
class DeepLinkRunnable(private val context: Context, private val cls: Class<*>, private val data: String) : Runnable {
    override fun run() {
        context.startActivity(Intent(context, cls).putExtra("mp_notification_data", data).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
