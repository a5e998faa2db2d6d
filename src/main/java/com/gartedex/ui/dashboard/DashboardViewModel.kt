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
import common.Event
import connection.ConnectionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.dashboard.callbacks.BillingState
import app.dashboard.callbacks.DashboardEvent
import app.dashboard.callbacks.DashboardEvent2
import app.dashboard.callbacks.DashboardFlowEvent
import app.dashboard.callbacks.DashboardState
import dashboard.InAppEvent
import dashboard.NavigationAdapter
import app.deeplink.DeeplinkManager
import deeplink.DeeplinkType.ActionType
import entity.Expirable
import api.response.NotificationData
import firestore.FirestoreManager
import livedata.SingleLiveEvent
import metrics.AnalyticsManager
import navigation.TrackerNavigationSetting
import app.notification3.NotificationPoster
import outcome.SpeedResult
import profile.UserProfileHandler
import app.speedtest.model.ServerInfo
import settings.SettingsRepository
import speedtest.session.MeasurementProperties
import speedtest.SpeedMeasurementRepository
import speedtest.session.SpeedTestObserver
import storage.PersistenceStorage
import tracking.AnalyticsEvent
import work.WorkerRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Receives dashboard events through setStateEvent and reports results through LiveData: deeplink
 * and connection-flow events, toolbar state, in-app events, unread and badge counts.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    override val atom: Atom,
    override val userManager: UserSessionManager,
    override val notificationHelper: NotificationPoster,
    private val gson: Gson,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    override val analytics: AnalyticsManager,
    private val userProfileHandler: UserProfileHandler,
    private val settingsRepository: SettingsRepository,
    private val workerRepository: WorkerRepository,
    private val persistenceStorage: PersistenceStorage,
    private val dashboardRepository: DashboardRepository,
    override val firestoreManager: FirestoreManager?,
    private val deeplinkManager: DeeplinkManager,
    feedBackRepository: FeedBackRepository,
    private val speedMeasurementRepository: SpeedMeasurementRepository,
    private val recentConnection: ConnectionRepository,
    private val upgradeRepository: UpgradeRepository
) : BaseViewModel(atom, userManager, notificationHelper, analytics, firestoreManager) {

    private val _deeplinkEvents = MutableLiveData<DashboardEvent>()
    private val _connectionState = MutableLiveData<DashboardFlowEvent?>()
    val hostToolbarState = MutableLiveData<DashboardState?>()
    val inAppEvents = SingleLiveEvent<InAppEvent>()
    val unreadCountEvents = SingleLiveEvent<Boolean?>()
    val miniPlayerState = SingleLiveEvent<BillingState>()
    val billingState = SingleLiveEvent<Int>()
    val selectionTracker = NavigationAdapter(this)
    var speedTestLiveData = MutableLiveData<Event<TrackerNavigationSetting>?>()
    var speedTestLiveData2: Int = 0
    private var isTestRunning = false
    val dislikeReasons: List<DislikeReason> = feedBackRepository.getReasons()

    /**
     * Saves each speed-test outcome into the repository's recent session and reports it to
     * analytics. It returns the toolbar to idle after both a result and an error.
     */
    private val speedTestCallback = object : SpeedTestObserver {
        override fun onResult(result: SpeedResult<Float?, Float?, ServerInfo?>) {
            val repository = speedMeasurementRepository
            val download = result.first
            val upload = result.second
            val server = result.third
            // A missing speed is stored as an empty string, not as null.
            repository.recentSession.downloadSpeed = download?.toString() ?: ""
            repository.recentSession.uploadSpeed = upload?.toString() ?: ""
            // Report the measured speeds together with the current connection properties
            val speedAnalytics = repository.analytics
            val connectionProperties = speedAnalytics.connectionInfo.getVpnConnectionProperties()
            val measurement = speedAnalytics.recentSession
            val properties = MeasurementProperties(
                measurement.sessionState,
                measurement.downloadSpeed,
                measurement.uploadSpeed,
                measurement.serverName,
                measurement.serverCountry,
                measurement.serverLocation,
                measurement.serverProtocol
            )
            speedAnalytics.tracker.track(AnalyticsEvent.UserSpeed(connectionProperties, properties))
            // The session phase decides what is kept. The before-phase download becomes the stored
            // base speed, the after phase clears the last server and location, and the during
            // phase records the server that was used.
            when (repository.recentSession.sessionState) {
                "before" -> {
                    // Keep the speed measured before connecting for one day
                    val session = repository.recentSession
                    val baseSpeed = download?.toString() ?: ""
                    val type = object : TypeToken<Expirable<String>>() {}.type
                    // The value saved under "base_speed" is what getBaseSpeed checks later. While
                    // it returns non-null, startSpeedTestIfNeeded skips another before-phase test.
                    session.storage.saveString("base_speed", session.gson.toJson(Expirable(baseSpeed, 86400L), type))
                }
                "after" -> {
                    repository.recentSession.setLastServer(null)
                    repository.recentSession.serverLocation = ""
                }
                "during" -> repository.recentSession.setLastServer(server)
            }
            // postValue is used because this callback is not guaranteed to run on the main thread.
            hostToolbarState.postValue(DashboardState.SpeedTestIdle)
        }

        override fun onStarted() {
            hostToolbarState.postValue(DashboardState.SpeedTestRunning)
        }

        override fun onError(errorCode: Int, error: String, details: String) {
            val speedAnalytics = speedMeasurementRepository.analytics
            val sessionState = speedMeasurementRepository.recentSession.sessionState
            speedAnalytics.tracker.track(AnalyticsEvent.UserSpeedFailed(sessionState, error, details))
            hostToolbarState.postValue(DashboardState.SpeedTestIdle)
        }
    }

    fun getVpnStatus(): String = atom.getCurrentVpnStatus()

    /**
     * A test runs only for a logged-in user on a non-TV device with persistenceStorage enabled. A
     * before-phase test also needs the VPN to be "DISCONNECTED" and no stored base speed. Other
     * phases run whenever the first two conditions hold.
     */
    fun startSpeedTestIfNeeded(activity: Activity, sessionState: SpeedMeasurementRepository.TestPhase, details: ConnectionDetails?) {
        if (sessionState is SpeedMeasurementRepository.TestPhase.BeforePhase && getVpnStatus() != "DISCONNECTED") return
        if (userManager.isLoggedIn()) {
            val mode = (activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType
            // Speed tests are not run on TV devices
            if (mode != Configuration.UI_MODE_TYPE_TELEVISION && persistenceStorage.isEnabled()) {
                if (sessionState == SpeedMeasurementRepository.TestPhase.BeforePhase) {
                    if (speedMeasurementRepository.recentSession.getBaseSpeed(true) == null) {
                        speedMeasurementRepository.executeTest(activity, sessionState, details)
                    }
                } else {
                    speedMeasurementRepository.executeTest(activity, sessionState, details)
                }
            }
        }
    }

    /**
     * Auto-connect is allowed for logged-out users, and for logged-in users only once setup is
     * complete.
     */
    private fun canAutoConnect(): Boolean = (!userManager.isLoggedIn() || userManager.preferences.isSetupComplete())

    /**
     * Sets _deeplinkEvents through .value, so this must be called on the main thread. Resetting is
     * set first, so PerformChecks skips its speed test and ChecksCompleted while a deeplink is
     * being handled.
     */
    private fun handleDeeplink(data: DeeplinkData?) {
        deeplinkManager.setResetting(true)
        val isValid = if (data != null) {
            when (data.action) {
                // Each action is valid only when the field it needs is present. A null data or an
                // unknown action is invalid.
                ActionType.Connect -> data.country != null && data.protocol.isNotEmpty()
                ActionType.OpenScreen -> data.screen.isNotEmpty()
                ActionType.OpenUrl -> data.url.isNotEmpty()
                else -> data.action == ActionType.Troubleshooting && data.troubleshooting.isNotEmpty()
            }
        } else false
        if (isValid && data != null) {
            analytics.tracker.track(AnalyticsEvent.ValidDeeplink(data.action.toString()))
            if (data.action == ActionType.Connect) _deeplinkEvents.value = DashboardEvent.ConnectVpnEvent(data)
            else if (data.action == ActionType.OpenScreen) _deeplinkEvents.value = DashboardEvent.OpenScreenEvent(data.screen, data)
            else if (data.action == ActionType.OpenUrl) _deeplinkEvents.value = DashboardEvent.OpenWebBrowserEvent(data)
            else if (data.action == ActionType.Troubleshooting) _deeplinkEvents.value = DashboardEvent.TroubleshootingEvent(data.troubleshooting, data)
        } else {
            // With null data, the invalid-deeplink event reports an empty URI.
            analytics.tracker.track(AnalyticsEvent.InvalidDeeplink(data?.incomingUri() ?: ""))
            _deeplinkEvents.value = DashboardEvent.InvalidDeeplinkEvent
        }
    }


    /**
     * Work runs on the io dispatcher. _connectionState is set through .value, so those updates are
     * relaunched on main, while the SingleLiveEvent updates use postValue.
     */
    fun setStateEvent(stateEvent: DashboardEvent2) {
        viewModelScope.launch(dispatcherProvider.io) {
            when (stateEvent) {
                is DashboardEvent2.Initialize -> {
                    if (!userManager.preferences.isProfileSynced()) {
                        val user = userManager.getLoggedInUser()
                        if (user != null) userProfileHandler.updateInfo(user, false, needToCall = stateEvent.needToCall)
                    }
                }
                is DashboardEvent2.PerformChecks -> {
                    // Checks run only when getAutoName is null and the account is not expired by
                    // date. The branches are in priority order: setup, then VPN permission, then
                    // coach marks, and only then the base speed test.
                    if (userManager.getAutoName() == null && !userManager.isExpiredByDate()) {
                        val isComingFromVpnPermission = stateEvent.isComingFromVpnPermission
                        if (!canAutoConnect()) {
                            viewModelScope.launch(dispatcherProvider.main) { _connectionState.value = DashboardFlowEvent.SetupRequired }
                        } else if (!atom.isVPNServicePrepared(context) && userManager.isLoggedIn() && !isComingFromVpnPermission) {
                            viewModelScope.launch(dispatcherProvider.main) { _connectionState.value = DashboardFlowEvent.VpnPermissionRequired }
                        } else if (!settingsRepository.storage.preferences.getBoolean("key_coach_marks_viewed", false) && userManager.isLoggedIn()) {
                            viewModelScope.launch(dispatcherProvider.main) { _connectionState.value = DashboardFlowEvent.CoachMarksRequired }
                        } else if (!deeplinkManager.resetting) {
                            startSpeedTestIfNeeded(stateEvent.activity, SpeedMeasurementRepository.TestPhase.BeforePhase, null)
                            viewModelScope.launch(dispatcherProvider.main) { _connectionState.value = DashboardFlowEvent.ChecksCompleted }
                        }
                    }
                }
                is DashboardEvent2.HandleNotificationIntent -> {
                    // Empty extras, or a user who cannot auto-connect, are ignored. Malformed JSON
                    // is caught, and an unrecognised action posts nothing.
                    if (stateEvent.intentExtra.isNotEmpty() && canAutoConnect()) {
                        try {
                            val data = gson.fromJson(stateEvent.intentExtra, NotificationData::class.java)
                            // Stored before the null check, so analytics may receive null.
                            analytics.notificationData = data
                            if (data != null) {
                                if (data.action == "open-url") inAppEvents.postValue(InAppEvent.OpenUrlEvent(data.origin))
                                else if (data.action == "open-member-area") inAppEvents.postValue(InAppEvent.MemberAreaOpened(data.origin, "PushNotification"))
                                else if (data.action == "quick-connect") inAppEvents.postValue(InAppEvent.QuickConnectEvent)
                                else if (data.action == "open-screen") inAppEvents.postValue(InAppEvent.OpenScreenEvent(data.origin))
                            }
                        } catch (e: Exception) { }
                    }
                }
                is DashboardEvent2.ConnectVpn -> {
                    // Quick connect is offered only when a source is given and the VPN is
                    // disconnected.
                    if (stateEvent.via.isNotEmpty() && getVpnStatus() == "DISCONNECTED") inAppEvents.postValue(InAppEvent.QuickConnectEvent)
                }
                is DashboardEvent2.ReadCountChanged -> {
                    isTestRunning = userManager.hasUnreadNotifications()
                    unreadCountEvents.postValue(isTestRunning)
                }
                is DashboardEvent2.BadgeCountChanged -> {
                    // A null count is treated as 0.
                    speedTestLiveData2 = stateEvent.count ?: 0
                    billingState.postValue(speedTestLiveData2)
                }
                is DashboardEvent2.ScheduleLocalPush -> {
                    // Reminders are scheduled only when no user is logged in.
                    if (userManager.getLoggedInUser() == null) {
                        // The reminder delay depends on the build flavor
                        val triggerAt = when ("production") {
                            "dev" -> System.currentTimeMillis() + 60000
                            "qa" -> System.currentTimeMillis() + 300000
                            "alpha" -> System.currentTimeMillis() + 600000
                            "beta" -> System.currentTimeMillis() + 900000
                            else -> System.currentTimeMillis() + 3600000
                        }
                        // In the production branch, triggerAt is now + 3600000, so the delay is
                        // about 3600000 ms (one hour), less the few ms between the two clock
                        // reads.
                        val delay = triggerAt - System.currentTimeMillis()
                        val request = OneTimeWorkRequest.Builder(LocalPushWorker::class.java)
                            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                            .build()
                        // A unique name with REPLACE means each new request cancels the pending
                        // reminder and restarts its delay, so only one is ever queued.
                        WorkManager.getInstance(workerRepository.context)
                            .beginUniqueWork("key_notification_worker", ExistingWorkPolicy.REPLACE, request)
                            .enqueue()
                    }
                }
                is DashboardEvent2.RunSpeedTest -> startSpeedTestIfNeeded(stateEvent.activity, stateEvent.sessionState, stateEvent.connectionDetails)
                is DashboardEvent2.FetchPlans -> {
                    // The plan fetch runs in its own io coroutine, so this event returns without
                    // waiting for the store.
                    if (shouldFetchPlans()) viewModelScope.launch(dispatcherProvider.io) { upgradeRepository.getStorePlans() }
                }
            }
        }
    }

}
