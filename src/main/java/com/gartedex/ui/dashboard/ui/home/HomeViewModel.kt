package com.gartedex.ui.dashboard.ui.home

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsReporter
import api.response.ActionType
import api.response.NotificationData
import api.response.Setting
import api.response.SettingItem
import app.analytics.AnalyticsEvent
import app.connect.ConnectSelection
import app.connect.ConnectionViewModel
import app.dashboard.callbacks.MemberAreaEvent
import app.dashboard.listeners.FetchPortForwardingContinuation
import app.dashboard.listeners.HomeCommand
import app.dashboard.listeners.HomeEvent
import app.dashboard.listeners.UserSessionEvent
import app.dashboard.listeners.connectingLocationLambda
import app.dashboard.listeners.createTicketInZendesk
import app.dashboard.listeners.getConnectedLocation
import app.dashboard.listeners.getConnectedLocationForSwitchServer
import app.analytics2.MapTrackable
import app.prefs.AppSettings
import app.vpn.settings.ConnectionSettings
import app.vpn.settings.NetworkConnectivity
import com.gartedex.core.atom.Atom
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.core.data.error.ErrorRepository
import com.gartedex.core.data.feedback.FeedBackRepository
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.core.data.ipaddress.IpAddressManager
import com.gartedex.core.data.inventory.LocationRepository
import com.gartedex.core.data.portforwarding.PortForwardingRepository
import com.gartedex.core.data.switchserver.SwitchServerRepository
import com.gartedex.core.data.zendesk.ZenDeskRepository
import com.gartedex.core.model.DislikeReason
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.locations.LocationsActivity
import com.google.gson.Gson
import com.lorrovia.sdk.android.ConnectionDetails
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import user.SessionRating
import user.UserSessionManager

/**
 * The home screen's view model: takes the screen's commands through handleViewEvent, connects
 * and disconnects through the connect flow of ConnectionViewModel, and reports the connection's
 * locations, details and port forwarding through LiveData.
 */
@HiltViewModel
class HomeViewModel @Inject internal constructor(
    @ApplicationContext @JvmField val appContext: Context,
    @JvmField val userManager: UserSessionManager,
    @JvmField val analytics2: AnalyticsReporter,
    @JvmField val connectionManager: Atom,
    @JvmField val dispatcherProvider2: CoroutinesDispatcherProvider,
    networkConnectivity: NetworkConnectivity,
    @JvmField val locationRepository2: LocationRepository,
    switchServerRepository: SwitchServerRepository,
    @JvmField val recentConnection: ConnectionSettings,
    @JvmField val persistenceStorage: AppSettings,
    gson: Gson,
    authRepository: AuthRepository,
    feedBackRepository: FeedBackRepository,
    private val errorRepository: ErrorRepository,
    internal val zenDeskRepository: ZenDeskRepository,
    private val portForwardingRepository: PortForwardingRepository,
    private val ipAddressManager: IpAddressManager
) : ConnectionViewModel(
    appContext, userManager, analytics2, connectionManager, dispatcherProvider2, networkConnectivity,
    locationRepository2, switchServerRepository, recentConnection, persistenceStorage, gson, authRepository
) {

    /** One-shot screen events: dialogs, the connected location, port forwarding, errors. */
    @JvmField
    val events = MutableLiveData<HomeEvent>()
    /** The location shown while disconnected. */
    @JvmField
    val recommendedLocation = MutableLiveData<AtomBPC.Location?>()
    /** The location the connection reached, once fetched. */
    @JvmField
    val connectedLocation = MutableLiveData<AtomBPC.Location?>()
    /** Where the running connection started, on the chronometer's clock (elapsedRealtime). */
    @JvmField
    val timerState = MutableLiveData<Long?>()
    /** The location being connected to. */
    @JvmField
    val currentLocation = MutableLiveData<AtomBPC.Location?>()
    @JvmField
    val notificationEvents = MutableLiveData<MemberAreaEvent>()
    /** True once the connection can be switched to another server (it has a NAS identifier). */
    @JvmField
    val loadingState = MutableLiveData<Boolean>()
    @JvmField
    val sessionRating = MutableLiveData<UserSessionEvent>()
    /** An in-app message to show in the home screen's message card. */
    val pendingEvents = MutableLiveData<NotificationData>()
    /** True while the user's plan is in its grace period. */
    val bannerState = MutableLiveData<Boolean>()
    /** True to offer the proxy protocol. */
    val popupState = MutableLiveData<Boolean>()
    val dislikeReasons: List<DislikeReason> = feedBackRepository.getReasons()

    /** The traffic of the running session, as the SDK reports it. */
    @JvmField
    val connectionInfo = ConnectionInfo()
    /** The port forwarding row of the connection details, once fetched. */
    @JvmField
    var settingsItem: SettingItem? = null
    /** The last unable-to-connect report, handed to the troubleshoot screen. */
    @JvmField
    var utc: AnalyticsEvent.UnableToConnectEvent? = null
    @JvmField
    var specialOffer: String? = null
    private var connectionDetails: ConnectionDetails? = null
    private var screenName = ""

    class ConnectionInfo {
        var downloadValue = ""
        var uploadValue = ""
    }

    /**
     * The screen's commands: connect (to the location shown when none is given), disconnect,
     * switch server, and the loads that follow the connection state (the shown location when
     * idle, the location being connected to, the connected location, port forwarding).
     */
    fun handleViewEvent(command: HomeCommand) {
        when (command) {
            is HomeCommand.ConnectCommand -> requestConnect(
                command.connectParams ?: ConnectSelection(recommendedLocation.value, true, ItemType.Location, Screen.Dashboard, false)
            )
            is HomeCommand.DisconnectCommand, is HomeCommand.CloseCommand -> disconnect()
            is HomeCommand.SwitchServerCommand -> navigateToSwitchServer(this, command.location)
            is HomeCommand.RetryCommand -> viewModelScope.launch { getConnectedLocationForSwitchServer() }
            is HomeCommand.ReloadCommand -> fetchRecommendedLocation()
            is HomeCommand.InitiateCommand -> {
                bannerState.value = userManager.isPaidProfile()
                fetchRecommendedLocation()
            }
            is HomeCommand.HideCommand -> viewModelScope.launch { connectingLocationLambda(this@HomeViewModel) }
            is HomeCommand.ShowRatingCommand -> viewModelScope.launch { getConnectedLocation() }
            is HomeCommand.RefreshCommand -> {
                ipAddressManager.fetchPublicIp()
                fetchPortForwarding()
            }
            is HomeCommand.FetchRecentCommand -> {
                cancelConnectTimeout()
                viewModelScope.launch { fetchRecentLocation(this@HomeViewModel, command.connectionDetails) }
            }
            // The home screen's bar: shown with its thumbs in the session, hidden when it ends.
            is HomeCommand.GetSessionRatingCommand ->
                sessionRating.value = UserSessionEvent.RatingEvent(SessionRating(false, true, false, "Dashboard"))
            else -> {}
        }
    }

    fun getConnectionState(): String = connectionManager.getCurrentVpnStatus()

    fun getProtocolName(): String = persistenceStorage.getProtocol()

    fun getConnectionDetails2(): ConnectionDetails? = connectionDetails ?: getConnectionDetails()

    fun setConnectionDetails(details: ConnectionDetails?) {
        connectionDetails = details
    }

    fun setScreenName(name: String) {
        screenName = name
    }

    /** A disconnect that belongs to a server switch is followed by a new connect. */
    fun isSwitchingServer(details: ConnectionDetails?): Boolean =
        details != null && !details.isCancelled() && recentConnection.isFromSwitchServer

    fun disconnect() {
        cancelConnectTimeout()
        connectionManager.disconnect()
    }

    /** Switches to the given protocol; the locations are loaded again for it. */
    fun logout(protocol: String) {
        persistenceStorage.setProtocol(protocol)
        userManager.locationRepository.reset()
        userManager.resetLocationFlags()
    }

    fun fetchRecommendedLocation() {
        viewModelScope.launch {
            try {
                recommendedLocation.value = locationRepository2.getRecommendedLocation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The rows of the connection details: server, IP, protocol and, once fetched, port forwarding. */
    fun buildConnectionInfoList(): ArrayList<SettingItem> {
        val list = ArrayList<SettingItem>()
        val details = getConnectionDetails()
        recentConnection.connectedLocation?.let { list.add(infoItem(R.string.current_location, it.displayName)) }
        details?.let {
            list.add(infoItem(R.string.txt_server, it.serverAddress ?: ""))
            list.add(infoItem(R.string.txt_ip_address, it.serverIP ?: ""))
        }
        list.add(infoItem(R.string.txt_protocol, getProtocolName()))
        settingsItem?.let { list.add(it) }
        return list
    }

    private fun infoItem(name: Int, value: String) =
        SettingItem(appContext.getString(name), Setting.ValueType.instance, false, value, "", ActionType.StatusItem.INSTANCE, null)

    fun fetchPortForwarding() {
        val user = userManager.loggedInUser ?: return
        viewModelScope.launch(dispatcherProvider2.main) {
            portForwardingRepository.portForwarding(user.uuid, user.vpnCredentials?.username, "active")
                .collect { FetchPortForwardingContinuation(this@HomeViewModel, null).invoke(it, null) }
        }
    }

    fun handleAtomError(errorCode: Int) {
        val errors = errorRepository.errors
        val error = errors.firstOrNull { it.errorCode == errorCode }
            ?: errors.firstOrNull { it.isDefault }?.copy(errorCode = errorCode) ?: return
        events.postValue(HomeEvent.AtomErrorEvent(error))
    }

    /** Reports that troubleshooting opens, with the VPN's state and the last unable-to-connect report. */
    fun sendVpnStatusEvent() = analytics2.trackViewTroubleshoot(utc != null, getConnectionState(), utc)

    fun trackAction(action: String, screen: String, errorCode: Int) {
        analytics2.trackEvent(MapTrackable(mapOf("action" to action, "screen" to screen, "code" to errorCode)))
    }

    /** The member area page for the slug, signed in with the user's auto-login code. */
    fun getMemberAreaUrl(slug: String): String? {
        userManager.loggedInUser ?: return null
        return appContext.getString(R.string.url_member_area, slug, userManager.passwordLess?.code ?: "")
    }

    /** A thumb up or down on the session-rating card. */
    fun submitSessionFeedback(rating: SessionRating) {
        analytics2.trackUserRatedEvent(rating, if (rating.isPositive) "Thumbs Up" else "Thumbs Down")
        sessionRating.value = UserSessionEvent.FeedbackEvent(rating)
    }

    /** Keeps (or stops keeping) the session's server filter for the next connections. */
    fun updateFilterIncluded(included: Boolean) {
        recentConnection.locationServerFilter?.let {
            it.isIncluded = included
            recentConnection.setLocationServerFilter(it)
        }
    }

    /**
     * The user's answer to the rating card: the chosen dislike reason (or -1) and an email. With
     * an email the answer goes to support as a ticket.
     */
    fun submitRating(rating: SessionRating, reasonIndex: Int, email: String, isDislike: Boolean) {
        analytics2.trackUserRatedEvent(rating, dislikeReasons.getOrNull(reasonIndex)?.slug ?: "")
        if (email.isNotBlank()) {
            val reason = dislikeReasons.getOrNull(reasonIndex)?.title ?: ""
            viewModelScope.launch { createTicketInZendesk(!isDislike, reason, email) }
        }
    }

    fun openLocations() {
        events.value = HomeEvent.SwitchActivityEvent(LocationsActivity::class.java)
    }

    /** Restarts the timer from the SDK's connect time, mapped from wall-clock time as showConnected does. */
    fun startTimer() {
        val connectedTime = connectionManager.getConnectedTime()
        timerState.value = connectedTime?.let { it.time - (System.currentTimeMillis() - SystemClock.elapsedRealtime()) }
    }

    companion object {
        /**
         * Connects again to the location (or to the one of the last connection) on another server
         * of it.
         */
        fun navigateToSwitchServer(viewModel: HomeViewModel, location: AtomBPC.Location?) {
            val target = location ?: viewModel.recentConnection.getSelectedLocation() ?: return
            viewModel.requestConnect(ConnectSelection(target, true, ItemType.SwitchServer, Screen.Dashboard, true))
        }

        /** Once a session ends, the location it was started for becomes the first recent location. */
        @JvmStatic
        suspend fun fetchRecentLocation(viewModel: HomeViewModel, details: ConnectionDetails?) {
            viewModel.recentConnection.getSelectedLocation()?.let { viewModel.locationRepository2.addRecent(it) }
        }
    }
}
