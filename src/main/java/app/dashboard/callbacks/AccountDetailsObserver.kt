/*
 * Reacts to a login-state change by flagging the account-details navigation entry, redrawing the
 * whole list and recomputing the notification badge. The emitted value is cast to Boolean without
 * a check, and the entry update is skipped when the adapter has no such entry.
 */
package app.dashboard.callbacks

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.Observer
import navigation.NavigationType
import com.gartedex.ui.dashboard.DashboardActivity

class AccountDetailsObserver<T>(val activity: DashboardActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val isUserLoggedIn = t as Boolean
        val navigationItem = activity.dashboardViewModel.navigationAdapter
            .navigations.firstOrNull { it.type == NavigationType.ACCOUNT_DETAILS }
        navigationItem?.let {
            it.userLoggedIn = isUserLoggedIn
            activity.dashboardViewModel.navigationAdapter.notifyDataSetChanged()
        }
        // Because && binds tighter than ||, a logged-in user always gets true; otherwise true
        // needs unread items on a non-TV device, so a logged-out user with unreadCount 3 on a TV
        // gets false.
        DashboardActivity.updateNotificationBadge(activity, isUserLoggedIn ||
                activity.dashboardViewModel.unreadCount > 0 &&
                activity.getSystemService(
                    Context.UI_MODE_SERVICE
                ).let { it as UiModeManager }.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION)
    }
}
