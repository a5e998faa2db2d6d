/*
 * Implements ListenerRegistry over the Firestore collection at firestorePath. It keeps in-memory
 * lists of ActionButton listeners and of snapshot registrations, and add and remove ignore
 * duplicates and unknown entries. addSnapshotListener attaches an UnreadDocumentsListener, which
 * gets this repository and the callback, and records the returned registration. getReadCount
 * queries once for documents whose is_read is false and emits through a ConfigFetchListener.
 * notifyListeners forwards a NotificationItem to every registered listener, and parseItem builds
 * that item from a document's field map.
 */
package app.notification2

import app.notification.DataChange
import app.notification.NotificationItem
import app.notificationconfig.ListenerRegistry
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import notificationui.ActionButton
import java.util.ArrayList

class FirestoreNotificationRepository constructor(
    private val firebaseFirestore: FirebaseFirestore,
    private val firestorePath: String
) : ListenerRegistry {

    private var registrations: ArrayList<ListenerRegistration> = arrayListOf()

    private val listeners: ArrayList<ActionButton> = arrayListOf()

    override fun removeListener(listener: ActionButton) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * The query runs once for each collection of the flow. awaitClose keeps the flow open until
     * the collector cancels or the channel is closed.
     */
    override fun getReadCount(): Flow<Int> = callbackFlow {
        firebaseFirestore
            .collection(firestorePath)
            .whereEqualTo("is_read", false)
            .get()
            .addOnSuccessListener(ConfigFetchListener(this@callbackFlow))
        awaitClose {
            cancel()
        }
    }

    /**
     * This only removes the registration from the tracked list; it does not call remove() on the
     * Firestore registration.
     */
    override fun removeRegistration(registration: ListenerRegistration) {
        if (registrations.contains(registration))
            registrations.remove(registration)
    }

    override fun addListener(listener: ActionButton) {
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    override fun addSnapshotListener(
        callback: (ArrayList<DataChange<NotificationItem>>) -> Unit
    ): ListenerRegistration {
        val ref = firebaseFirestore
            .collection(firestorePath)
            .addSnapshotListener(
                UnreadDocumentsListener(
                    this,
                    callback
                )
            )
        // The registration is kept so that removeRegistration can find it later.
        registrations.add(ref)
        return ref
    }

    /**
     * This returns the live list, not a copy, so any change the caller makes also changes the
     * registered listeners.
     */
    override fun getListeners(): ArrayList<ActionButton> {
        return listeners
    }

    fun notifyListeners(item: NotificationItem) {
        listeners.forEach {
            it?.onItemReceived(item)
        }
    }

    /**
     * The map is turned into a JSON tree and then bound to NotificationItem, so the map keys must
     * match NotificationItem's serialized field names; a new Gson instance is created on each
     * call.
     */
    fun parseItem(data: Map<String, Any>): NotificationItem {
        val gson = Gson()
        val jsonElement = gson.toJsonTree(data)
        return gson.fromJson(jsonElement, NotificationItem::class.java)
    }
}
