package com.gartedex.ui.notifications

import analytics.AnalyticsReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.NotificationItem
import app.ui.callback.DeleteNotificationCoroutine
import app.ui.callback.GetReadCountCoroutine
import app.ui.callback.MarkAsReadCoroutine
import com.gartedex.core.data.notification.NotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import user.UserSessionManager

/**
 * The notification centre's calls to the gateway for the signed-in user's VPN account: mark a
 * notification read, delete it; and the unread count reported when the centre opens.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val repository: NotificationRepository,
    private val userManager: UserSessionManager,
    @JvmField val analytics: AnalyticsReporter
) : ViewModel() {

    fun getReadCount() {
        GetReadCountCoroutine(this, null).invoke(viewModelScope, null)
    }

    fun markNotificationAsRead(item: NotificationItem) {
        val user = userManager.loggedInUser
        viewModelScope.launch {
            repository.markNotificationAsRead(user?.vpnCredentials?.username, user?.uuid, item.id)
                .collect { MarkAsReadCoroutine(null).invoke(it, null) }
        }
    }

    fun deleteNotification(item: NotificationItem) {
        val user = userManager.loggedInUser
        viewModelScope.launch {
            repository.deleteNotification(user?.vpnCredentials?.username, user?.uuid, item.id)
                .collect { DeleteNotificationCoroutine(null).invoke(it, null) }
        }
    }
}
