/*
 * Turns a connect request into either a UI event explaining why the connection can't go ahead, or
 * a call into the Atom VPN client once the chosen location, interface, screen, protocol and server
 * filters are written to ConnectionSettings. requestConnect runs a fixed chain of account and
 * network checks. It reaches connectToLocation or connectSmartConnect only when every check passes
 * and the VPN service is prepared and not always-on. Each connect path starts a 30-second timeout
 * held in the companion object and shared by all instances, which calls timeoutListener if Atom
 * still reports CONNECTING. Outcomes reach the UI through MutableLiveEvent streams exposed as
 * LiveData.
 */
package app.connect

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsReporter
import app.analytics.AnalyticsEvent
import app.prefs.AppSettings
import app.vpn.settings.ConnectionSettings
import app.vpn.settings.NetworkConnectivity
import com.google.gson.Gson
import com.gartedex.core.atom.Atom
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.core.data.inventory.LocationRepository
import com.gartedex.core.data.switchserver.SwitchServerRepository
import livedata.MutableLiveEvent
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeViewModel
import com.gartedex.ui.locations.ui.search.SearchViewModel
import user.UserSessionManager
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * checkSession casts this to HomeViewModel, so it only works when called on an instance of that
 * subclass.
 */
open class ConnectionViewModel constructor(
    open val context: Context,
    open val authRepository: UserSessionManager,
    open val analytics: AnalyticsReporter,
    open val atom: Atom,
    open val dispatcherProvider: CoroutinesDispatcherProvider,
    open val networkStatus: NetworkConnectivity,
    open val locationRepository: LocationRepository,
    open val switchServerRepository: SwitchServerRepository,
    open val connectionPrefs: ConnectionSettings,
    open val userSettings: AppSettings,
    open val gson: Gson,
    authRepoAuth: AuthRepository) : ViewModel() {
    /**
     * Emitted only when the username is not found, carrying the logged-in user so the UI can ask
     * for a password.
     */
    private val navigationEvents = MutableLiveEvent<AuthState>()
    /**
     * Posted by checkAccountState with whether the profile is paid.
     */
    private val progressVisibility = MutableLiveEvent<Boolean>()
    /**
     * Posted true by checkAccountState when it switches the grace-period notice on.
     */
    val resultState = MutableLiveEvent<Boolean>()
    val resultStateLive: LiveData<Boolean> get() = resultState
    val navigationEventsLive: LiveData<AuthState> get() = navigationEvents
    /**
     * Main outcome channel for requestConnect, checkSession, checkUnpaid and onEvent: set with
     * value on the calling thread, and with postValue from background or callback code.
     */
    val uiEvents = MutableLiveEvent<AuthAction>()
    val uiEventsLive: LiveData<AuthAction> get() = uiEvents

    private var pendingRequest: AnalyticsEvent.UnableToConnectEvent? = null

    /**
     * Timer, listener and flag live in the companion, so every ConnectionViewModel instance shares
     * them: starting a timeout in one cancels a countdown started by another.
     */
    companion object {
        private var connectionTimer: Timer? = null
        /**
         * Assigned from outside; it is invoked on the Timer's own thread, not the main thread.
         */
        var timeoutListener: ActionCallback? = null
        private var connectRequested = false

        /**
         * Connects with the SmartConnect location type instead of a concrete location, then stores
         * the same selection fields as connectToLocation, except server filters. requestConnect
         * calls it from its background coroutine when no recommended location is found. The
         * timeout is started before atom.connect so a connection that hangs is still reported.
         */
        fun connectSmartConnect(connectionViewModel: ConnectionViewModel, selection: ItemType, coc: Boolean, selectedScreen: Screen) {
            connectionViewModel.startConnectTimeout()
            val locationType = AtomBPC.LocationType.SmartConnect
            connectionViewModel.atom.connect(
                AtomBPC.Location(locationType = locationType)
            )
            connectionViewModel.connectionPrefs.setSelectedInterface(selection.toString())
            connectionViewModel.connectionPrefs.isAutoConnectEnabled = connectionViewModel.userSettings.isEnabled()
            connectionViewModel.connectionPrefs.isFromSwitchServer = false
            connectionViewModel.connectionPrefs.setSelectedScreen(selectedScreen.toString())
            connectionViewModel.connectionPrefs.setConnectVia(locationType.toString())
            connectionViewModel.connectionPrefs.bririRaStatus = connectionViewModel.userSettings.serverName
            connectionViewModel.connectionPrefs.setSelectedLocation(AtomBPC.Location(locationType = locationType))
            connectionViewModel.connectionPrefs.setSelectedProtocol(connectionViewModel.userSettings.protocol)
            connectionViewModel.analytics.trackVpnConnect(coc)
        }
    }
    /**
     * Replaces any running countdown: the previous Timer is cancelled first, so only one exists
     * across all instances. After 30000 ms the task checks Atom's status once and tells the
     * listener only if it is exactly "CONNECTING". The Timer is cancelled either way, so its
     * thread ends.
     */
    fun startConnectTimeout() {
        pendingRequest = null
        connectionTimer?.cancel()
        connectionTimer = null
        // Notify the listener if the VPN is still connecting after 30 seconds
        connectionTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (atom.getCurrentVpnStatus() == "CONNECTING")
                        timeoutListener?.onActionComplete()
                    this@apply.cancel()
                }
            }, 30000L)
        }
    }

    /**
     * Syncs only when the location has a list that is empty but not null, and is not a
     * SwitchServer connection. A null list gives a size of null, which is not 0, so nothing is
     * synced. The sync runs in viewModelScope and stops when the ViewModel is cleared.
     */
    fun syncServerFilter(mLocation: AtomBPC.Location?) {
        if (mLocation != null && mLocation.serverFilters?.size == 0 &&
            mLocation.connectionType != "SwitchServer"
        ) {
            viewModelScope.launch { locationRepository.syncServerFilter(mLocation) }
        }
    }

    /**
     * Only reports the support view to analytics; ContactSupportClickListener calls it before
     * opening support.
     */
    fun setConnectionVia(via: String) {
        analytics.trackViewContactSupport(via)
    }

    /**
     * Because the timer is shared, this also stops a countdown started by another instance.
     */
    fun cancelConnectTimeout() {
        connectionTimer?.cancel()
        connectionTimer = null
    }

    /**
     * Stops the shared timer so the listener can't fire after this ViewModel is gone.
     */
    override fun onCleared() {
        cancelConnectTimeout()
        super.onCleared()
    }

    /**
     * An expired session emits a session-expired error tagged "login". Only a session that is
     * neither expired nor disabled goes on to checkAccountState, so a disabled but unexpired user
     * gets no event.
     */
    fun checkSession() {
        if ((this as HomeViewModel).userManager.isExpired) {
            uiEvents.value = AuthAction.ConnectionFailure.ConnectionError(R.string.error_session_expired, "login")
        }
        if (this.userManager.isExpired.not() && this.userManager.isDisabled.not()) {
            checkAccountState()
        }
    }

    /**
     * Returns the unpaid flag and, when it is true, also emits the unpaid error tagged "login";
     * onEvent(Continue) calls it for that side effect.
     */
    fun checkUnpaid() = authRepository.isUnpaid().also {
        if (it) { uiEvents.value = AuthAction.ConnectionFailure.ConnectionError(R.string.desc_user_unpaid, "login") }
    }

    /**
     * Checks run in a fixed order and the first match wins. With no network, every account problem
     * stays hidden, and a user who is both unpaid and disabled sees only the unpaid error. If the
     * VPN service is not prepared or is always-on, Cancelled is posted instead of connecting.
     */
    fun requestConnect(
        request:         ConnectSelection
    ) {

        // The location's connectionType is overwritten with the interface name, e.g.
        // "SwitchServer" or "Recent"; syncServerFilter and connectToLocation later compare against
        // these values.
        request.location?.run {
            connectionType = request.selectedInterfaceName.toString()
        }
        connectRequested = false
        if (networkStatus.isNetworkConnected().not()) {
            uiEvents.value = AuthAction.ConnectionFailure.ConnectionError(R.string.failure_network_connection, "connect")
        } else if (authRepository.disableService != null) {
            uiEvents.value = AuthAction.ConnectionFailure.Reconnect.INSTANCE
        } else if (authRepository.hasPersistedState()) {
            uiEvents.value =
                AuthAction.MigrationAction.MigrationPrompt(
                    authRepository.loggedInUser?.email ?: "",
                    request.selectedScreen.toString()
                )
        } else if (authRepository.isUnpaid()) {
            uiEvents.value = AuthAction.ConnectionFailure.ConnectionError(R.string.desc_user_unpaid, "connect")
        } else if (authRepository.isDisabled) {
            uiEvents.value =
                AuthAction.ConnectionFailure.ConnectionError(R.string.error_account_disabled, "connect")
        } else if (authRepository.isExpired) {
            uiEvents.value = AuthAction.ConnectionFailure.ConnectionError(R.string.error_session_expired, "connect")
        } else if (!authRepository.hasRegisteredUser()) {
            uiEvents.value =
                AuthAction.ConnectionFailure.ConnectionError(R.string.error_user_not_logged_in, "connect")
        } else if (authRepository.usernameNotFound()) {
            // If loggedInUser is null here, no event is emitted at all.
            authRepository.loggedInUser?.let { navigationEvents.value = AuthState.PasswordRequired(it) }
            return
        } else if (atom.isVPNServicePrepared(context) && !atom.isVpnAlwaysOn()) {
            // Manual connection is recorded before any status branch, including the one that
            // disconnects.
            connectionPrefs.setManualConnection(true)
            if (request.isHomeView) {
                val location = request.location
                val selectedInterfaceName = request.selectedInterfaceName
                val coc = request.isCoc
                val selectedScreen = request.selectedScreen
                val currentVpnStatus = atom.getCurrentVpnStatus()
                // Home view: a coc request with a location connects whatever the status. Otherwise
                // the press toggles, disconnecting when connected and connecting when
                // disconnected. Any other status, such as CONNECTING, does nothing.
                if (coc && location != null) {
                    connectToLocation(location, selectedInterfaceName, coc, selectedScreen)
                } else if (currentVpnStatus == "CONNECTED") {
                        // Stops the pending connect countdown before tearing the tunnel down.
                        cancelConnectTimeout()
                    atom.disconnect()

                } else if (currentVpnStatus == "DISCONNECTED") {
                    if (location == null) {
                        // No location chosen, so a recommended one is fetched off the main thread.
                        // Failures are printed and emit a connection error event.
                        viewModelScope.launch(dispatcherProvider.io) {
                            try {
                                // Runs on the IO dispatcher, so connectToLocation and
                                // connectSmartConnect are also called off the main thread here,
                                // which is why the error below uses postValue.
                                val recommendedLocation = locationRepository.getRecommendedLocation()

                                // For Proxy and WireGuard, a null recommendation does nothing;
                                // other protocols fall back to SmartConnect. coc.takeIf { it } ?:
                                // false gives the same value as coc: true stays true, false
                                // becomes null and then false.
                                if (connectionPrefs.getSelectedProtocol2() == "Proxy"
                                    || connectionPrefs.getSelectedProtocol2() == "WireGuard"
                                ) {
                                    recommendedLocation?.let { l ->
                                        connectToLocation(
                                            l, selectedInterfaceName, coc.takeIf { it }?: false, selectedScreen
                                        )
                                    }
                                } else {

                                    if (recommendedLocation != null) {
                                        connectToLocation(
                                            recommendedLocation, selectedInterfaceName, coc, selectedScreen
                                        )
                                    } else {
                                        connectSmartConnect(this@ConnectionViewModel, selectedInterfaceName, coc, selectedScreen)
                                    }
                                }
                            } catch (e: Exception) {
                               e.printStackTrace()
                               cancelConnectTimeout()
                               uiEvents.postValue(AuthAction.ConnectionFailure.ConnectionError(R.string.failure_network_connection, "connect"))
                            }
                        }

                    } else {
                        connectToLocation(location, selectedInterfaceName, coc, selectedScreen)
                    }
                }
            } else {
                // Outside the home view, it connects only when disconnected or when the request is
                // coc, and a null location then does nothing. Otherwise ItemSelection asks the UI
                // to confirm the change while a connection is up. Idle is set first to replace any
                // earlier event.
                val location = request.location
                val selectedInterfaceName = request.selectedInterfaceName
                val selectedScreen = request.selectedScreen
                val coc = request.isCoc
                if (atom.getCurrentVpnStatus() == "DISCONNECTED" || coc) {
                    location?.let { uiEvents.value = AuthAction.Idle.INSTANCE; connectToLocation(it, selectedInterfaceName, coc, selectedScreen) }
                } else {
                    uiEvents.value = AuthAction.MigrationAction.ItemSelection(selectedInterfaceName, location, selectedScreen)
                }
            }
        } else {
            // postValue delivers the event later on the main thread.
            uiEvents.postValue(AuthAction.Cancelled.INSTANCE)
        }
    }


    /**
     * Works on loc, a copy of location, so the filter and type fields are set on the copy. It
     * builds the filters for the interface type, persists them, stores the selection and settings,
     * then starts the timeout, sets isFromSwitchServer, connects and tracks the event.
     */
    fun connectToLocation(location: AtomBPC.Location, selection: ItemType, coc: Boolean, selectedScreen: Screen) {
        val loc = location.copy()
        if (coc) {
            // For coc, the current connection properties are saved as JSON before the new connect
            // replaces them.
            connectionPrefs.setCocProperties(gson.toJson(connectionPrefs.vpnConnectionProperties))
        }
        when (selection) {
            ItemType.SwitchServer -> {
                val connectionDetails = getConnectionDetails()
                // Server IP preference: the nasIdentifier of Atom's current connection, then the
                // location's own, else empty. When it is empty, the copy keeps whatever filters it
                // already had.
                val switchServerIp = if (connectionDetails?.nasIdentifier.isNullOrEmpty().not()) {
                    connectionDetails?.nasIdentifier ?: ""
                } else if (!loc.nasIdentifier.isNullOrEmpty()) {
                    loc.nasIdentifier ?: ""
                } else ""

                if (switchServerIp.isNotEmpty()) {
                    val filter = AtomBPC.ServerFilter(
                        switchServerIp, AtomBPC.ServerFilterType(false)
                    )
                    // Per-location filter list from the repository, keyed by location name. A
                    // matching filter is removed and then appended, so it appears once and last.
                    // E.g. [X, A] with X chosen becomes [A, X].
                    val sf =
                        ArrayList(switchServerRepository.serverFilters[loc.name] ?: emptyList())
                    if (sf.isNotEmpty()) {
                        if (sf.contains(filter)) {
                            sf.remove(filter)
                        }
                        sf.add(filter)
                        loc.serverFilters = sf
                        switchServerRepository.serverFilters[loc.name] = sf
                    } else {
                        val newFilters = arrayListOf(filter)
                        switchServerRepository.serverFilters[loc.name] = newFilters
                        loc.serverFilters = newFilters
                    }
                }
            }
            // Recent may start a background sync; the copy's current list is stored as it is.
            // Every other type clears filters to an empty list.
            ItemType.Recent -> syncServerFilter(loc)
            else -> loc.serverFilters = ArrayList()
        }
        // Filters are saved twice: through the property and as JSON under
        // "location_server_filters". A null list removes that key.
        connectionPrefs.locationServerFilters = loc.serverFilters
        loc.serverFilters?.let {
            val json = connectionPrefs.gson.toJson(it, connectionPrefs.serverFilterType)
            connectionPrefs.storage.putString("location_server_filters", json)
        } ?: run {
            connectionPrefs.storage.remove("location_server_filters")
        }

        connectionPrefs.setConnectVia(loc.locationType.toString())
        connectionPrefs.setSelectedInterface(selection.toString())
        connectionPrefs.setSelectedLocation(loc)
        connectionPrefs.setSelectedScreen(selectedScreen.toString())

        //save current selected protocol
        connectionPrefs.setSelectedProtocol(userSettings.protocol)
        connectionPrefs.isAutoConnectEnabled = userSettings.isEnabled()
        connectionPrefs.bririRaStatus = userSettings.serverName

        startConnectTimeout()
        // True for SwitchServer when the list is not empty, or for Recent when auto connect is on.
        // A null list gives null?.size, which is != 0, so it also counts as non-empty for
        // SwitchServer.
        connectionPrefs.isFromSwitchServer = (loc.serverFilters?.size != 0 && loc.connectionType == "SwitchServer")
                || (loc.connectionType == "Recent" && connectionPrefs.isAutoConnectEnabled)

        // Set before connecting; clearLocation resets it to null.
        locationRepository.lastLocation = loc
        atom.connect(loc)
        analytics.trackVpnConnect(coc)
    }

    fun getConnectionDetails() = atom.getConnectionDetails()

    fun getCurrentVpnStatus() = atom.getCurrentVpnStatus()

    fun getLoggedInUser() = authRepository.loggedInUser

    /**
     * Only index 0 is checked, so the result is either empty or ["P2P"].
     */
    fun getSelectedFilters(): ArrayList<String> {
        val mSelectedFilters = ArrayList<String>()
        // The filter flags of the locations screen: index 0 is the P2P filter.
        locationRepository.lockFlags.forEachIndexed { index, main ->
            if (main && index == 0) { mSelectedFilters.add("P2P") }
        }
        return mSelectedFilters
    }

    /**
     * Only the repository's lastLocation is cleared; the argument is not read.
     */
    fun clearLocation(mLocation: AtomBPC.Location) {
        locationRepository.lastLocation = null
    }
    /**
     * Maps logout dialog choices to UI events. Every branch except Continue posts, so those
     * branches may be called off the main thread; Continue emits only if the user is unpaid.
     */
    fun onEvent(action: LogoutAction) {
        when (action) {
            is LogoutAction.Skip -> { uiEvents.postValue(AuthAction.ConnectionFailure.Reconnect.INSTANCE) }
            is LogoutAction.Continue -> { checkUnpaid() }
            is LogoutAction.LoginRequest -> { uiEvents.postValue(AuthAction.MigrationAction.MigrationPrompt(action.loginMethod, action.loginVia)) }
            is LogoutAction.Logout -> { uiEvents.postValue(AuthAction.ConnectionFailure.LogoutOnFailure(action.reason)) }
        }
    }

    /**
     * Shows progress, passing the paid flag, when the grace-period notice is hidden and the
     * profile is paid, or when the user has just logged in. Otherwise it marks the grace notice
     * visible and posts true on resultState.
     */
    fun checkAccountState() {
        if ((authRepository.persistenceStorage.isGracePeriodVisible().not() && authRepository.isPaidProfile()) || authRepository.persistenceStorage.isUserComingFromLogin()) {
            progressVisibility.postValue(authRepository.isPaidProfile())
        } else {
            authRepository.persistenceStorage.setGracePeriodVisibility(true)
            resultState.postValue(true)
        }
    }


}
