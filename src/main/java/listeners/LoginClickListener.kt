package listeners

import android.view.View
import app.signup.ActionToLoginFragment
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.useronboarding.UserOnBoardingFragment

/**
 * The onboarding's email login: opens the login form, empty, while onboarding is the current
 * screen (a second tap during the move is dropped).
 */
class LoginClickListener(private val fragment: UserOnBoardingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.isLoginStarted = true
        fragment.checkPermission(ActionToLoginFragment("", ""), R.id.userOnBoardingFragment)
    }
}
