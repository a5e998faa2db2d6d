package billing

import android.widget.Toast
import androidx.lifecycle.Observer
import app.billing.BillingResult
import bottomsheet.BottomSheetFragment
import logging.Analytics

/**
 * The store's answers on the renewal sheet: a result with a status is shown to the user, a silent
 * one only logged.
 */
class BillingResultObserver(private val fragment: BottomSheetFragment) : Observer<BillingResult> {
    override fun onChanged(value: BillingResult) {
        when (value) {
            is BillingResult.StatusResult -> Toast.makeText(fragment.requireContext(), value.message, Toast.LENGTH_LONG).show()
            is BillingResult.SilentResult -> Analytics.log(value.message)
        }
    }
}
