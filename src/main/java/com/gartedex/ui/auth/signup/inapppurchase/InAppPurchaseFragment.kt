/*
 * Shows a subscription purchase screen that reads navigation arguments, registers the user
 * identifier for billing, and lists store plans through a RecyclerView adapter. onViewCreated
 * drives all setup: it parses arguments, asks the purchase view model to populate and refresh
 * plans, wires click and back-press handlers, and subscribes observer objects to both
 * activity-scoped view models. Those listeners and observers receive the fragment itself and work
 * through its public fields such as plans, selectedPlan, sku and autoSubscribe, so these fields
 * are state shared with them. It also builds the bulleted subscription terms text and opens
 * subscription management, through a dialog on TV devices and a view intent elsewhere.
 */
package com.gartedex.ui.auth.signup.inapppurchase

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.navigation.ActionOnlyNavDirections
import accountdetails.ActionDialogClickListener
import app.analytics.AnalyticsEvent
import androidx.fragment.app.activityViewModels
import com.gartedex.ui.auth.signup.inapppurchase.billing.BillingViewModel
import app.billing.BillingExtraInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.FragmentInAppPurchaseBinding
import com.gartedex.huawei.free.vpn.proxy.BuildConfig
import com.gartedex.huawei.free.vpn.proxy.R
import com.revenuecat.purchases.Purchases
import app.purchase.PurchasePlanAdapter
import app.store.StorePlan
import app.ui.callbacks.ActionClickListener
import app.ui.callbacks.BackPressCallback
import app.ui.callbacks.BaseBindingFragment
import app.ui.callbacks.ClickActionListener
import app.ui.callbacks.ThemeAndSubscriptionDialogListener
import app.ui.callbacks.DismissDialogListener
import app.ui.callbacks.FragmentObserver
import app.ui.callbacks.SearchAndBillingObserver
import app.ui.callbacks.FragmentStateObserver
import app.ui.callbacks.InAppPurchaseFragmentArgs
import app.ui.callbacks.OnboardingDialogClickListener
import app.ui.callbacks.PlanSelectedHandler
import app.ui.callbacks.PolicyClickListener
import app.ui.callbacks.PremiumFlagObserver
import app.ui.callbacks.ProductDetailsObserver
import app.ui.callbacks.PurchaseResultObserver
import app.ui.callbacks.UpgradeButtonClickListener
import logging.Analytics.log as logDebug
import extensions.getColorFromAttr as resolveColor
import app.vpn.util.IksController

class InAppPurchaseFragment :
    BaseBindingFragment<FragmentInAppPurchaseBinding>(FragmentInAppPurchaseBinding::inflate) {


    /**
     * Created in onViewCreated once the view exists, so it is null before that.
     */
    @JvmField
    var plansAdapter: PurchasePlanAdapter? = null
    /**
     * This same list instance is passed to PurchasePlanAdapter in onViewCreated, which afterwards
     * appends one entry whose fields are empty strings, dashes, zeros and false.
     */
    @JvmField
    var plans: ArrayList<StorePlan> = arrayListOf()
    var args: InAppPurchaseFragmentArgs? = null
    @JvmField
    var selectedPlan: StorePlan? = null
    /**
     * Kotlin property delegation stores email in pendingMessage and uuid in pendingSupportText, so
     * reading or writing either name goes straight to the delegated property.
     */
    var email: String by this::pendingMessage
    var uuid: String by this::pendingSupportText
    /**
     * activityViewModels scopes both view models to the host activity, so other fragments in that
     * activity share these instances and they outlive this fragment's view.
     */
    val purchaseViewModel: InAppPurchaseViewModel by activityViewModels()
    val billingViewModel: BillingViewModel by activityViewModels()


    /**
     * Resolves to null whenever the binding is null, for example before the view is created.
     */
    override val progressBar: ProgressBar? get() = binding?.loading

    override val root: ViewGroup? get() = binding?.cvParent

    var entryPoint: String? = null
    /**
     * Holds the currentSku argument, or an empty string when no arguments or no value were
     * supplied.
     */
    @JvmField
    var sku: String = ""

    @JvmField
    var autoSubscribe = true

    /**
     * Every field read here falls back to null or an empty string when the arguments bundle is
     * missing, so later code never sees a null email, uuid or sku.
     */
    private fun setupArguments() {
        args = arguments?.let { InAppPurchaseFragmentArgs.fromBundle(it) }
        entryPoint = args?.via
        sku = args?.currentSku ?: ""
        email = args?.email ?: ""
        uuid = args?.uuid ?: ""
        // The non-empty check keeps an empty identifier from being passed to Purchases.logIn, and
        // the flavor check limits the call to that one build.
        if (uuid.isNotEmpty() && BuildConfig.FLAVOR == "amazon") {
            Purchases.sharedInstance.logIn(uuid)
        }
        logDebug(message = "----------- init with UUID $uuid--------")
        val billingPaymentDetails =
            BillingExtraInfo(uuid)
        // Payment details are set even when uuid is empty, in which case BillingExtraInfo is built
        // from an empty string.
        billingClientLifecycle.setPaymentDetails(
            billingPaymentDetails
        )
        // The view event is tracked only when the caller supplied an entry point.
        entryPoint?.let {
            purchaseViewModel.analytics.sink.track(AnalyticsEvent.ViewInAppPurchase(it))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are parsed before the view model calls and observers below, so any callback
        // that reads email, uuid or sku sees the parsed values.
        setupArguments()
        purchaseViewModel.populatePlans()
        purchaseViewModel.refresh(true)
        plansAdapter = PurchasePlanAdapter(
            requireActivity(),
            plans,
            PlanSelectedHandler(this)
        )
        binding?.rvPlans?.adapter = plansAdapter
        binding?.btnClose?.setOnClickListener(ClickActionListener(this))

        populateBulletDescription()

        purchaseViewModel.loadingStateLive.observe(viewLifecycleOwner, FragmentStateObserver(this))

        binding?.tvServiceTerms?.setOnClickListener(ActionClickListener(this))
        binding?.tvPrivacyPolicy?.setOnClickListener(PolicyClickListener(this))
        // Tying the callback to viewLifecycleOwner removes it automatically when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, BackPressCallback(this)
        )
        binding?.btnSubscribe?.setOnClickListener(
            UpgradeButtonClickListener(
                this
            )
        )

        billingViewModel.purchaseMap.observe(viewLifecycleOwner, ProductDetailsObserver(this))
        billingViewModel.purchaseResult.observe(viewLifecycleOwner, PurchaseResultObserver(this))
        purchaseViewModel.premiumFlag.observe(viewLifecycleOwner, PremiumFlagObserver(this))
        // This observer uses the fragment as lifecycle owner rather than viewLifecycleOwner, so it
        // stays registered until the fragment itself is destroyed.
        purchaseViewModel.purchaseEventsLive.observe(this, FragmentObserver(this))
        billingViewModel.billingResult.observe(viewLifecycleOwner, SearchAndBillingObserver(this))

        // Placeholder entry appended to the plan list
        plans.add(
            StorePlan("", "", "", "", 0, "-", "0", "", "", "", 0, "--", false, "", false, 0)
        )

        if (BuildConfig.FLAVOR == "amazon") {
            initiateAmazonIap()
        }


    }

    /**
     * Builds five bullet paragraphs, where the third and fifth use flavor-specific strings and
     * fall back to the default strings for any other flavor.
     */
    private fun populateBulletDescription() {

        val descTermBullet3: String = if (BuildConfig.FLAVOR == "amazon") {
            getString(R.string.desc_term_bullet_3_amazon)
        } else if (BuildConfig.FLAVOR == "huawei") {
            getString(R.string.desc_term_bullet_3_huawei)
        } else {
            getString(R.string.desc_term_bullet_3)
        }

        val descTermBullet5: String = if (BuildConfig.FLAVOR == "amazon") {
            getString(R.string.bullet_subscription_5_amazon)
        } else if (BuildConfig.FLAVOR == "huawei") {
            getString(R.string.bullet_subscription_5_huawei)
        } else {
            getString(R.string.desc_term_bullet_5)
        }

        val bullets = listOf(
            getString(R.string.desc_term_bullet_1),
            getString(R.string.desc_term_bullet_2),
            descTermBullet3,
            getString(R.string.desc_term_bullet_4),
            descTermBullet5
        )


        binding?.tvAboutSubscription?.let { textView ->
            val context = requireContext()

            val bulletText = SpannableStringBuilder()
            // A newline is appended to every bullet except the last, so with five bullets indices
            // 0 to 3 end in a newline and index 4 does not, which avoids a trailing empty line.
            bullets.forEachIndexed { index, text ->
                val bulletString = text + if (index < bullets.size - 1) "\n" else ""
                val spannable = SpannableString(bulletString)

                // The gap width of 14 is in pixels, and the bullet colour is resolved from the
                // theme attribute colorOnSurface.
                val bullet = BulletSpan(
                    14,
                    context.resolveColor(io.intercom.android.sdk.R.attr.colorOnSurface)
                )
                // The span covers the whole piece including its newline, so each bullet marks
                // exactly one paragraph.
                spannable.setSpan(bullet, 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                bulletText.append(spannable)
            }

            textView.text = bulletText
        }
    }

    private fun initiateAmazonIap() {
    }


    /**
     * When no account has been received yet, a non-cancelable warning dialog lets the user either
     * continue, which only dismisses it, or close, which hands fromSplash to
     * OnboardingDialogClickListener; when an account has been received, the host activity is
     * finished.
     */
    fun handleBackPress(fromSplash: Boolean) {
        if (!purchaseViewModel.accountReceived) {
            activity?.let { hostActivity ->
                MaterialAlertDialogBuilder(hostActivity)
                    .setTitle(getString(R.string.title_warning_on_back_press)).setMessage(getString(R.string.des_warning_on_back_press)).setCancelable(false)
                    .setPositiveButton(activity?.getString(R.string.cta_back_press_continue), DismissDialogListener.INSTANCE)
                    .setNegativeButton(activity?.getString(R.string.cta_back_press_close),
                        OnboardingDialogClickListener(fromSplash, this)
                    )
                    .create().show()
            }
        } else if (fromSplash) {
            if (purchaseViewModel.accountReceived) {
                activity?.finish()
            } else {
                checkPermission(
                    ActionOnlyNavDirections(R.id.action_to_userOnBoardingFragment),
                    R.id.inAppPurchaseFragment
                )
            }
        } else activity?.finish()
    }

    /**
     * A non-null message is inserted as the sku query value together with the package name from
     * IksController, except for the amazon flavor, which always keeps the plain store URL.
     */
    fun openSubscriptionManagement(message: String?) {
        var url = "https://appgallery.cloud.huawei.com/marketshare/app/C105912659"
        if (message != null && BuildConfig.FLAVOR != "amazon") url =
            String.format(
                "https://appgallery.cloud.huawei.com/marketshare/app/C105912659?sku=%s&package=%s",
                message,
                IksController.packageName
            )

        // Television devices are detected through the UI mode type, and there the URL is handed to
        // ThemeAndSubscriptionDialogListener behind a dialog that also offers a support option.
        val uiModeManager = requireActivity().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        if (isTv) {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(getString(R.string.title_manage_subscription)).setMessage(getString(R.string.manage_subscription_popup_desc)).setCancelable(false)
                .setPositiveButton(getString(R.string.title_manage_subscription), ThemeAndSubscriptionDialogListener(this, url))
                .setNegativeButton(getString(R.string.cta_talk_to_support),
                    ActionDialogClickListener(this)
                )
                .create().show()
        } else {
            // On other devices the URL opens directly through a generic view intent.
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
    }

}
