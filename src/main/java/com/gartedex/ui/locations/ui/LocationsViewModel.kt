/*
 * Runs the locations screen. It loads location sections from the repository, plain or ordered by
 * ping, and publishes them through LiveData and event holders that the view observes. Connection
 * requests go through the inherited requestConnect. Repository calls run in viewModelScope on the
 * io dispatcher, and their results are posted back on the main dispatcher. After each ping-based
 * load, every location with zero latency is reported to analytics along with the ids of its
 * unreachable data centers.
 */
package com.gartedex.ui.locations.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.gartedex.core.atom.Atom
import com.gartedex.core.atom.bpc.AtomBPC.Location
import com.gartedex.core.atom.bpc.AtomBPC.LocationType
import com.gartedex.core.data.CoroutinesDispatcherProvider
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.authenticate.fusionauth.AuthRepository
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.core.data.inventory.LocationRepository
import com.gartedex.core.data.inventory.Section
import com.gartedex.core.data.inventory.Sort
import com.gartedex.core.data.switchserver.SwitchServerRepository
import analytics.AnalyticsReporter
import app.analytics.AnalyticsEvent
import app.analytics.BaseKit
import app.connect.ConnectSelection
import app.connect.ConnectionViewModel
import app.prefs.AppSettings
import app.vpn.settings.ConnectionSettings
import app.vpn.settings.NetworkConnectivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.MutableLiveEvent
import user.UserSessionManager

class LocationsViewModel(
    override val context: Context,
    override val locationRepository: LocationRepository,
    override val switchServerRepository: SwitchServerRepository,
    override val atom: Atom,
    val userManager: UserSessionManager,
    override val analytics: AnalyticsReporter,
    override val dispatcherProvider: CoroutinesDispatcherProvider,
    val networkHandler: NetworkConnectivity,
    val recentConnection: ConnectionSettings,
    val persistenceStorage: AppSettings,
    override val gson: Gson,
    authRepository: AuthRepository
) : ConnectionViewModel(
    context,
    userManager,
    analytics,
    atom,
    dispatcherProvider,
    networkHandler,
    locationRepository,
    switchServerRepository,
    recentConnection,
    persistenceStorage,
    gson,
    authRepository
) {

    // Live data for ViewModel to Views communication
    var loadingState = MutableLiveData<Boolean>()
    /**
     * Read-only view of loadingState. In this class only fetchLocations sets it, to true before
     * loading and to false once the sections are posted.
     */
    val loading: LiveData<Boolean> = loadingState

    /**
     * Set by both fetchLocations and fetchPingLocations, so the view sees whichever load finished
     * last.
     */
    val sectionsSource: MutableLiveEvent<ArrayList<Section<Location>>> = MutableLiveEvent()
    val sections: LiveData<ArrayList<Section<Location>>> = sectionsSource

    /**
     * Set only by pingLocations, which pings a caller-supplied list rather than the whole
     * inventory.
     */
    val locationsSource: MutableLiveEvent<ArrayList<Location>> = MutableLiveEvent()
    val locations: LiveData<ArrayList<Location>> = locationsSource

    val sortSource: MutableLiveEvent<Sort> = MutableLiveEvent()
    val sort: LiveData<Sort> = sortSource

    // Pinging flags held by the location repository; cleared before pinging
    val pingingFlags = locationRepository.lockFlags

    fun selectLocation(
        location: Location,
        type: ItemType
    ) {
        // The connection itself is handled by the inherited requestConnect; here the request is
        // tagged with Screen.Location as its source.
        requestConnect(
            ConnectSelection(
            location,
            false,
            type,
            Screen.Location,
            false
            )
        )
    }

    fun favorite(
        location: Location
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            // The repository returns the new favorite state, so only adding a favorite is tracked
            // and removing one sends no event.
            val isFavorite = locationRepository.toggleFavorite(location)
            if (isFavorite) analytics.sink.track(
                AnalyticsEvent.MarkFavorite(
                    location.name, location.locationType.toString()
                    , "Location"
                )
            )
        }

    }

    // Location Inventory
    fun fetchLocations() {
        // This is a separate launch on main so the spinner turns on without waiting for the io
        // job, which switches it off after posting.
        viewModelScope.launch(dispatcherProvider.main) {
            loadingState.value = true
        }

        viewModelScope.launch(dispatcherProvider.io) {
            val inventory = locationRepository.getInventory()
            // LiveData values are assigned on the main dispatcher, so the io result is handed over
            // with withContext.
            withContext(dispatcherProvider.main) {
                sectionsSource.value = inventory
                loadingState.value = false
            }
        }
    }

    // Ping Inventory
    fun fetchPingLocations() {
        analytics.sink.track(BaseKit.PingKit.INSTANCE)
        // Resets the repository's shared flags synchronously, before the io job starts pinging.
        pingingFlags.fill(false)
        viewModelScope.launch(dispatcherProvider.io) {
            val countriesPingInventory = locationRepository.getInventoryByPing()
            analytics.trackTypeSelected(LocationType.Country.toString())
            withContext(dispatcherProvider.main) {
                sectionsSource.value = countriesPingInventory
            }

            // Only the items of the section at index 2 are checked for failed pings. This runs on
            // io after the main-thread post has returned.
            reportUnreachableDataCenters(
                countriesPingInventory[2].items
            )
        }
    }

    // Ping Inventory
    fun pingLocations(
        locations: ArrayList<Location>,
        locationType: LocationType
    ) {
        analytics.sink.track(BaseKit.PingKit.INSTANCE)

        viewModelScope.launch(dispatcherProvider.io) {
            // The result goes to locations, not sections, and is checked for failed pings
            // afterwards.
            val pingInventory = locationRepository.getInventoryByPing(locations, locationType)
            analytics.trackTypeSelected(locationType.toString())
            withContext(dispatcherProvider.main) {
                locationsSource.value = pingInventory
            }
            reportUnreachableDataCenters(pingInventory)
        }
    }

    // Reports the unreachable data centers of every location with 0 latency
    private fun reportUnreachableDataCenters(
        locations: ArrayList<Location>
    ) {
        for (location in locations) {
            // A latency of exactly 0 counts as a failed ping. For example, a location whose data
            // centers are A (reachable) and B (unreachable) yields a FailPing event listing only
            // B's id, plus the current VPN status.
            if (location.latency == 0) {
                val failedDCIds = location.dataCenters.filter { !it.reachable }
                    .map { it.id }
                // summary of failed DCs of location
                analytics.sink.track(
                    AnalyticsEvent.FailPing(
                        atom.getCurrentVpnStatus(), location.displayName, failedDCIds
                    )
                )
            }
        }
    }

    /**
     * Read from persistenceStorage on every access; the value is not cached.
     */
    val protocol: String get() = persistenceStorage.getProtocol()
}
