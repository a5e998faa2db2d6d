/*
 * Shows the signed-in user's account details as two lists, detail rows and add-ons, and reacts to
 * local broadcasts by rebuilding those lists or by briefly showing a loading state. onCreate
 * inflates the binding, builds both lists through refreshDetails and setupAddOns, and hands the
 * activity to helper observers and handlers that call back into it. isNavigationEnabled is the
 * shared switch: setLoading turns it off, and while it is off the up arrow and back press do
 * nothing. The companion functions take the activity as a parameter and open subscription
 * management or the auth screen, logging analytics first.
 */
package com.gartedex.ui.accountdetails

import accountdetails.AccountDetailsEvent
import accountdetails.AddonSelectionHandler
import accountdetails.BillingQueryHandler
import accountdetails.ButtonClickListener
import accountdetails.HiltAccountDetailsActivity
import accountdetails.ResultObserver
import accountdetails.ScreenObserver
import app.analytics.AnalyticsEvent
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gartedex.App
import com.gartedex.core.model.LoggedInUser
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.AuthActivity
import com.gartedex.ui.auth.login.LoginViewModel
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.util.AndroidUtils
import store.Analytics
import app.databinding.AccountDetailsBaseBinding
import kotlinx.coroutines.launch
import app.payment.PaymentViewModel
import api.response.ActiveAddon
import api.response.LocationItem
import app.ui.rows.AccountDetailsAdapter
import app.ui.rows.AddOnAdapter
import views.setVisible
import app.util.ConnectionUtils

class AccountDetailsActivity : HiltAccountDetailsActivity() {
    /**
     * Taken from App in onCreate and added as a lifecycle observer, so it follows this activity's
     * lifecycle events.
     */
    lateinit var billingClientLifecycle: PaymentViewModel
    val viewModel: AccountDetailsViewModel by viewModels()

    val loginViewModel: LoginViewModel by viewModels()
    lateinit var binding: AccountDetailsBaseBinding

    /**
     * Both adapters are null until the first build and are replaced with new instances on every
     * rebuild.
     */
    var accountDetailsAdapter: AccountDetailsAdapter? = null
    var addOnAdapter: AddOnAdapter? = null

    /**
     * Replaced on each refreshDetails by the list the view model has just built.
     */
    var locationItems = ArrayList<LocationItem>()
    var activeAddons: List<ActiveAddon> = ArrayList()

    @JvmField
    var selectedAccountIndex = -1

    /**
     * False only while setLoading(true) is in effect; the up arrow and back press check it.
     */
    var isNavigationEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // lifecycleScope starts on the main thread immediately, and the block has no suspension
        // points, so all of it runs before onCreate returns. The lateinit binding must be set here
        // before any other method touches it.
        lifecycleScope.launch {

            binding = AccountDetailsBaseBinding.inflate(layoutInflater)

            setContentView(binding.root)

            // The cast requires the application object to be an App.
            billingClientLifecycle = (application as App).billingClientLifecycle
            lifecycle.addObserver(billingClientLifecycle)
            binding.lifecycleOwner = this@AccountDetailsActivity

            setSupportActionBar(binding.toolbar)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Both calls use the binding, so they must come after setContentView.
            refreshDetails()
            setupAddOns()


            viewModel.vpnAccountsState.observe(
                this@AccountDetailsActivity,
                ResultObserver(this@AccountDetailsActivity)
            )

            loginViewModel.uiState.observe(
                this@AccountDetailsActivity,
                ScreenObserver(this@AccountDetailsActivity)
            )

            binding.logout.setOnClickListener(ButtonClickListener(this@AccountDetailsActivity))

            binding.setViewModel(viewModel)
        }
    }

    /**
     * The up arrow is consumed (true) even when navigation is off, so a tap during loading does
     * nothing instead of reaching the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (isNavigationEnabled)
                finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Example: setLoading(true) shows the progress bar, sets isNavigationEnabled to false and
     * shows the dialog; setLoading(false) reverses all three.
     */
    fun setLoading(isLoading: Boolean) {
        binding.progressBar.setVisible(isLoading)
        isNavigationEnabled = !isLoading
        if (isNavigationEnabled) {
            setDialogVisible(false)
        } else {
            setDialogVisible(true)
        }
    }


    /**
     * Builds the detail rows through the view model with an empty event, reads them back from
     * detailItems, and binds a new adapter. The logout button becomes visible 500 ms later.
     */
    fun refreshDetails() {
        viewModel.buildDetailItems(AccountDetailsEvent.EmptyEvent.INSTANCE)

        locationItems = viewModel.detailItems
        accountDetailsAdapter?.notifyItemInserted(locationItems.size)

        // Handler() with no arguments uses the calling thread's looper, which is the main thread
        // for every caller shown here.
        Handler().postDelayed({


            binding.logout.setVisible(true)
        }, 500)

        accountDetailsAdapter =
            AccountDetailsAdapter(
                locationItems,
                BillingQueryHandler(this)
            )


        binding.rvProfile.setNestedScrollingEnabled(false)

        binding.rvProfile.layoutManager = LinearLayoutManager(this@AccountDetailsActivity)
        binding.rvProfile.adapter = accountDetailsAdapter

    }

    /**
     * Example: add-ons [vpn_extra] with no port_forwarding slug become [placeholder
     * port_forwarding, vpn_extra], and isNotAvailable is true. A null user gives an empty list,
     * which becomes the placeholder alone.
     */
    fun setupAddOns() {
        activeAddons = viewModel.getUser()?.profileData?.activeAddons ?: emptyList()
        val hasPortForwarding = activeAddons.firstOrNull { it.slug == "port_forwarding" } != null
        val isNotAvailable = !hasPortForwarding || activeAddons.isEmpty()

        // Without a port forwarding add-on, show it first as not found.
        if (isNotAvailable) {
            val portForwarding = ActiveAddon(
                "port_forwarding",
                getString(R.string.port_forwarding),
                getString(R.string.addon_not_found), "",
                "unpaid"
            )
            // The placeholder goes first, and the existing add-ons keep their order after it.
            val items = arrayListOf(portForwarding)
            items.addAll(activeAddons)
            activeAddons = items
        }

        //Check if we have to show the whole add on section.
        binding.addOnContainer.setVisible(activeAddons.isEmpty().not())
        binding.addOn.setVisible(activeAddons.isEmpty().not())

        // The handler gets the activity and the isNotAvailable flag computed above.
        addOnAdapter = AddOnAdapter(
            activeAddons,
            AddonSelectionHandler(this, isNotAvailable)
        )

        binding.rvAddOn.setNestedScrollingEnabled(false)

        binding.rvAddOn.layoutManager = LinearLayoutManager(this)
        binding.rvAddOn.adapter = addOnAdapter
    }

    /**
     * On "action_update_profile", rebuilds both lists from the current view model data.
     */
    val profileUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent1: Intent) {
            refreshDetails()
            setupAddOns()
        }
    }

    /**
     * On the upgrade action, blocks navigation and shows loading for 4000 ms, then re-enables it.
     * Example: a broadcast at t=0 means back presses are ignored until about t=4 s.
     */
    val upgradeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent1: Intent) {
            setLoading(true)
            Handler(Looper.getMainLooper()).postDelayed({
                setLoading(false)
            }, 4000)
        }
    }

    override fun onResume() {
        // These action strings must match the senders' strings exactly, or the receivers never
        // fire. The receivers stay registered while paused; the earlier registration is removed
        // first, so each broadcast is handled once.
        LocalBroadcastManager.getInstance(this).apply {
            // LocalBroadcastManager ignores unregistering a receiver that isn't registered, so the
            // first resume passes through safely.
            this.unregisterReceiver(profileUpdateReceiver)
            this.unregisterReceiver(upgradeReceiver)
        }
        val profileUpdate = IntentFilter("action_update_profile")
        LocalBroadcastManager.getInstance(this).registerReceiver(profileUpdateReceiver, profileUpdate)

        val upgradeFilter = IntentFilter("action_upgrade_succcess")
        LocalBroadcastManager.getInstance(this).registerReceiver(upgradeReceiver, upgradeFilter)
        // Assigned before super.onResume(), so it is already set when the superclass resume code
        // runs.
        sessionManager = viewModel
        super.onResume()
    }

    /**
     * Logs only when a user exists; missing billing cycle, gateway or status fields are sent as
     * empty strings, and the source is always "profile".
     */
    fun trackPaymentEvent(payVia: String, routeTo: String) {
        if (viewModel.getUser() != null)
            viewModel.analytics.trackExpiryRenewClicked(
                viewModel.getUser()?.billingCycle ?: "",
                viewModel.getUser()?.paymentGateway ?: "",
                "profile",
                viewModel.getUser()?.profileData?.status ?: "",
                payVia,
                routeTo,
            )
    }

    /**
     * Shows a dismiss-only dialog; a null message leaves just the title and the OK button.
     */
    fun showSwitchError(errorMessage: String?) {
        MaterialAlertDialogBuilder(this)
            .setTitle(
                getString(
                    R.string.title_unable_to_switch
                )
            )
            .setMessage(errorMessage)
            .setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }


    override fun onDestroy() {
        super.onDestroy()

        // Both receivers are unregistered here, when the activity is destroyed.
        LocalBroadcastManager.getInstance(this).apply {
            this.unregisterReceiver(profileUpdateReceiver)
            this.unregisterReceiver(upgradeReceiver)
        }
    }

    /**
     * Back presses are dropped while loading.
     */
    override fun onBackPressed() {
        if (isNavigationEnabled)
            super.onBackPressed()
    }

    companion object {

        @JvmStatic
        fun isPlayStore(activity: AccountDetailsActivity, store: String): Boolean {
            return store == "playstore" && ConnectionUtils.isPlayServicesAvailable(
                activity
            )
        }

        @JvmStatic
        fun isAmazonStore(activity: AccountDetailsActivity,store: String): Boolean {
            return store == "amazon" && Analytics.isAmazonStore(activity)
        }

        @JvmStatic
        fun openManageSubscription(
            activity: AccountDetailsActivity,
            user: LoggedInUser
        ) {
            // A missing gateway or sku becomes "", so the empty check below covers both cases.
            // Example: sku "monthly" yields the URL with sku=monthly and the app's package name.
            val sku = user.profileData?.paymentGateway?.sku ?: ""
            val url = if (sku.isNullOrEmpty() || "huawei" == "amazon") {
                "https://appgallery.cloud.huawei.com/marketshare/app/APP_ID"
            } else {
                String.format(
                    "https://appgallery.cloud.huawei.com/marketshare/app/APP_ID?sku=%s&package=%s",
                    sku,
                    activity.packageName
                )
            }

            activity.trackPaymentEvent(user.paymentGateway, "Manage Subscription")

            activity.viewModel.analytics.sink.track(AnalyticsEvent.ManageSubscription)


            // TV mode is read from UiModeManager. The same URL goes into both "data" and
            // "barCodeUrl", and the description names Amazon Store on Fire TV or PlayStore
            // otherwise.
            if ((activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val bundle = Bundle()
                bundle.putString(
                    "data",
                    url
                )
                var message = if (AndroidUtils.isFireTv(activity)) {

                    activity.resources.getString(
                        R.string.manage_subscription,
                        "Amazon Store"
                    )
                } else {
                    activity.resources.getString(
                        R.string.manage_subscription,
                        "PlayStore"
                    )
                }
                bundle.putString("description", message)
                bundle.putString("barCodeUrl", url)
                val intent = Intent(activity, QRCodeActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)

                activity.startActivity(intent)
            }
        }

        @JvmStatic
        fun openAuthWithPayment(
            activity: AccountDetailsActivity,
            payVia: String,
            uuid: String
        ) {
            val intent = Intent(activity, AuthActivity::class.java)
            val bundle: Bundle = bundleOf(
                Pair("via", "profile"), Pair("uuid", uuid)
            )
            activity.trackPaymentEvent(payVia, "Payment screen")

            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

    }
}
