/*
 * Reacts to email verification results on the saved-email screen. An unverified success passes an
 * ActionToVerifyFragment for the email to the fragment's checkPermission, and an API error shows a
 * dialog with the error text.
 */
package app.signup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import signup.VerificationResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.SavedEmailFragment

class EmailStateObserver(private val fragment: SavedEmailFragment) :
        Observer<VerificationResult> {
    override fun onChanged(result: VerificationResult) {
        result?.let {
            // A verified success, or any other result type, leads to no action.
            when (result) {
                is VerificationResult.Success -> {
                    if (!result.isVerified) {
                        fragment.checkPermission(
                                ActionToVerifyFragment(
                                        result.email
                                ), R.id.savedEmailFragment
                        )
                    }
                }
                is VerificationResult.Failure.ApiError -> {
                    // The dialog cannot be cancelled, so its positive button, handled by
                    // DialogClickListener with the fragment and email, is the only way to close
                    // it; the cast throws if the fragment has no activity.
                    MaterialAlertDialogBuilder(fragment.activity as FragmentActivity)
                            .setTitle(fragment.getString(R.string.title_sign_up_failed))
                            .setMessage(result.error)
                            .setPositiveButton(
                                    fragment.getString(R.string.ok),
                                    DialogClickListener(fragment,result.email)
                            )
                            .setCancelable(false)
                            .create().show()
                }
            }

        }
    }
}
