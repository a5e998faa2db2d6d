package auth.dialogs

import android.content.DialogInterface
import app.lifecycle.InAppPurchaseBaseFragment
import com.gartedex.ui.auth.faLogin.FALoginFragment

/**
 * Kind 0, the TV login's retry: asks for a new device code. Kind 1, the purchase screen's retry:
 * the error dialog closes and the credentials of the chosen purchase are asked for again.
 */
class RetryClickListener private constructor(private val kind: Int, private val target: Any) : DialogInterface.OnClickListener {
    constructor(fragment: FALoginFragment) : this(0, fragment)
    constructor(fragment: InAppPurchaseBaseFragment<*>) : this(1, fragment)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> (target as FALoginFragment).viewModel.requestDeviceAuthorize()
            else -> {
                val fragment = target as InAppPurchaseBaseFragment<*>
                dialog.cancel()
                fragment.purchaseDialogBuilder = null
                val model = fragment.inAppPurchaseViewModel
                model.selectedPurchase?.let { model.startPurchase(model.planId ?: "", model.accountCode ?: "", it) }
            }
        }
    }
}
