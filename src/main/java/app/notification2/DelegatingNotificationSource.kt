package app.notification2

import androidx.lifecycle.MutableLiveData
import app.notification.NotificationItem
import app.notification.ServiceComponent
import com.google.firebase.firestore.ListenerRegistration
import notificationui.ActionButton
import types.DataChangeType

/**
 * The notification centre's source over the Firestore repository: keeps the user's notifications,
 * newest first, tells the listeners the unread count after each snapshot, and holds the row
 * layouts the screens set.
 */
class DelegatingNotificationSource(@JvmField val source: FirestoreNotificationRepository) : ServiceComponent {
    /** The repository's own list, so a listener added here also hears of arriving notifications. */
    @JvmField
    val listeners: ArrayList<ActionButton> = source.getListeners()

    @JvmField
    var resourceIds: NotificationLayoutIds? = null

    val notifications = MutableLiveData<List<NotificationItem>>(emptyList())

    private val items = ArrayList<NotificationItem>()

    override fun observe(callback: (List<NotificationItem>) -> Unit): ListenerRegistration =
        source.addSnapshotListener { changes ->
            for (change in changes) {
                val item = change.data ?: continue
                items.removeAll { it.id == item.id }
                if (change.type != DataChangeType.REMOVED) items.add(item)
            }
            items.sortByDescending { it.createdDate }
            val list = ArrayList(items)
            notifications.value = list
            val unread = list.count { !it.isRead }
            ArrayList(listeners).forEach { it.onCountChanged(unread) }
            callback(list)
        }
}
