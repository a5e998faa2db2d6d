package app.notification2

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.ProducerScope

/** Sends the number of documents the query found, the unread count, into the flow. */
class ConfigFetchListener(private val scope: ProducerScope<Int>) : OnSuccessListener<QuerySnapshot> {
    override fun onSuccess(result: QuerySnapshot) {
        scope.trySend(result.size())
    }
}
