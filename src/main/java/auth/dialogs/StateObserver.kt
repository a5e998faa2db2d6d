/*
 * Dispatches four LiveData streams through one Observer, using the same tag-per-constructor scheme
 * as ResultObserver. Kind 0 maps a login AuthState to navigation into the dashboard, an
 * account-picker dialog, a purchase flow or a blocking error dialog. Kind 1 mirrors a Boolean into
 * the sign-up button and field border. Kind 2 merges store product details into the bottom-sheet
 * view model's plans. Kind 3 shows an onboarding popup when true. Dialog buttons hand control to
 * listener classes that receive the fragment and, where needed, the state that opened the dialog.
 */
package auth.dialogs

import adapters.VpnAccountAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.auth.token.AuthState
import app.dashboard.callbacks.CommentDialogClickListener
import app.dashboard.listeners.DialogShowListener
import app.onboarding.DashboardDialogClickListener
import bottomsheet.BottomSheetFragment
import com.huawei.hms.iap.entity.ProductInfo
import api.response.UserResponse
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.faLogin.FALoginFragment
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingSkuDetails
import com.gartedex.ui.auth.signup.signup.SignUpWithEmailFragment
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import app.databinding.FragmentSignupBinding
import app.onboarding.MoveToIapAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class StateObserver private constructor(
    val kind: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * Tags 0 to 3 map to login, sign-up, bottom sheet and home fragment, matching the branches of
     * onChanged.
     */
    constructor(fragment: FALoginFragment) : this(0, fragment)
    constructor(fragment: SignUpWithEmailFragment) : this(1, fragment)
    constructor(fragment: BottomSheetFragment) : this(2, fragment)
    constructor(fragment: HomeFragment) : this(3, fragment)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as FALoginFragment
                // A null state is ignored before any UI is touched.
                val state = value as AuthState? ?: return
                when (state) {
                    is AuthState.Empty -> {
                        fragment.setLoadingState(false, null)
                    }

                    is AuthState.Subscription.SubscriptionResult.SingleSubscription -> {
                        // The loading state is turned on and never cleared here, since this
                        // activity is finished right after the dashboard starts.
                        fragment.setLoadingState(true, null)
                        fragment.viewModel.clearSession()
                        fragment.viewModel.userExperiments.getUserGroupForSpeedTestAndRegister()
                        fragment.startActivity(Intent(fragment.activity, DashboardActivity::class.java).apply {
                            // This runs inside apply, so the flag is updated before startActivity
                            // receives the intent.
                            fragment.viewModel.updateTvModeFlag(true)
                            // These flags clear the existing task, so back navigation cannot
                            // return to the login screen.
                            flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                        fragment.activity?.finish()
                    }

                    is AuthState.Subscription.SubscriptionResult.MultipleSubscription -> {
                        fragment.setLoadingState(true, null)
                        fragment.viewModel.clearSession()
                        // If the activity is gone, no dialog appears and the loading state stays on;
                        // a null or empty account list ends the loading state instead.
                        fragment.activity?.let { activity ->
                            state.data.vpnAccounts?.takeIf { it.isNotEmpty() }
                                ?.let { accountList ->
                                    // Shared with the listeners so they can reach the dialog and the chosen account
                                    val dialog = Ref.ObjectRef<AlertDialog>()
                                    // This stays unset until an item is clicked; the item listener
                                    // and the OK listener share this holder.
                                    val selectedAccount = Ref.ObjectRef<UserResponse.VpnAccount>()
                                    val accounts = ArrayList(state.data.vpnAccounts!!)
                                    val layout = LayoutInflater.from(fragment.activity)
                                        .inflate(R.layout.dialog_list, null)
                                    val listView = layout.findViewById<ListView>(R.id.lisView)
                                    val adapter = VpnAccountAdapter(activity, accounts)
                                    listView.adapter = adapter
                                    // The listener receives the dialog holder before it is filled
                                    // in; it reads the holder only when an item is clicked, by
                                    // which point the dialog exists.
                                    listView.onItemClickListener =
                                        AccountItemClickListener(selectedAccount, accounts, fragment, dialog, adapter)
                                    dialog.element = MaterialAlertDialogBuilder(fragment.activity as FragmentActivity)
                                        .setTitle(fragment.getString(R.string.title_select_account))
                                        .setCancelable(false)
                                        .setView(layout)
                                        .setPositiveButton(fragment.getString(R.string.ok), AccountSelectListener(fragment, selectedAccount, state))
                                        .create()
                                    dialog.element.show()
                                    // This must follow show(), because an AlertDialog creates its
                                    // buttons only when shown. OK starts disabled, so it cannot be
                                    // pressed before an account is selected.
                                    dialog.element.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false

                                } ?: fragment.setLoadingState(false, null)
                        }

                    }

                    is AuthState.Subscription.NoSubscriptionState.NoSubscription -> {
                        fragment.setLoadingState(true, null)
                        fragment.viewModel.clearSession()
                        // The purchase action carries the email, via and uuid from the state, an
                        // empty third argument, and the current destination id.
                        fragment.checkPermission(
                            MoveToIapAction(state.email, state.via, "", state.uuid),
                            R.id.faLoginFragment
                        )
                    }

                    is AuthState.Failure.ServerError, is AuthState.Failure.UnknownError, is AuthState.Failure.NetworkError -> {
                        // All three failure kinds keep the loading state on behind a
                        // non-cancelable dialog, so the user must pick one of its buttons.
                        fragment.setLoadingState(true, null)
                        MaterialAlertDialogBuilder(fragment.activity as Context)
                            .apply {
                                setTitle(R.string.alert)
                                setMessage(R.string.unable_to_fetch_user_detail)
                                setCancelable(false)
                                setPositiveButton(fragment.getString(R.string.retry), WarningConfirmListener(state, fragment))
                                // Inside apply, this is the builder itself, handed to the support
                                // listener.
                                setNegativeButton(fragment.getString(R.string.cta_talk_to_support), LiveChatClickListener(this, fragment))
                                // Only a server error also offers logout.
                                if (state is AuthState.Failure.ServerError) {
                                    setNeutralButton(fragment.getString(R.string.txt_logout), LogoutClickListener(fragment))
                                }
                            }.create().show()
                    }

                    is AuthState.Failure.CredentialError -> {
                        fragment.setLoadingState(true, null)
                        run {
                            // The result is logged before the non-cancelable migration dialog
                            // appears.
                            fragment.viewModel.logLoginResult(state.method, state.via)
                            MaterialAlertDialogBuilder(fragment.requireContext())
                                .setTitle(fragment.getString(R.string.title_migration_required))
                                .setCancelable(false)
                                .setMessage(fragment.getString(R.string.desc_migration_required))
                                .setPositiveButton(fragment.getString(R.string.proceed), ProtocolClickListener(fragment, state))
                                .setNegativeButton(fragment.getString(R.string.txt_logout), LoginPaymentClickListener(fragment))
                                .setCancelable(false)
                                .create()
                                .show()
                        }
                    }
                }
            }

            1 -> {
                val fragment = target as SignUpWithEmailFragment
                // One flag drives both the button's enabled state and the input's focus border,
                // keeping the two in step.
                val enabled = value as Boolean
                (fragment.binding as FragmentSignupBinding?)?.actionButton?.isEnabled = enabled
                (fragment.binding as FragmentSignupBinding?)?.inputField?.let { field ->
                    with(fragment) { field.setFocusBorder(enabled) }
                }
            }

            2 -> {
                val fragment = target as BottomSheetFragment
                val products = value as Map<String, ProductInfo?>
                fragment.bottomSheetViewModel.let { model ->
                    val skuDetails = products.keys.associateWith {
                        val info = products[it] as ProductInfo
                        val price = info.price ?: ""
                        val currency = info.currency ?: ""
                        val rawPrice = info.price
                        val subPeriod = info.subPeriod
                        val microsPrice = info.microsPrice
                        BillingSkuDetails(price, currency, rawPrice, subPeriod, microsPrice)
                    }
                    // A plan gets store prices when its sku matches the user's payment-gateway sku
                    // or its billing cycle matches the user's. It must also have an entry in the
                    // product map.
                    model.storePlans.forEach { plan ->
                        if (plan.sku == model.userManager.loggedInUser?.run {
                                profileData?.paymentGateway?.sku
                            } || plan.productBillingCycle == model.userManager.loggedInUser?.billingCycle) {
                            skuDetails[plan.sku]?.let { details ->
                                plan.discountedPrice = details.originalPrice
                                plan.currency = details.priceCurrencyCode
                                plan.introductoryPrice = details.introductoryPrice
                                plan.isSkuMapped = true
                                // Only a plan whose isExclusive equals 1 becomes selected; every
                                // other mapped plan is deselected.
                                plan.isSelected = plan.isExclusive == 1
                                // Micros are divided down to whole units, then by the period's
                                // months, all in integer division. A yearly 59_990_000 gives 59,
                                // then 4; an unknown period is treated as monthly.
                                plan.priceMonthly = when (details.subscriptionPeriod) {
                                    "P1M" -> {
                                        "" + details.priceAmountMicros / 1_000_000
                                    }

                                    "P1Y" -> {
                                        "" + details.priceAmountMicros / 1_000_000 / 12
                                    }

                                    "P6M" -> {
                                        "" + details.priceAmountMicros / 1_000_000 / 6
                                    }

                                    "P3M" -> {
                                        "" + details.priceAmountMicros / 1_000_000 / 3
                                    }

                                    else -> {
                                        "" + details.priceAmountMicros / 1_000_000
                                    }
                                }
                            }
                        }
                        // Every plan is posted in storePlans order, matched or not, so the value
                        // left afterwards is the last plan.
                        model.pendingPlan.setValue(plan)
                    }
                }
            }

            else -> {
                val fragment = target as HomeFragment
                val showPopup = value as Boolean
                // False does nothing, and it does not dismiss a popup that is already shown.
                if (showPopup) {
                    val dialog = MaterialAlertDialogBuilder(fragment.activity as Context)
                        .setCancelable(false)
                        .setView(R.layout.proxy_popup_dialog)
                        .setPositiveButton(
                            fragment.getString(R.string.yes),
                            DashboardDialogClickListener(fragment)
                        )
                        .setNegativeButton(fragment.getString(R.string.txt_no_thanks), CommentDialogClickListener(fragment))
                        .create()
                    // The listener is attached before show() so it runs when this dialog appears;
                    // the view event is tracked right after the show call.
                    dialog.setOnShowListener(DialogShowListener(dialog, fragment))
                    dialog.show()
                    fragment.viewModel.analytics2.sink.track(AnalyticsEvent.ViewOnboardingProxyPopup)
                }

            }
        }
    }
}
