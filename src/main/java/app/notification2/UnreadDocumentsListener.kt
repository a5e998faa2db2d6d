package app.notification2

import app.notification.DataChange
import app.notification.NotificationItem
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import types.DataChangeType

/**
 * Turns each snapshot of the notification collection into its changes, the document id becoming
 * the notification's id, and tells the repository's listeners of each unread one that arrives.
 */
class UnreadDocumentsListener(
    private val repository: FirestoreNotificationRepository,
    private val callback: (ArrayList<DataChange<NotificationItem>>) -> Unit
) : EventListener<QuerySnapshot> {
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        if (value == null) {
            error?.printStackTrace()
            return
        }
        val changes = ArrayList<DataChange<NotificationItem>>()
        for (change in value.documentChanges) {
            val item = repository.parseItem(change.document.data)
            item.id = change.document.id
            val type = when (change.type) {
                DocumentChange.Type.ADDED -> DataChangeType.ADDED
                DocumentChange.Type.MODIFIED -> DataChangeType.MODIFIED
                DocumentChange.Type.REMOVED -> DataChangeType.REMOVED
                else -> DataChangeType.UNKNOWN
            }
            if (type == DataChangeType.ADDED && !item.isRead) repository.notifyListeners(item)
            changes.add(DataChange(item, type))
        }
        callback(changes)
    }
}
