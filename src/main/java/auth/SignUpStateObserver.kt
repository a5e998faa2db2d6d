package auth

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.signup.ActionToLoginFragment
import app.signup.ActionToVerifyFragment
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import signup.VerificationResult

/**
 * The sign-up answer for the email screen: an unverified email goes on to the code step; a refused
 * sign-up shows the gateway's message, and OK opens the login with that email.
 */
class SignUpStateObserver(private val fragment: SignUpWithEmailFragment) : Observer<VerificationResult> {
    override fun onChanged(value: VerificationResult) {
        fragment.setLoadingState(true)
        when (value) {
            is VerificationResult.Success -> if (!value.isVerified) {
                fragment.checkPermission(ActionToVerifyFragment(value.email), R.id.signUpWithEmailFragment)
            }
            is VerificationResult.Failure.ApiError -> MaterialAlertDialogBuilder(fragment.activity as FragmentActivity)
                .setTitle(fragment.getString(R.string.title_sign_up_failed))
                .setMessage(value.error)
                .setPositiveButton(fragment.getString(R.string.ok)) { _, _ ->
                    fragment.checkPermission(ActionToLoginFragment(value.email, ""), R.id.signUpWithEmailFragment)
                }
                .setCancelable(false)
                .create().show()
        }
    }
}
