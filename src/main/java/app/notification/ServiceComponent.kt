package app.notification

import com.google.firebase.firestore.ListenerRegistration

/** The notification centre's source of the user's notifications. */
interface ServiceComponent {
    /** Starts listening; the callback gets the whole list after each change. */
    fun observe(callback: (List<NotificationItem>) -> Unit): ListenerRegistration
}
