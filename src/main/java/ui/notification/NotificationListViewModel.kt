package ui.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.notification.NotificationItem
import app.notification2.SharedSourceHolder

/** The notification centre's list, as the shared notification source keeps it. */
class NotificationListViewModel : ViewModel() {
    val notifications: LiveData<List<NotificationItem>> =
        SharedSourceHolder.source?.notifications ?: MutableLiveData(emptyList())
}
