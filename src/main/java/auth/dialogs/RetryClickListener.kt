package auth.dialogs

import android.content.DialogInterface
import com.gartedex.ui.auth.faLogin.FALoginFragment

/**
 * The TV login's retry: asks for a new device code.
 */
class RetryClickListener(private val fragment: FALoginFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.requestDeviceAuthorize()
    }
}
