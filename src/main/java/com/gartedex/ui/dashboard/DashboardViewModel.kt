/*
 * Holds the dashboard screen's state and turns its inputs into LiveData for the screen to observe.
 * Most requests arrive through setStateEvent as DashboardStateEvent values and are handled in a
 * coroutine on the io dispatcher. Results are posted to inAppEvents, premiumStatus and
 * unreadCountEvents, while connectionState is written with .value from a nested coroutine on the
 * main dispatcher. Deeplinks are checked in handleDeeplink and become DashboardEvent values on
 * deeplinkEvents. Speed tests start through SpeedTestController, and speedTestCallback stores the
 * measured speeds, reports analytics and moves hostToolbarState from Loading to Loaded.
 */
package com.gartedex.ui.dashboard

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import user.UserSessionManager
import ui.base.BaseViewModel
import analytics.AnalyticsReporter
import app.auth2.UserProfileHandler
import app.callbacks2.FirestoreManager
import app.config3.Holder
import app.dashboard.callbacks.MemberAreaEvent
import app.dashboard.callbacks.NavigationAdapter
import app.dashboard.callbacks.UpgradePlansCoroutine
import app.deeplink.UiEvent.ActionType
import app.locale.LanguageManager
import app.prefs.AppSettings
import app.vpn.settings.ConnectionSettings
import navigation.NavigationItem
import speedtest.session.SpeedTestController
import com.lorrovia.sdk.android.ConnectionDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartedex.core.atom.Atom
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.dashboard.DashboardRepository
import com.gartedex.core.data.feedback.FeedBackRepository
import com.gartedex.core.data.upgrade.UpgradeRepository
import com.gartedex.core.manager.deeplink.DeeplinkData
import com.gartedex.core.model.DislikeReason
import com.gartedex.worker.LocalPushWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.dashboard.callbacks.BillingState
import app.dashboard.callbacks.DashboardEvent
import app.dashboard.callbacks.DashboardStateEvent
import app.dashboard.callbacks.DashboardFlowEvent
import app.dashboard.callbacks.DashboardState
import app.deeplink.DeeplinkManager
import api.response.ExpiringData
import speedtest.session.BaseSpeedTypeToken
import api.response.NotificationData
import livedata.MutableLiveEvent
import app.notification3.NotificationPoster
import app.speedtest.model.ServerInfo
import speedtest.session.MeasurementProperties
import speedtest.session.SpeedTestObserver
import app.analytics.AnalyticsEvent
import w3.TestSummary
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects all dependencies; feedBackRepository is a plain constructor parameter rather than a
 * property, so it is used only once, to fill dislikeReasons.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    override val atom: Atom,
    override val userManager: UserSessionManager,
    override val notificationHelper: NotificationPoster,
    private val gson: Gson,
    val dispatcherProvider: CoroutinesDispatcherProvider,
    override val analytics: AnalyticsReporter,
    private val userProfileHandler: UserProfileHandler,
    private val settingsRepository: LanguageManager,
    val persistenceStorage: AppSettings,
    val dashboardRepository: DashboardRepository,
    override val firestoreManager: FirestoreManager?,
    @JvmField val deeplinkManager: DeeplinkManager,
    feedBackRepository: FeedBackRepository,
    val speedMeasurementRepository: SpeedTestController,
    @JvmField val recentConnection: ConnectionSettings,
    val upgradeRepository: UpgradeRepository
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    /**
     * Written with .value only in handleDeeplink, so it must be set on the main thread; as a
     * MutableLiveData it keeps the last event, and an observer that attaches later receives that
     * event again.
     */
    @JvmField
    val deeplinkEvents = MutableLiveData<DashboardEvent>()
    /**
     * Carries the outcome of the PerformChecks event; every write is made inside a coroutine on
     * the main dispatcher.
     */
    val connectionState = MutableLiveData<DashboardFlowEvent?>()
    /**
     * Posted with postValue by speedTestCallback, so it can be set from whatever thread the speed
     * test reports on.
     */
    val hostToolbarState = MutableLiveData<DashboardState?>()
    /**
     * Receives the actions decoded from notification intents and the reconnect request of the
     * ConnectVpn event.
     */
    val inAppEvents = MutableLiveEvent<MemberAreaEvent>()
    /** True while a user is logged in; shows the account entry of the drawer. */
    val premiumStatus = MutableLiveEvent<Boolean>()
    /**
     * Carries the same value that is stored in unreadCount.
     */
    val unreadCountEvents = MutableLiveEvent<Int>()
    val errorEvents = MutableLiveEvent<BillingState>()
    /**
     * The adapter is given this view model when it is built.
     */
    val navigationAdapter = NavigationAdapter(this)
    /** The drawer list's adapter, as the drawer layout's binding reads it. */
    fun getSelectionTracker(): NavigationAdapter = navigationAdapter
    /** The drawer entry the user tapped, handled once. */
    var navigationEvent = MutableLiveData<Holder<NavigationItem>?>()
    /**
     * Set only by the ReadCountChanged event; a null count is stored as 0.
     */
    var unreadCount: Int = 0
    /**
     * Asks the session manager on every read, so the value follows the current profile.
     */
    val isPaidUser: Boolean get() = userManager.isPaidProfile()
    @JvmField
    val dislikeReasons: List<DislikeReason> = feedBackRepository.getReasons()

    /**
     * Passed to the speed test; onStarted moves the toolbar to Loading, and both onResult and
     * onError move it back to Loaded.
     */
    val speedTestCallback = object : SpeedTestObserver {
        override fun onResult(result: TestSummary) {
            val repository = speedMeasurementRepository
            val download = result.downloadSpeed
            val upload = result.uploadSpeed
            val server = result.server
            // A missing speed is stored as an empty string, so the session measurement never holds
            // null speeds.
            repository.recentSessionMeasurement.downloadSpeed = download?.toString() ?: ""
            repository.recentSessionMeasurement.uploadSpeed = upload?.toString() ?: ""
            // Report the measured speeds together with the current connection properties
            val speedAnalytics = repository.analytics
            val connectionProperties = speedAnalytics.recentConnection.getVpnConnectionProperties()
            val measurement = speedAnalytics.recentSessionMeasurement
            // The properties are read from the analytics' own recentSessionMeasurement at the
            // moment of reporting.
            val properties = MeasurementProperties(
                measurement.sessionState,
                measurement.downloadSpeed,
                measurement.uploadSpeed,
                measurement.serverIp,
                measurement.isExperimentedServer,
                measurement.lastDialedLocation,
                measurement.dialedLocation
            )
            speedAnalytics.sink.track(AnalyticsEvent.AppUserSpeed(connectionProperties, properties))
            // The session state string chooses what is kept: "before" stores the download speed as
            // the base speed, "after" clears the last server and the dialed location, and "during"
            // records the server of this result. Any other value changes nothing.
            when (repository.recentSessionMeasurement.sessionState) {
                "before" -> {
                    // Keep the speed measured before connecting for one day
                    val session = repository.recentSessionMeasurement
                    val baseSpeed = download?.toString() ?: ""
                    val type = BaseSpeedTypeToken().type
                    // The base speed is serialized under the key "base_speed" with the type from
                    // BaseSpeedTypeToken; a missing download speed is stored as an empty string.
                    session.storage.putString("base_speed", session.gson.toJson(ExpiringData(baseSpeed, 86400L), type))
                }
                "after" -> {
                    repository.recentSessionMeasurement.setLastServer(null)
                    repository.recentSessionMeasurement.dialedLocation = ""
                }
                "during" -> repository.recentSessionMeasurement.setLastServer(server)
            }
            // Posted after the stores for every session state, so the toolbar leaves Loading on
            // every result.
            hostToolbarState.postValue(DashboardState.Loaded.INSTANCE)
        }

        override fun onStarted() {
            hostToolbarState.postValue(DashboardState.Loading.INSTANCE)
        }

        // The failure is reported with the current session state, and Loaded is posted, so a
        // failed test also ends the Loading state.
        override fun onError(errorCode: Int, error: String, details: String) {
            val speedAnalytics = speedMeasurementRepository.analytics
            val sessionState = speedMeasurementRepository.recentSessionMeasurement.sessionState
            speedAnalytics.sink.track(AnalyticsEvent.AppUserSpeedFailed(sessionState, error, details))
            hostToolbarState.postValue(DashboardState.Loaded.INSTANCE)
        }
    }

    /**
     * Other methods compare this string with "DISCONNECTED" to decide whether a test or reconnect
     * may run.
     */
    fun getVpnStatus(): String = atom.getCurrentVpnStatus()

    /** Plans are offered to a logged-in user who has a paid profile. */
    fun isUpgradeRequired(): Boolean = isLoggedIn() && !userManager.isUnpaid()

    fun getLoggedInUser() = userManager.loggedInUser

    /** Posts the session's state again, so the drawer shows the entries of a logged-in user or not. */
    fun refreshDashboardData() {
        premiumStatus.postValue(isLoggedIn())
    }

    /**
     * For example, a BeforePhase request while the VPN status is anything but "DISCONNECTED"
     * returns at once. A logged-out user, a TV device or a disabled speed test setting also runs
     * nothing. A BeforePhase test runs only when getBaseSpeed(true) gives null, while any other
     * phase always starts a test.
     */
    fun startSpeedTestIfNeeded(activity: Activity, sessionState: SpeedTestController.TestPhase, details: ConnectionDetails?) {
        if (sessionState is SpeedTestController.TestPhase.BeforePhase && getVpnStatus() != "DISCONNECTED") return
        if (isLoggedIn()) {
            val mode = (activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType
            // Speed tests are not run on TV devices
            if (mode != Configuration.UI_MODE_TYPE_TELEVISION && persistenceStorage.isSpeedTestEnabled()) {
                if (sessionState is SpeedTestController.TestPhase.BeforePhase) {
                    if (speedMeasurementRepository.recentSessionMeasurement.getBaseSpeed(true) == null) {
                        speedMeasurementRepository.startSpeedTest(activity, sessionState, details)
                    }
                } else {
                    speedMeasurementRepository.startSpeedTest(activity, sessionState, details)
                }
            }
        }
    }

    /**
     * True for a logged-out user or for a logged-in user who has given consent; only a logged-in
     * user without consent is held back.
     */
    private fun canAutoConnect(): Boolean = (!isLoggedIn() || persistenceStorage.hasUserConsented())

    /**
     * Sets _deeplinkEvents through .value, so this must be called on the main thread. The deeplink
     * manager's parse state is reset first, so the next link is parsed afresh.
     */
    fun handleDeeplink(data: DeeplinkData?) {
        // Called before the data is checked, so it happens even for a null or invalid link.
        deeplinkManager.setResetting(true)
        // A null link is invalid. Connect needs a country and a non-empty protocol, OpenScreen a
        // non-empty screen, OpenUrl a non-empty url, and Troubleshooting a non-empty
        // troubleshooting value. Any other action is invalid.
        val isValid = if (data != null) {
            when (data.action) {
                is ActionType.Connect -> data.country != null && data.protocol.isNotEmpty()
                is ActionType.OpenScreen -> data.screen.isNotEmpty()
                is ActionType.OpenUrl -> data.url.isNotEmpty()
                else -> data.action is ActionType.Troubleshooting && data.troubleshooting.isNotEmpty()
            }
        } else false
        // The null check repeats what isValid already implies; it lets the compiler treat data as
        // non-null in this branch.
        if (isValid && data != null) {
            analytics.sink.track(AnalyticsEvent.ValidDeeplink(data.action.toString()))
            if (data.action is ActionType.Connect) deeplinkEvents.value = DashboardEvent.ConnectVpnEvent(data)
            else if (data.action is ActionType.OpenScreen) deeplinkEvents.value = DashboardEvent.OpenScreenEvent(data.screen, data)
            else if (data.action is ActionType.OpenUrl) deeplinkEvents.value = DashboardEvent.OpenWebBrowserEvent(data)
            else if (data.action is ActionType.Troubleshooting) deeplinkEvents.value = DashboardEvent.TroubleshootingEvent(data.troubleshooting, data)
        } else {
            // A null link is reported with an empty string in place of its incoming URI.
            analytics.sink.track(AnalyticsEvent.InvalidDeeplink(data?.incomingUri() ?: ""))
            deeplinkEvents.value = DashboardEvent.InvalidDeeplinkEvent.INSTANCE
        }
    }


    /**
     * Each call launches a separate coroutine on the io dispatcher, so events are not queued. Two
     * events sent quickly can run at the same time and finish in either order.
     */
    fun setStateEvent(stateEvent: DashboardStateEvent) {
        viewModelScope.launch(dispatcherProvider.io) {
            when (stateEvent) {
                is DashboardStateEvent.FetchUserProfile -> {
                    // A logged-out user fetches nothing, and no event is posted.
                    val user = userManager.loggedInUser
                    // The fetched profile is broadcast: the screen then registers its Firestore
                    // listeners (notifications, password change) and loads the plans.
                    if (user != null) UserProfileHandler.fetchUserProfile(userProfileHandler, user, false, true, stateEvent.isTriggeredFromUpgrade, 0)
                }
                is DashboardStateEvent.PerformChecks -> {
                    // When the service is disabled or the account has expired by date, no
                    // connectionState value is posted at all. Otherwise the checks run in order
                    // and the first that fails wins. For example, a logged-in user without consent
                    // gets UserConsentRequired even if VPN permission is also missing.
                    if (userManager.disableService == null && !userManager.isExpiredByDate()) {
                        val isComingFromVpnPermission = stateEvent.isComingFromVpnPermission
                        if (!canAutoConnect()) {
                            viewModelScope.launch(dispatcherProvider.main) { connectionState.value = DashboardFlowEvent.UserConsentRequired.INSTANCE }
                        } else if (!atom.isVPNServicePrepared(appContext) && isLoggedIn() && !isComingFromVpnPermission) {
                            // Skipped when the screen is returning from the VPN permission
                            // request, so the request is not shown again in a loop.
                            viewModelScope.launch(dispatcherProvider.main) { connectionState.value = DashboardFlowEvent.VpnPermissionRequired.INSTANCE }
                        } else if (!settingsRepository.preferences.getBoolean("key_coach_marks_viewed", false) && isLoggedIn()) {
                            // Posted while the "key_coach_marks_viewed" preference is still false
                            // for a logged-in user.
                            viewModelScope.launch(dispatcherProvider.main) { connectionState.value = DashboardFlowEvent.UpdateRequired.INSTANCE }
                        } else {
                            // Runs on the io coroutine before ChecksCompleted is posted; the speed
                            // test method decides for itself whether a test actually starts.
                            startSpeedTestIfNeeded(stateEvent.activity, SpeedTestController.TestPhase.BeforePhase.instance, null)
                            viewModelScope.launch(dispatcherProvider.main) { connectionState.value = DashboardFlowEvent.ChecksCompleted.INSTANCE }
                        }
                    }
                }
                is DashboardStateEvent.HandleNotificationIntent -> {
                    if (stateEvent.intentExtra.isNotEmpty() && canAutoConnect()) {
                        // Any exception from parsing the extra or posting an event is caught and
                        // dropped, so a malformed extra causes nothing to happen.
                        try {
                            val data = gson.fromJson(stateEvent.intentExtra, NotificationData::class.java)
                            // Reported before the null check; the reporter sends nothing for null.
                            analytics.trackNotificationClick(data)
                            if (data != null) {
                                // The action string chooses the event; an unknown action posts
                                // nothing, although the click has already been reported.
                                if (data.action == "open-url") inAppEvents.postValue(MemberAreaEvent.OpenUrlEvent(data.origin))
                                else if (data.action == "open-member-area") inAppEvents.postValue(MemberAreaEvent.MemberAreaOpened(data.origin, "PushNotification"))
                                else if (data.action == "quick-connect") inAppEvents.postValue(MemberAreaEvent.ReconnectWhenDisconnected.INSTANCE)
                                else if (data.action == "open-screen") inAppEvents.postValue(MemberAreaEvent.OpenScreenEvent(data.origin))
                            }
                        } catch (e: Exception) { }
                    }
                }
                is DashboardStateEvent.ConnectVpn -> {
                    // Posts a reconnect only when a source is named and the VPN status is exactly
                    // "DISCONNECTED".
                    if (stateEvent.via.isNotEmpty() && getVpnStatus() == "DISCONNECTED") inAppEvents.postValue(MemberAreaEvent.ReconnectWhenDisconnected.INSTANCE)
                }
                is DashboardStateEvent.Initialize -> {
                    // Gives the drawer the same login state that refreshDashboardData posts.
                    premiumStatus.postValue(isLoggedIn())
                }
                is DashboardStateEvent.ReadCountChanged -> {
                    // A null read count becomes 0 before it is stored and posted.
                    unreadCount = stateEvent.readCount ?: 0
                    unreadCountEvents.postValue(unreadCount)
                }
                is DashboardStateEvent.Resume -> {
                    // The reminder is scheduled only while no user is logged in.
                    if (userManager.loggedInUser == null) {
                        // The reminder delay depends on the build flavor
                        val triggerAt = when ("production") {
                            "dev" -> System.currentTimeMillis() + 60000
                            "qa" -> System.currentTimeMillis() + 300000
                            "alpha" -> System.currentTimeMillis() + 600000
                            "beta" -> System.currentTimeMillis() + 900000
                            else -> System.currentTimeMillis() + 3600000
                        }
                        // The when subject is the fixed string "production", so only the else
                        // branch matches. The delay therefore comes to one hour, 3600000 ms, less
                        // the few milliseconds between the two clock reads.
                        val delay = triggerAt - System.currentTimeMillis()
                        val request = OneTimeWorkRequest.Builder(LocalPushWorker::class.java)
                            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                            .build()
                        // The work is unique under "key_notification_worker" with REPLACE, so each
                        // Resume while logged out cancels the pending reminder and starts the hour
                        // again. Only one reminder is ever queued.
                        WorkManager.getInstance(appContext)
                            .beginUniqueWork("key_notification_worker", ExistingWorkPolicy.REPLACE, request)
                            .enqueue()
                    }
                }
                is DashboardStateEvent.RunSpeedTest -> startSpeedTestIfNeeded(stateEvent.activity, stateEvent.sessionState, stateEvent.connectionDetails)
                is DashboardStateEvent.Dispose -> {
                    // The plan fetch runs in its own coroutine, so this event returns without
                    // waiting for the store.
                    if (isUpgradeRequired()) UpgradePlansCoroutine(this@DashboardViewModel).collectUpgradePlans()
                }
            }
        }
    }

}
