/*
 * Handles a dialog button press for one of two hosts, chosen by which constructor ran: kind fixes
 * the branch and target is cast back to that host. The dashboard branch submits the typed comment
 * as feedback, and the home-screen branch closes the dialog and records an onboarding analytics
 * event; the pressed button index is not consulted.
 */
package app.dashboard.callbacks

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.analytics.AnalyticsEvent
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment

class CommentDialogClickListener : DialogInterface.OnClickListener {

    val kind: Int
    val target: Any

    constructor(activity: DashboardActivity) {
        target = activity
        kind = 0
    }

    constructor(fragment: HomeFragment) {
        target = fragment
        kind = 1
    }

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val activity = target as DashboardActivity
                // If txt_comment is not found, toString on the null text yields the string "null",
                // and that string is what gets submitted.
                val textComment = (di as AlertDialog).findViewById<TextView>(R.id.txt_comment)
                activity.reviewViewModel.handleFeedback(
                    textComment?.text.toString(),
                    true
                )
            }
            1 -> {
                val fragment = target as HomeFragment
                di.dismiss()
                fragment.viewModel.analytics.sink.track(
                    AnalyticsEvent.ProxyPopupOnBoarding(false)
                )
            }
        }
    }
}
