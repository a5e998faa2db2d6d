/*
 * Pushes a new unread count into the notification navigation entry, redrawing only that row, and
 * recomputes the dashboard badge; the value is cast to Int without a check.
 */
package app.dashboard.callbacks

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.Observer
import navigation.NavigationType
import com.gartedex.ui.dashboard.DashboardActivity

class NotificationBadgeObserver<T>(val activity: DashboardActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val count = t as Int
        val index =
            activity.dashboardViewModel.navigationAdapter.navigations.indexOfFirst { it.type == NavigationType.NOTIFICATION }
        if (index != -1) {
            activity.dashboardViewModel.navigationAdapter.apply {
                navigations[index].unreadCount = count
                notifyItemChanged(index)
            }
        }
        // && binds before ||, so paid users always get true; otherwise it needs a positive count
        // on a non-TV device, e.g. an unpaid user with 2 unread gets true on a phone but false on
        // a TV.
        DashboardActivity.updateNotificationBadge(activity, activity.dashboardViewModel.isPaidUser || count > 0 && activity.getSystemService(
            Context.UI_MODE_SERVICE
        ).let { it as UiModeManager }.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION)
    }
}
