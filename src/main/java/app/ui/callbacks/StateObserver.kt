package app.ui.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.gartedex.huawei.free.vpn.proxy.R
import support.ui.FeedbackAction
import support.ui.QuickHelpFragment
import app.auth.token.AuthState
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment

/**
 * Titles quick help's toolbar after the screen its child container shows: the support list, the
 * troubleshooting lists, or a chosen reason. For the onboarding it hands the login's state over.
 */
class StateObserver private constructor(private val target: Any) : Observer<Any?> {
    constructor(fragment: QuickHelpFragment) : this(fragment as Any)
    constructor(fragment: UserOnBoardingFragment) : this(fragment as Any)

    override fun onChanged(value: Any?) {
        if (target is UserOnBoardingFragment) return target.handleAuthState(value as AuthState? ?: return)
        val fragment = target as QuickHelpFragment
        value as FeedbackAction
        val actionBar = (fragment.activity as? AppCompatActivity)?.supportActionBar ?: return
        when (value) {
            is FeedbackAction.Troubleshoot -> actionBar.title = value.reason.title
            is FeedbackAction.Later -> actionBar.title = fragment.getString(R.string.title_support_settings)
            is FeedbackAction.Close, is FeedbackAction.Ignore -> actionBar.title = fragment.getString(R.string.troubleshoot)
            else -> {}
        }
    }
}
