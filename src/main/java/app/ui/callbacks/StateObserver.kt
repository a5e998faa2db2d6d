package app.ui.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.gartedex.huawei.free.vpn.proxy.R
import support.ui.FeedbackAction
import support.ui.QuickHelpFragment

/**
 * Titles quick help's toolbar after the screen its child container shows: the support list, the
 * troubleshooting lists, or a chosen reason.
 */
class StateObserver(private val fragment: QuickHelpFragment) : Observer<FeedbackAction> {
    override fun onChanged(value: FeedbackAction) {
        val actionBar = (fragment.activity as? AppCompatActivity)?.supportActionBar ?: return
        when (value) {
            is FeedbackAction.Troubleshoot -> actionBar.title = value.reason.title
            is FeedbackAction.Later -> actionBar.title = fragment.getString(R.string.title_support_settings)
            is FeedbackAction.Close, is FeedbackAction.Ignore -> actionBar.title = fragment.getString(R.string.troubleshoot)
            else -> {}
        }
    }
}
