package app.notification2

import com.google.firebase.firestore.ListenerRegistration

/** The signed-in user's notification source, set once its Firestore listener is registered. */
object SharedSourceHolder {
    @JvmStatic
    var source: DelegatingNotificationSource? = null

    /** The registration of the source's snapshot listener. */
    var callback: ListenerRegistration? = null
}
