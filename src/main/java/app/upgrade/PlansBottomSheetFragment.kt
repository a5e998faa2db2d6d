/*
 * Shows upgrade plans in a bottom sheet that opens fully expanded. On view creation it logs an
 * upgrade-subscription click and starts loading plans on the view model in the background. It then
 * wires the plan list adapter and the plans button, and observes the view model's state, result
 * and effect streams. Each adapter, listener and observer is handed this fragment itself, and the
 * plan list, selected plan and the two sub-layout bindings are left public.
 */
package app.upgrade

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import api.response.UpgradePlan
import app.analytics.AnalyticsEvent
import app.auth.token.DispatchClickListener
import app.auth.token.FragmentStateObserver
import app.databinding.CheckoutUpgradeBinding
import app.databinding.PlansListBinding
import app.databinding.UpgradeSheetBinding
import app.ui.handlers.ResultObserver
import app.upgrade2.UpgradePlanAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartedex.ui.upgrade.UpgradePlansViewModel
import kotlinx.coroutines.launch

/**
 * screenFrom names the opening screen; it defaults to empty and is sent with the analytics event
 * and the payment-info link.
 */
class PlansBottomSheetFragment @JvmOverloads constructor(
    internal val screenFrom: String = ""
) : UpgradeBaseFragment<UpgradeSheetBinding>(UpgradeBindingInflater) {

    val viewModel: UpgradePlansViewModel by viewModels()
    /**
     * The adapter is given this list object itself, not a copy.
     */
    val plans = arrayListOf<UpgradePlan>()
    /**
     * Both bindings are set in onViewCreated, and reading either one earlier throws.
     */
    lateinit var upgradeBinding: PlansListBinding
    lateinit var checkoutUpgradeBinding: CheckoutUpgradeBinding
    var plan: UpgradePlan? = null
    var plansAdapter: UpgradePlanAdapter? = null

    override val progressBar: ProgressBar? get() = binding.progressBar

    override val root: ViewGroup? get() = binding.container

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The show listener puts the sheet into the expanded state once it appears.
        dialog.setOnShowListener(BottomSheetShowListener)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        upgradeBinding = binding.plansLayout
        checkoutUpgradeBinding = binding.upgradeLayout
        viewModel.analytics.sink.track(
            AnalyticsEvent.ClickUpgradeSubscription(
                viewModel.billingCycle,
                viewModel.paymentGateway,
                "change_billing_cycle",
                screenFrom
            )
        )

        lifecycleScope.launch {
            // Plan loading runs on the io dispatcher in the view model's scope, so it outlives
            // this fragment's lifecycle, and this block does not wait for it.
            viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                viewModel.getUpgradePlans()
            }
            setLoadingState(false)
            plansAdapter = UpgradePlanAdapter(requireActivity(), plans, PlanSelectedHandler(this@PlansBottomSheetFragment))
            upgradeBinding.plansList.adapter = plansAdapter
            upgradeBinding.plansButton.setOnClickListener(DispatchClickListener(this@PlansBottomSheetFragment))

            // The observers use viewLifecycleOwner, so they stop when the view is destroyed even
            // if the fragment lives on.
            viewModel.state.observe(viewLifecycleOwner, FragmentStateObserver(this@PlansBottomSheetFragment))
            viewModel.result.observe(viewLifecycleOwner, ResultObserver(this@PlansBottomSheetFragment))
            viewModel.effect.observe(viewLifecycleOwner, UpgradeStateObserver(this@PlansBottomSheetFragment, view))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
