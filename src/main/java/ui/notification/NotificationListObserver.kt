package ui.notification

import androidx.lifecycle.Observer
import app.notification.NotificationItem
import recycler.emptyview.NotificationAdapter

/** Puts each new list into the adapter's list and redraws the rows. */
class NotificationListObserver(
    private val notificationList: MutableList<NotificationItem>,
    private val adapter: NotificationAdapter
) : Observer<List<NotificationItem>> {
    override fun onChanged(value: List<NotificationItem>) {
        notificationList.clear()
        notificationList.addAll(value)
        adapter.notifyDataSetChanged()
    }
}
