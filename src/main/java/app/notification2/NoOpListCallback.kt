package app.notification2

import app.notification.NotificationItem

/** A list callback that does nothing: the source itself keeps the list and tells its listeners. */
object NoOpListCallback : (List<NotificationItem>) -> Unit {
    override fun invoke(items: List<NotificationItem>) {
    }
}
