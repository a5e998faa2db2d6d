/*
 * A WorkManager job that, only when no user is logged in, posts a local "open the app"
 * notification and reports the view to analytics. The notification opens DashboardActivity,
 * carrying the same notification payload as Gson JSON. The job reports success whether or not it
 * posted anything.
 */
package com.gartedex.worker

import analytics.AnalyticsReporter
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import api.response.NotificationData
import app.notification3.NotificationPoster
import user.UserSessionManager

class LocalPushWorker(
    private val mContext: Context,
    params: WorkerParameters,
    private val notificationHelper: NotificationPoster,
    private val userManager: UserSessionManager,
    private val analyticsTracker: AnalyticsReporter,
    private val gson: Gson
) : Worker(mContext, params) {

    override fun doWork(): Result {
        if (userManager.loggedInUser == null) {
            // Only the title, message, type and source fields are filled; the other string fields
            // stay empty.
            val notificationData = NotificationData(
                mContext.getString(R.string.title_notify_open_app), mContext.getString(R.string.msg_notify_open_app),
                "", "", "", "push", "local", false, "", "", "", "", "", "", "", "", "", ""
            )
            val intent = Intent(mContext, DashboardActivity::class.java)
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP
            // reuses a dashboard already in the stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("mp_notification_data", gson.toJson(notificationData))
            notificationHelper.showNotification(
                mContext.getString(R.string.vpn_alerts_notification_channel_id),
                10004,
                mContext.getString(R.string.title_notify_open_app),
                "",
                mContext.getString(R.string.msg_notify_open_app),
                intent
            )
            analyticsTracker.trackViewNotification(notificationData)
        }
        // Success is returned in both cases, so WorkManager never retries this run.
        return Result.success()
    }
}
