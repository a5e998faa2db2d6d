/*
 * Shows a plan-renewal bottom sheet and routes the user to whichever renewal path fits their
 * account. When the view is created, all four buttons are disabled. The fragment then picks which
 * buttons are visible from the cached user in BottomSheetViewModel and the store services
 * available on the device. It either schedules a delayed previous-plan display or goes straight to
 * the renew-now state, and either way the buttons are enabled again. Observers and click listeners
 * receive the fragment itself and call back into its public methods: navigateFromScreen,
 * openAuthActivity, openMemberAreaUrl, openPaymentLink, setPreviousPlanVisibility and
 * showRenewNowState.
 */
package bottomsheet

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.token.ActionClickListener
import app.auth.token.DispatchClickListener
import app.background.ShareLinkHelper
import app.databinding.AbstractRenewPlanBinding
import app.payment.PaymentViewModel
import auth.dialogs.ResultObserver
import auth.dialogs.StateObserver
import billing.BillingResultObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartedex.App
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel
import com.gartedex.ui.bottomsheetfragment.BottomSheetViewModel
import com.gartedex.ui.qr.QRCodeActivity
import app.util.ConnectionUtils
import kotlinx.coroutines.launch
import huawei.HuaweiServices
import views.setVisible
import views.toggleVisibility

/**
 * screenFrom names the opening screen and is only read by navigateFromScreen to build the "via"
 * tag.
 */
class BottomSheetFragment(val screenFrom: String = "") : BottomSheetDialogFragment() {
    lateinit var binding : AbstractRenewPlanBinding
    // Built by the activity's factory, which knows the app's view models.
    val bottomSheetViewModel: BottomSheetViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    lateinit var paymentViewModel: PaymentViewModel
    /**
     * Scoped to the host activity, so it is shared with the activity; onCreateView also hands it
     * to bottomSheetViewModel.
     */
    val billingViewModel: BillingViewModel by activityViewModels()

    companion object{
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_sheet, container, false)

        // Counts as a TV only when an activity is attached and the UI mode type is television; a
        // detached fragment gives false.
        val isAndroidTV = activity?.let {
            (it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        } ?: false

        if (isAndroidTV) {
            // On TV the sheet opens fully expanded, and skipCollapsed makes dismissing it skip the
            // collapsed middle state.
            dialog?.let { bottomSheetDialog ->
                val bottomSheet = bottomSheetDialog as BottomSheetDialog
                bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheet.behavior.skipCollapsed = true
            }
        }
        // The payment model comes from the application object's billingClientLifecycle, so the
        // application must be App, and create() runs each time the view is inflated.
        paymentViewModel = (activity?.application as App).billingClientLifecycle
        paymentViewModel.create()
        bottomSheetViewModel.billingViewModel = billingViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {

            // Buttons stay disabled until setPreviousPlanVisibility(true) or showRenewNowState
            // turns them on; setPreviousPlanVisibility(false) leaves them off.
            setButtonsEnabled(false)

            binding.messageText.text = getString(R.string.previous_plan_new_plan)

            if (bottomSheetViewModel.isRenewalLocked()) {
                binding.btnRenewYourPlan.toggleVisibility(false)
                binding.txtViewAllPlans.toggleVisibility(false)
                binding.btnRenewNow.toggleVisibility(true)
                binding.txtRenewFromWeb.toggleVisibility(false)
            } else {
                // In-app renewal needs a single VPN account billed through an available store
                val context = requireContext()
                val user = bottomSheetViewModel.userLiveData.value
                val shouldHide: Boolean? = if (user == null) {
                    null
                } else {
                    // For example, gateway "huawei" with one VPN account and HMS present gives
                    // true. The same account on "playstore" without Play services gives false,
                    // which shows Renew Now and the web renewal link.
                    !bottomSheetViewModel.isRenewalLocked() &&
                            user.vpnAccounts?.size == 1 &&
                            (user.paymentGateway == "playstore" && ConnectionUtils.isPlayServicesAvailable(context) ||
                                    user.paymentGateway == "huawei" && HuaweiServices.isHmsAvailable(context))
                }

                if (shouldHide ?: true) {
                    binding.btnRenewYourPlan.toggleVisibility(true)
                    binding.txtViewAllPlans.toggleVisibility(true)
                    binding.btnRenewNow.toggleVisibility(false)
                    binding.txtRenewFromWeb.toggleVisibility(false)
                } else {
                    binding.btnRenewYourPlan.toggleVisibility(false)
                    binding.txtViewAllPlans.toggleVisibility(false)
                    binding.btnRenewNow.toggleVisibility(true)
                    binding.txtRenewFromWeb.toggleVisibility(true)
                }
            }

            // Show previous plan info only for the Huawei gateway with HMS available and a supported cycle
            val isAllowed: Boolean = run lit@ {
                // Each failed check returns false at once, which leads to showRenewNowState.
                if (bottomSheetViewModel.isRenewalLocked()) return@lit false

                val user = bottomSheetViewModel.userLiveData.value
                val cachedGateway = user?.profileData?.paymentGateway?.name

                // An "appstore" gateway is ruled out before any service check runs.
                if (("appstore" == cachedGateway)) return@lit false

                val huaweiAllowed =
                    ("huawei" == cachedGateway) &&
                            HuaweiServices.isHmsAvailable(requireContext())

                val cycle = user?.profileData?.billingCycle

                // For example, gateway "huawei" with HMS present and cycle "quarterly" gives
                // false, while "annually" gives true.
                huaweiAllowed && (("monthly" == cycle) || ("semi-annually" == cycle) ||
                        ("annually" == cycle))
            }

            if (isAllowed) {
                // The previous-plan work runs on the main thread 500 ms later through
                // PreviousPlanRunnable; this branch does not enable the buttons itself.
                Handler(Looper.getMainLooper()).postDelayed(PreviousPlanRunnable(this@BottomSheetFragment), 500L)
            } else {
                showRenewNowState()
            }

            // The observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
            // destroyed.
            billingViewModel.purchaseMap.observe(viewLifecycleOwner, StateObserver(this@BottomSheetFragment))
            bottomSheetViewModel.paymentResult.observe(viewLifecycleOwner, ResultObserver(this@BottomSheetFragment))
            billingViewModel.billingResult.observe(viewLifecycleOwner, BillingResultObserver(this@BottomSheetFragment))
            bottomSheetViewModel.pendingPlan.observe(viewLifecycleOwner, PlanObserver(this, this@BottomSheetFragment))
            // Each listener gets the fragment and reaches the matching public method here when
            // clicked.
            binding.btnRenewNow.setOnClickListener(DispatchClickListener(this@BottomSheetFragment))
            binding.txtViewAllPlans.setOnClickListener(ActionClickListener(this@BottomSheetFragment))
            binding.btnRenewYourPlan.setOnClickListener(DispatchingClickListener(this@BottomSheetFragment))
            binding.txtRenewFromWeb.setOnClickListener(SettingsClickListener(this@BottomSheetFragment))

        }
    }

    fun navigateFromScreen(currentSku: String){
        // Any unlisted screen, including the default empty screenFrom, maps to an empty via.
        val via = when(screenFrom){
            "TroubleShootFragmentScreen" -> "troubleshoot"
            "ConnectionFragmentScreen" -> "connect"
            "Account details" -> "profile"
            else -> ""
        }
        // Without a loaded user, an empty uuid is passed along.
        val uuid = bottomSheetViewModel.userLiveData.value?.uuid ?: ""
        openAuthActivity(via, uuid, currentSku)
    }

    fun setPreviousPlanVisibility(isVisible: Boolean, saveOff: String) {
        // Showing the previous plan enables the buttons, and hiding it disables them.
        setButtonsEnabled(isVisible)
        if (isVisible) {

            binding.contPreviousPlanText.setVisible(true)
            binding.contMonthText.setVisible(true)
            binding.contPriceText.setVisible(true)
            try {
                // Only the exact string "0" hides the save-off badge; any other value, including
                // an empty one, shows it.
                binding.saveOffContainer.setVisible(!(saveOff == "0"))
            } catch (e: Exception) {
                binding.saveOffContainer.setVisible(false)
            }

        } else {

            binding.contPreviousPlanText.setVisible(false)
            binding.contMonthText.setVisible(false)
            binding.contPriceText.setVisible(false)
            binding.saveOffContainer.setVisible(false)
        }
    }

    fun openAuthActivity(via : String, uuid : String, currentSku : String) {
        val intent = Intent(activity, AuthActivity::class.java)
        val bundle = bundleOf(
            "via" to via,
            "uuid" to uuid,
            "currentSku" to currentSku,
        )
        // The checkout is recorded under the "playstore" gateway whatever the user's gateway is,
        // and this happens before AuthActivity starts.
        bottomSheetViewModel.trackCheckout(via, "playstore", "Payment screen")
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun openMemberAreaUrl(slug: String, via: String): String {
        // With no user, nothing opens, no checkout is recorded and the result is an empty string.
        val user = bottomSheetViewModel.getUser() ?: return ""
        val autologinCode = bottomSheetViewModel.getAutoLoginCode()

        // Notification entry points use the dynamic-slug URL template; every other via uses the
        // plain member-area template. Both templates are filled with the slug and the auto-login
        // code.
        val url = if (via == "Notification" || via == "PushNotification") {
            getString(R.string.url_member_area_dynamic_slug, slug, autologinCode)
        } else {
            getString(R.string.url_member_area, slug, autologinCode)
        }
        val context = requireContext()
        // A TV cannot open a browser page the same way, so the URL and a barcode URL built from it
        // are passed to QRCodeActivity for display.
        if ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType
            == Configuration.UI_MODE_TYPE_TELEVISION
        ) {
            val bundle = Bundle()
            bundle.putString("data", url)
            bundle.putString(
                "barCodeUrl",
                ShareLinkHelper.getBarCodeUrl(
                    context,
                    url,
                    false
                )
            )
            val i = Intent(context, QRCodeActivity::class.java)
            i.putExtras(bundle)
            context.startActivity(i)
        } else {
            ShareLinkHelper.openInBrowser(
                requireActivity(),
                url,
                false
            )
        }
        // The checkout is recorded after the page or QR screen is launched, using the user's cycle
        // and gateway, with an empty status when there is no profile.
        bottomSheetViewModel.startCheckout(
            user.billingCycle,
            user.paymentGateway,
            user.profileData?.status ?: "",
            via
        )
        return url
    }

    /** Opens the payment gateway's page; without a link nothing opens. */
    fun openPaymentLink(link: String) {
        if (link.isNotEmpty()) ShareLinkHelper.openInBrowser(requireActivity(), link, false)
    }

    /**
     * The four actions are always switched together, so no single button can be enabled while the
     * others are disabled.
     */
    fun setButtonsEnabled(isEnabled: Boolean){
        binding.btnRenewYourPlan.isEnabled = isEnabled
        binding.txtViewAllPlans.isEnabled = isEnabled
        binding.btnRenewNow.isEnabled = isEnabled
        binding.txtRenewFromWeb.isEnabled = isEnabled
    }

    /**
     * This is the fallback state: buttons enabled, renewal description shown, previous-plan block
     * hidden, and Renew Now as the only visible action.
     */
    fun showRenewNowState() {
        setButtonsEnabled(true)
        binding.messageText.text = getString(R.string.renew_plan_desc)
        binding.previousPlanContainer.toggleVisibility(false)
        binding.btnRenewYourPlan.toggleVisibility(false)
        binding.txtViewAllPlans.toggleVisibility(false)
        binding.btnRenewNow.toggleVisibility(true)
        binding.txtRenewFromWeb.toggleVisibility(false)
    }
}
