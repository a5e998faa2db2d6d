package com.gartedex.ui.notifications

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import api.response.NotificationData
import app.analytics.AnalyticsEvent
import app.notification.NotificationItem
import app.notification.NotificationItemCta
import app.notification2.SharedSourceHolder
import app.ui.callback.NotificationActivityBase
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import notificationtypes.NotificationEventType
import notificationui.ActionButton

/**
 * The notification centre: the user's notifications below a toolbar. A dismissed notification is
 * deleted; a tapped one is marked read, and its call to action goes to the dashboard as a
 * notification intent.
 */
@AndroidEntryPoint
class NotificationActivity : NotificationActivityBase() {

    val viewModel: NotificationViewModel by viewModels()

    @Inject
    lateinit var gson: Gson

    /** Added to the notification source while this screen exists. */
    val rowListener = object : ActionButton {
        override fun onCountChanged(count: Int) {}

        override fun onAction(type: NotificationEventType, item: NotificationItem, cta: NotificationItemCta?) {
            val data = NotificationData.from(item, cta)
            if (type == NotificationEventType.NOTIFICATION_DISMISS) {
                viewModel.deleteNotification(item)
                viewModel.analytics.sink.track(AnalyticsEvent.ClearNotificationEvent(data))
            } else {
                viewModel.markNotificationAsRead(item)
                viewModel.analytics.trackNotificationClick(data)
                if (data.action.isNotEmpty()) {
                    startActivity(Intent(this@NotificationActivity, DashboardActivity::class.java)
                        .putExtra("mp_notification_data", gson.toJson(data)))
                }
            }
        }

        override fun onItemSelected(item: NotificationItem?) {}

        override fun onItemReceived(item: NotificationItem) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.notifications)
        SharedSourceHolder.source?.listeners?.add(rowListener)
        viewModel.getReadCount()
    }

    override fun onDestroy() {
        SharedSourceHolder.source?.listeners?.remove(rowListener)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
