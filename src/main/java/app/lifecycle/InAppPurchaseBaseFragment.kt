/*
 * Base fragment for purchase screens that wires up billing when its view is created. It calls
 * create on the app-wide PaymentViewModel and hands the activity-scoped BillingViewModel to
 * InAppPurchaseViewModel. It then observes plan lists through StateObserver and purchase results
 * through EventObserver.
 */
package app.lifecycle

import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.BaseFragment
import app.payment.PaymentViewModel
import androidx.viewbinding.ViewBinding as RootViewBinding
import com.gartedex.App
import com.gartedex.ui.auth.signup.inapppurchase.InAppPurchaseViewModel
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel

open class InAppPurchaseBaseFragment<viewBinding : RootViewBinding>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> viewBinding) :
        BaseFragment<viewBinding>(inflate) {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var billingClientLifecycle: PaymentViewModel
    val inAppPurchaseViewModel: InAppPurchaseViewModel by activityViewModels()
    private val billingViewModel by activityViewModels<BillingViewModel>()

    /**
     * Set by EventObserver when it shows the purchase-result dialog; while it is non-null, later
     * results show no dialog.
     */
    var purchaseDialogBuilder: DialogBuilder? = null
    @JvmField
    var pendingMessage = ""
    @JvmField
    var pendingSupportText = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        billingClientLifecycle = (activity?.application as App).billingClientLifecycle
        billingClientLifecycle.create()

        inAppPurchaseViewModel.billingViewModel = billingViewModel

        billingClientLifecycle.getPlanList().observe(
            viewLifecycleOwner, StateObserver(
                this)
        )


        // Tying both observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view registers fresh ones without duplicates.
        inAppPurchaseViewModel.purchaseStateLive.observe(
            this.viewLifecycleOwner,
            EventObserver(this)
        )

    }

    companion object {

        const val DEFAULT_CODE = 0
    }

}
