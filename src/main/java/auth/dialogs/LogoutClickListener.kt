package auth.dialogs

import android.content.DialogInterface
import app.ui.base.BaseActivity
import com.gartedex.ui.auth.faLogin.FALoginFragment

/** Logout from the TV login's error dialog: the session ends and the login starts over. */
class LogoutClickListener(private val fragment: FALoginFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (fragment.requireActivity() as BaseActivity).startAuthorization()
    }
}
