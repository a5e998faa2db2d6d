/*
 * Runs the main dashboard screen: its drawer, toolbar, navigation menu and home fragment, all
 * driven by DashboardViewModel. onCreate inflates the binding, creates the alert notification
 * channel, sets up the speed test SDK, attaches LiveData observers and sends the first state
 * events. Local broadcasts from other screens reach the receiver fields, which turn them into
 * state events or view changes. onResume re-registers most receivers and rebuilds the menu for the
 * account type. onPause and onDestroy remove the listeners that were added to the shared
 * notification source. selectedPosition, drawerEnabled and comingFromVpnPermission are the state
 * shared between these callbacks.
 */
package com.gartedex.ui.dashboard

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.token.ViewClickListener
import com.gartedex.billing.BillingClientLifecycle
import com.google.android.material.card.MaterialCardView
import com.gartedex.App
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.notifications.NotificationViewModel
import app.analytics.DrawerLockListener
import app.dashboard.callbacks.DrawerToggleListener
import app.connect.ConnectSelection
import app.dashboard.callbacks.AccountDetailsObserver
import app.dashboard.callbacks.DashboardActionObserver
import app.dashboard.callbacks.DashboardDeeplinkObserver
import app.dashboard.callbacks.DashboardStateEvent
import app.dashboard.callbacks.DashboardFlowObserver
import app.dashboard.callbacks.DashboardInitAction
import app.dashboard.callbacks.DashboardLiveDataObserver
import app.dashboard.callbacks.DashboardLoadingObserver
import app.dashboard.callbacks.DashboardState
import app.dashboard.callbacks.handleDeeplinkUri
import app.dashboard.callbacks.DeviceRootCheck
import app.dashboard.callbacks.ManagedActivity
import app.dashboard.callbacks.NotificationBadgeObserver
import app.dashboard.callbacks.SheetClickListener
import app.databinding.ActivityDashboardBinding
import app.analytics.AnalyticsEvent
import app.ui.handlers.ActionClickListener
import app.ui.handlers.LiveDataObserver
import app.dashboard.listeners.HomeCommand
import kotlinx.coroutines.launch
import api.response.NotificationData
import navigation.NavigationItem
import navigation.NavigationType
import logging.Analytics
import notificationui.ActionButton
import app.notification2.SharedSourceHolder
import app.notification.NotificationItem
import app.notification.NotificationItemCta
import notificationtypes.NotificationEventType
import speedsdk.SpeedTestSdk
import speedtest.session.SpeedTestController
import speedtest.SpeedTestManager
import app.upgrade.PlansBottomSheetFragment
import extensions.getColorFromAttr
import views.setVisible

/**
 * As a DrawerLockListener, the activity gets onDrawerLockChanged calls that lock or unlock the
 * side drawer and show or hide the toolbar icons with it.
 */
class DashboardActivity : ManagedActivity(), DrawerLockListener {

    /**
     * In this class it is used only by notificationItemListener, to reach the analytics sink.
     */
    private val notificationViewModel: NotificationViewModel by viewModels()
    /**
     * Mirrors the last value passed to onDrawerLockChanged. While it is false, onBackPressed does
     * nothing.
     */
    @JvmField
    var drawerEnabled = true

    /**
     * Assigned in onCreate. The receivers and both companion helpers read it, so none of them may
     * run before onCreate.
     */
    lateinit var binding: ActivityDashboardBinding
    /**
     * Taken from the App instance and added as a lifecycle observer, so billing follows this
     * activity's lifecycle events.
     */
    lateinit var billingClientLifecycle: BillingClientLifecycle
    @JvmField
    var lastTimestamp = 0L
    /**
     * Read once from the launching intent in onCreate. It is passed to PerformChecks both at
     * creation and whenever an app-update broadcast arrives. onNewIntent does not change it.
     */
    private var comingFromVpnPermission = false
    /**
     * Unread count sent with ReadCountChanged. menuListener sets it, the clear-preference
     * broadcast resets it to 0, and every onResume sends it again.
     */
    private var selectedPosition: Int = INITIAL_POSITION
    val dashboardViewModel: DashboardViewModel by viewModels()
    val reviewViewModel: ReviewViewModel by viewModels()


    /**
     * Handles "action_clear_preference". It resets the count to 0, refreshes the expiry banner and
     * re-sends Initialize. The disconnect and re-layout happen only when the nav host currently
     * holds a HomeFragment; with any other fragment shown, those two steps are skipped.
     */
    private val clearPreferenceReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            selectedPosition = 0
            updateBannerExpiry()
            dashboardViewModel.setStateEvent(DashboardStateEvent.Initialize.INSTANCE)
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            if (navHostFragment is HomeFragment) {
                navHostFragment.viewModel.handleViewEvent(HomeCommand.DisconnectCommand.INSTANCE)
                navHostFragment.applyDensityLayout()
            }
        }
    }
    /**
     * Of its callbacks, only onItemReceived does anything: it turns the item into NotificationData
     * and tracks a receive event. onResume adds it to the shared source and onPause removes it, so
     * events are tracked only while this screen is resumed.
     */
    @JvmField
    val notificationItemListener = object : ActionButton {
        override fun onCountChanged(count: Int) {}

        override fun onAction(
            type: NotificationEventType,
            item: NotificationItem,
            cta: NotificationItemCta?
        ) {
        }

        override fun onItemSelected(item: NotificationItem?) {}

        override fun onItemReceived(item: NotificationItem) {
            val itemData = NotificationData.from(item, null)
            notificationViewModel.analytics.sink.track(AnalyticsEvent.ReceiveNotificationEvent(itemData))
        }
    }

    /**
     * Only onCountChanged does anything: the reported count becomes selectedPosition and is sent
     * as ReadCountChanged. For example, a count of 3 sends ReadCountChanged(3), and the next
     * onResume sends 3 again. onDestroy removes this listener from the shared source.
     */
    @JvmField
    val menuListener = object : ActionButton {
        override fun onCountChanged(count: Int) {
            selectedPosition = count
            dashboardViewModel.setStateEvent(DashboardStateEvent.ReadCountChanged(selectedPosition))
        }

        override fun onAction(
            type: NotificationEventType,
            item: NotificationItem,
            cta: NotificationItemCta?
        ) {

        }

        override fun onItemSelected(item: NotificationItem?) {

        }
        override fun onItemReceived(item: NotificationItem) {}
    }

    /**
     * On "action_update_app" it re-runs PerformChecks with the launch-time VPN-permission flag and
     * this activity.
     */
    private val appUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dashboardViewModel.setStateEvent(
                DashboardStateEvent.PerformChecks(
                    comingFromVpnPermission,
                    this@DashboardActivity
                )
            )
        }
    }

    /**
     * Registered once in onCreate rather than in onResume, so it also works while the screen is
     * paused. onDestroy unregisters it. If no shared source exists, it returns before doing
     * anything. Otherwise it clears the count with null, removes the previous callback
     * registration, and then registers a new Firestore listener.
     */
    private val firestorePathReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val repository = SharedSourceHolder.source?.source ?: return
            dashboardViewModel.setStateEvent(DashboardStateEvent.ReadCountChanged(null))
            SharedSourceHolder.callback?.let { repository.removeRegistration(it) }
            dashboardViewModel.registerFireStoreListener(DashboardInitAction(this@DashboardActivity), this@DashboardActivity)
        }
    }

    private val upgradeSuccessReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dashboardViewModel.setStateEvent(DashboardStateEvent.Initialize.INSTANCE)
            dashboardViewModel.registerFireStoreListener(DashboardInitAction(this@DashboardActivity), this@DashboardActivity)
        }
    }

    /**
     * On "action_password_changed_preference" it calls showPasswordChangeDialog, which is not
     * declared in this class.
     */
    private val passwordChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showPasswordChangeDialog()
        }
    }

    /**
     * Acts only when getVpnStatus returns the exact string "DISCONNECTED"; within that branch the
     * phase resolves to BeforePhase. A missing "status" extra defaults to true and starts
     * RunSpeedTest. A false value instead sets the toolbar state back to Loaded and resets the
     * stored measurement.
     */
    private val speedTestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val vpnStatus = dashboardViewModel.getVpnStatus()
            if (vpnStatus == "DISCONNECTED") {
                val beforeOrDuring = if (vpnStatus == "DISCONNECTED") {
                    SpeedTestController.TestPhase.BeforePhase.instance
                } else {
                    SpeedTestController.TestPhase.DuringPhase.instance
                }
                if (intent.getBooleanExtra("status", true)) {
                    dashboardViewModel.setStateEvent(
                        DashboardStateEvent.RunSpeedTest(
                            this@DashboardActivity,
                            beforeOrDuring,
                            null
                        )
                    )
                }
                else {
                   dashboardViewModel.apply {
                       hostToolbarState.setValue(DashboardState.Loaded.INSTANCE)
                       speedMeasurementRepository.resetMeasurement()
                   }
                }

            }
        }
    }

    /**
     * onResume registers it for "action_upgrade_succcess". It posts a device root check to the
     * main looper to run 3000 ms later. It then hides the upgrade card and its divider at once and
     * invalidates the content view so the change is redrawn.
     */
    private val speedTestCallbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Handler(Looper.getMainLooper()).postDelayed({ DeviceRootCheck(dashboardViewModel).checkDeviceRoot() },3000)
            binding.header.upgradeSubscription.cvNavUpgrade.setVisible(false)
            binding.header.layoutDivider.setVisible(false)
            this@DashboardActivity.window.decorView.findViewById<View>(android.R.id.content)
                .invalidate()
        }
    }

    /**
     * The banner shows only when the account is expired and the user is logged in; otherwise it is
     * GONE. The safe call makes this a no-op if the layout has no bannerExpiry view.
     */
    fun updateBannerExpiry() {
        binding.root.findViewById<RelativeLayout>(R.id.bannerExpiry)
            ?.visibility = if (dashboardViewModel.userManager.isExpired && dashboardViewModel.isLoggedIn()) View.VISIBLE else View.GONE
    }

    /**
     * Closes the start drawer first, then shows the plans sheet with the source "Dashboard" and no
     * fragment tag.
     */
    fun openDrawerMenu() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        PlansBottomSheetFragment("Dashboard").show(supportFragmentManager, null)
    }

    /**
     * isOpened=true unlocks the drawer; false locks it closed, so isClosed actually holds the
     * chosen lock mode. For example, false gives LOCK_MODE_LOCKED_CLOSED, hides the menu and
     * support icons on non-TV devices, and sets drawerEnabled to false, so back presses are then
     * ignored.
     */
    override fun onDrawerLockChanged(isOpened: Boolean) {
        val isClosed = if (!isOpened) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        binding.drawerLayout.setDrawerLockMode(isClosed)

        val uiModeManager =
            getSystemService(UI_MODE_SERVICE) as UiModeManager
        // On a TV the toolbar icons are left untouched, matching onCreate, where no toolbar is
        // installed on TV.
        if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
            binding.appBarLayout.menu.setVisible(isOpened)
            binding.appBarLayout.idMenuSupport.setVisible(isOpened)
        }

        drawerEnabled = isOpened
        if (isOpened) {
            setDrawerLocked(false)
        } else {
            setDrawerLocked(true)
        }
    }

    /** Locks the drawer closed (true) or unlocks it (false). */
    private fun setDrawerLocked(locked: Boolean) {
        binding.drawerLayout.setDrawerLockMode(if (locked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    /**
     * Back navigation is swallowed entirely while the drawer is locked. The drawer is not closed
     * either.
     */
    override fun onBackPressed() {
        if (drawerEnabled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewModel = dashboardViewModel
        // On a TV no action bar is set, so supportActionBar stays null and the title call below
        // becomes a no-op.
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
            val toolbar: Toolbar = findViewById(R.id.toolbar)
            setSupportActionBar(toolbar)
        }
        val id = getString(R.string.vpn_alerts_notification_channel_id)
        val name = getString(R.string.vpn_alerts_notification_channel_name)
        val description = getString(R.string.vpn_alerts_notification_channel_desc)
        // Notification channels exist only from API 26. Creating a channel with an id that already
        // exists does not add a second one, so repeating this on each onCreate is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(id, name, importance)
            mChannel.setShowBadge(false)
            mChannel.enableLights(true)
            mChannel.setLightColor(Color.RED)
            mChannel.setDescription(description)
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(mChannel)
        }
        billingClientLifecycle = (application as App).billingClientLifecycle
        lifecycle.addObserver(billingClientLifecycle)
        // Resolves to false when the intent or its extras are missing. getBoolean also returns
        // false when the key is absent.
        comingFromVpnPermission =
            if (intent != null && intent.extras != null) intent.extras!!.getBoolean("isComingFromVpnPermission") else false
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Navigation events go to a LiveDataObserver that holds this activity.
        dashboardViewModel.navigationEvent.observe(this, LiveDataObserver(this))
        // The speed test SDK is set up only once per process.
        dashboardViewModel.run {
            // SpeedTestManager.instance serves as the guard and is set last, after the SDK is
            // initialized and the delegate assigned, so a later onCreate skips the whole block.
            val delegate = speedTestCallback
            val context = speedMeasurementRepository.context
            if (SpeedTestManager.instance == null) {
                SpeedTestSdk.initialize(context)
                SpeedTestManager.delegate = delegate
                SpeedTestManager.instance = SpeedTestManager()
            }
        }
        // Each observer gets this activity and, through LiveData.observe, is active only while
        // this lifecycle is at least started.
        dashboardViewModel.premiumStatus.observe(this, AccountDetailsObserver(this))
        dashboardViewModel.connectionState.observe(this, DashboardFlowObserver(this))
        dashboardViewModel.deeplinkEvents.observe(this, DashboardDeeplinkObserver(this))
        dashboardViewModel.inAppEvents.observe(this, DashboardActionObserver(this))
        dashboardViewModel.hostToolbarState.observe(this, DashboardLoadingObserver(this))
        dashboardViewModel.unreadCountEvents.observe(this, NotificationBadgeObserver(this))
        // These three events are sent in this order: profile fetch with false, then Resume, then
        // PerformChecks with the launch flag.
        dashboardViewModel.setStateEvent(DashboardStateEvent.FetchUserProfile(false))
        dashboardViewModel.setStateEvent(DashboardStateEvent.Resume.INSTANCE)
        dashboardViewModel.setStateEvent(DashboardStateEvent.PerformChecks(comingFromVpnPermission, this))
        // The first card opens the sheet handler and the second toggles the drawer. Both listeners
        // hold this activity.
        binding.root.findViewById<MaterialCardView>(R.id.materialCardView1)
            .setOnClickListener(SheetClickListener(this@DashboardActivity))
        binding.root.findViewById<MaterialCardView>(R.id.materialCardView2)
            .setOnClickListener(
                DrawerToggleListener(this@DashboardActivity)
            )
        // The renew button is optional, so the safe call skips it when the layout lacks it.
        binding.root.findViewById<TextView>(R.id.renewBtn)?.setOnClickListener(
            ViewClickListener(this@DashboardActivity)
        )
        // Extras are handled only on a fresh start, so recreating the activity from saved state
        // does not replay notification or quick-connect actions.
        if (savedInstanceState == null) {
            handleIntentExtras(intent)
        }
        // Unlike the other receivers, this one stays registered from creation until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(firestorePathReceiver, IntentFilter("action_update_firestore_path"))
        dashboardViewModel.run {
            // The refresh runs in viewModelScope on the provider's io dispatcher, so it is tied to
            // the view model, not to this activity instance.
            viewModelScope.launch(dispatcherProvider.io) {
                refreshDashboardData()
            }
        }
        // Runs on every onCreate, including recreation, and again from onNewIntent.
        processReconnectExtra(intent)
        binding.appBarLayout.progressBar?.setOnClickListener(ActionClickListener(this@DashboardActivity))
        // The error observer is attached last, after all initial events have been sent.
        dashboardViewModel.errorEvents.observe(this, DashboardLiveDataObserver(this))
    }

    /**
     * Unregisters all six local receivers; LocalBroadcastManager ignores a receiver that has no
     * registration. It then removes menuListener and the stored callback from the shared source,
     * if one exists, and removes the view model's Firestore registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).run {
            unregisterReceiver(clearPreferenceReceiver)
            unregisterReceiver(appUpdateReceiver)
            unregisterReceiver(firestorePathReceiver)
            unregisterReceiver(speedTestReceiver)
            unregisterReceiver(speedTestCallbackReceiver)
            unregisterReceiver(passwordChangedReceiver)
        }
        SharedSourceHolder.source?.source?.apply {
            removeListener(menuListener)
            SharedSourceHolder.callback?.let { removeRegistration(it) }
        }
        dashboardViewModel.firestoreManager?.listenerRegistration?.remove()
    }

    /**
     * Acts on the intent passed in, in this order: extras, deeplink, reconnect. The activity's
     * stored intent is not replaced.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntentExtras(intent)
        handleDeeplink(intent)
        processReconnectExtra(intent)
    }

    /**
     * The two keys are independent. An intent carrying both sends HandleNotificationIntent first
     * and then ConnectVpn.
     */
    fun handleIntentExtras(intent: Intent?) {
        intent?.extras?.let { extras ->
            extras.getString("mp_notification_data")?.let {
                dashboardViewModel.setStateEvent(DashboardStateEvent.HandleNotificationIntent(it))
            }
            extras.getString("key_quick_vpn_connect")?.let {
                dashboardViewModel.setStateEvent(DashboardStateEvent.ConnectVpn(it))
            }
        }
    }

    /**
     * The support item opens LocationsActivity. The item is still passed to the superclass, and
     * its result is returned, so this method does not report the item as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.id_menu_support) {
            openActivity(LocationsActivity::class.java)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Balances the addListener in onResume, so notification events are not tracked while the
     * screen is paused.
     */
    override fun onPause() {
        super.onPause()
        SharedSourceHolder.source?.source?.removeListener(notificationItemListener)
    }

    override fun onResume() {
        // sessionManager is pointed at the view model before the superclass's onResume runs.
        sessionManager = dashboardViewModel
        super.onResume()
        dashboardViewModel.apply {
            // The receivers stay registered while paused, as screens opened over this one send to
            // them; the earlier registration is removed first, so each broadcast is handled once.
            LocalBroadcastManager.getInstance(this@DashboardActivity).run {
                unregisterReceiver(appUpdateReceiver)
                unregisterReceiver(clearPreferenceReceiver)
                unregisterReceiver(passwordChangedReceiver)
                unregisterReceiver(speedTestReceiver)
                unregisterReceiver(speedTestCallbackReceiver)
            }
            // Action names map to receivers as follows: update_app to appUpdateReceiver,
            // clear_preference to clearPreferenceReceiver, password_changed to
            // passwordChangedReceiver, speed_test_preference_changed to speedTestReceiver, and
            // "action_upgrade_succcess", spelled exactly as written, to speedTestCallbackReceiver.
            val filter = IntentFilter("action_update_app")
            LocalBroadcastManager.getInstance(this@DashboardActivity).registerReceiver(appUpdateReceiver, filter)
            val filter2 = IntentFilter("action_clear_preference")
            LocalBroadcastManager
                .getInstance(this@DashboardActivity)
                .registerReceiver(clearPreferenceReceiver, filter2)

            SharedSourceHolder.source?.source?.addListener(notificationItemListener)
            val filter3 = IntentFilter("action_password_changed_preference")
            LocalBroadcastManager.getInstance(this@DashboardActivity)
                .registerReceiver(passwordChangedReceiver, filter3)
            val filter4 = IntentFilter("action_speed_test_preference_changed")
            LocalBroadcastManager.getInstance(this@DashboardActivity).registerReceiver(speedTestReceiver, filter4)
            val filter5 = IntentFilter("action_upgrade_succcess")
            LocalBroadcastManager.getInstance(this@DashboardActivity).registerReceiver(speedTestCallbackReceiver, filter5)

            // The menu is picked by checking in order: a limited account gets 3 items on any
            // device. A logged-in user gets 4 items on TV or 7 elsewhere. Anyone else gets 3 on TV
            // or 4 elsewhere. The TV lists draw their strings from navigationDataSourceTV. For
            // example, a logged-in phone user gets LOCATION, SETTINGS, NOTIFICATION,
            // ACCOUNT_DETAILS, RATE_US, REFER_A_FRIEND and SETUP_DEVICE.
            val navigationMenuItems = dashboardRepository.run {
                val uiModeManager =
                    (appContext.getSystemService("uimode") as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

                when {
                    // Limited accounts are checked before isLoggedIn, so they never reach the
                    // larger logged-in lists.
                    userManager.isLimitedAccount() -> ArrayList<NavigationItem>().apply {
                        add(NavigationItem(R.drawable.ic_menu_locations, navigationDataSource.context.getString(de.blinkt.openvpn.R.string.location), NavigationType.LOCATION))
                        add(NavigationItem(R.drawable.ic_menu_settings, navigationDataSource.context.getString(R.string.settings), NavigationType.SETTINGS))
                        add(NavigationItem(R.drawable.ic_user_logout, navigationDataSource.context.getString(R.string.txt_logout), NavigationType.LOGOUT))
                    }
                    userManager.isLoggedIn() -> {
                        if (uiModeManager) {
                            ArrayList<NavigationItem>().apply {
                                add(NavigationItem(R.drawable.ic_menu_locations, navigationDataSourceTV.context.getString(de.blinkt.openvpn.R.string.location), NavigationType.LOCATION))
                                add(NavigationItem(R.drawable.ic_menu_settings, navigationDataSourceTV.context.getString(R.string.settings), NavigationType.SETTINGS))
                                add(NavigationItem(R.drawable.ic_user_profile, navigationDataSourceTV.context.getString(R.string.account_details), NavigationType.ACCOUNT_DETAILS))
                                add(NavigationItem(R.drawable.ic_star, navigationDataSourceTV.context.getString(R.string.rate_us), NavigationType.RATE_US))
                            }
                        } else {
                            ArrayList<NavigationItem>().apply {
                                add(NavigationItem(R.drawable.ic_menu_locations, navigationDataSource.context.getString(de.blinkt.openvpn.R.string.location), NavigationType.LOCATION))
                                add(NavigationItem(R.drawable.ic_menu_settings, navigationDataSource.context.getString(R.string.settings), NavigationType.SETTINGS))
                                add(NavigationItem(R.drawable.ic_notification_center, navigationDataSource.context.getString(R.string.notifications), NavigationType.NOTIFICATION))
                                add(NavigationItem(R.drawable.ic_user_profile, navigationDataSource.context.getString(R.string.account_details), NavigationType.ACCOUNT_DETAILS))
                                add(NavigationItem(R.drawable.ic_star, navigationDataSource.context.getString(R.string.rate_us), NavigationType.RATE_US))
                                add(NavigationItem(R.drawable.ic_refer_a_friend, navigationDataSource.context.getString(R.string.refer_a_friend), NavigationType.REFER_A_FRIEND))
                                add(NavigationItem(R.drawable.ic_other_devices, navigationDataSource.context.getString(R.string.set_up_devices), NavigationType.SETUP_DEVICE))
                            }
                        }
                    }

                    else -> {
                        if (uiModeManager) {
                            ArrayList<NavigationItem>().apply {
                                add(NavigationItem(R.drawable.ic_user_login, navigationDataSourceTV.context.getString(R.string.txt_login), NavigationType.LOGIN))
                                add(NavigationItem(R.drawable.ic_menu_locations, navigationDataSourceTV.context.getString(de.blinkt.openvpn.R.string.location), NavigationType.LOCATION))
                                add(NavigationItem(R.drawable.ic_menu_settings, navigationDataSourceTV.context.getString(R.string.settings), NavigationType.SETTINGS))
                            }
                        } else {
                            ArrayList<NavigationItem>().apply {
                                add(NavigationItem(R.drawable.ic_user_login, navigationDataSource.context.getString(R.string.txt_login), NavigationType.LOGIN))
                                add(NavigationItem(R.drawable.ic_menu_locations, navigationDataSource.context.getString(de.blinkt.openvpn.R.string.location), NavigationType.LOCATION))
                                add(NavigationItem(R.drawable.ic_menu_settings, navigationDataSource.context.getString(R.string.settings), NavigationType.SETTINGS))
                                add(NavigationItem(R.drawable.ic_other_devices, navigationDataSource.context.getString(R.string.set_up_devices), NavigationType.SETUP_DEVICE))
                            }
                        }
                    }
                }
            }
            // The list is rebuilt and fully rebound on every resume, so a login or logout done on
            // another screen shows when the user returns.
            navigationAdapter.navigations = navigationMenuItems
            navigationAdapter.notifyDataSetChanged()
            // Initialize and the stored count are re-sent on each resume, and the expiry banner is
            // re-evaluated.
            setStateEvent(DashboardStateEvent.Initialize.INSTANCE)
            setStateEvent(DashboardStateEvent.ReadCountChanged(selectedPosition))
            updateBannerExpiry()
        }
    }

    /**
     * The drawer's logout entry: the session ends through the browser (or at once on a TV), and
     * the stored user with it.
     */
    fun logout() {
        startAuthorization()
    }

    /**
     * Starts the given class with a plain intent, with no flags and no extras.
     */
    fun openActivity(activityClass: Class<*>?) {
        val intent = Intent(this, activityClass)
        startActivity(intent)
    }


    /**
     * The connect command is delivered only when the nav host currently shows a HomeFragment;
     * otherwise the selection is dropped.
     */
    fun handleReconnect(connectSelection: ConnectSelection?) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        if (navHostFragment is HomeFragment) {
            navHostFragment.viewModel.handleViewEvent(HomeCommand.ConnectCommand(connectSelection))
        }
    }

    /**
     * The "reconnect" Parcelable is read, passed to handleReconnect, then removed from this intent
     * object, so a second pass over the same object does not reconnect twice. Any exception is
     * printed and swallowed, so it cannot escape onCreate or onNewIntent.
     */
    fun processReconnectExtra(intent: Intent?) {
        try {
            intent?.let {
                if (it.extras?.get("reconnect") != null) {
                    val connectSelection = it.extras?.getParcelable<ConnectSelection>("reconnect")
                    handleReconnect(connectSelection)
                    it.removeExtra("reconnect")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The data is logged even when null. Only the "gartedex" scheme, compared case-insensitively,
     * is handled; the launch uses viewModelScope's default dispatcher.
     */
    fun handleDeeplink(intent: Intent?) {
        val data = intent?.data
        Analytics.log("deeplink data: $data")
        if (data != null && "gartedex".equals(data.scheme, ignoreCase = true)) {
            dashboardViewModel.run {
                viewModelScope.launch {
                    handleDeeplinkUri(data)
                }
            }
        }
    }

    companion object {

        /**
         * Starting value for selectedPosition, before any count has been reported.
         */
        const val INITIAL_POSITION = 0


        /**
         * The three flags clear the existing task, so the started activity becomes the root of a
         * new one. The dashboard is then finished.
         */
        @Suppress("SameParameterValue")
        @JvmStatic
        fun launchAndFinish(activity: DashboardActivity, c1: Class<*>) {
            activity.run {
                val newIntent = Intent(activity, c1)
                newIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                activity.startActivity(newIntent)
                activity.finish()
            }
        }

        /**
         * Shows or hides the notification dot. Only when it is shown is the toolbar icon tinted:
         * colorError from the theme for paid users, green_300 otherwise. Hiding the dot leaves the
         * icon's tint as it was.
         */
        fun updateNotificationBadge(activity: DashboardActivity, isVisible: Boolean) {
            activity.binding.root.findViewById<View>(R.id.notification).setVisible(isVisible)

            if (isVisible) {
                val color = activity.run {
                    if (dashboardViewModel.isPaidUser) {
                        getColorFromAttr(com.google.android.material.R.attr.colorError)
                    } else {
                        ContextCompat.getColor(this, R.color.green_300)
                    }
                }
                DrawableCompat.wrap(activity.binding.appBarLayout.notificationIcon.drawable)
                    .setTint(color)
            }
        }
    }
}
