/*
 * Wraps an SDK connection manager so the app can connect, disconnect and query VPN state from its
 * stored settings. connect reads the stored protocol, derives a primary and two fallback
 * protocols, and picks server filters from the location's connection type. It then hands off by
 * location kind to a helper, and each helper passes three builder factories to
 * createVpnPropertiesAndConnect. That method picks one factory by protocol name, adds port,
 * per-app, filter and experiment settings, and starts the connection. Location lookups turn SDK
 * callbacks into suspend functions and convert SDK locations to AtomBPC.Location.
 */
package com.gartedex.core.atom

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import app.prefs.AppSettings
import analytics.AnalyticsReporter
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.ExperimentProperties
import com.lorrovia.core.models.FilterLocation
import com.lorrovia.core.models.Location
import com.lorrovia.core.models.Protocol
import com.lorrovia.core.models.SmartConnectTag
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.ConnectionDetails
import com.lorrovia.sdk.android.DialingType
import com.lorrovia.sdk.android.ServerFilter
import com.lorrovia.sdk.android.VPNCredentials
import com.lorrovia.sdk.android.VPNProperties
import com.lorrovia.sdk.android.data.callbacks.Callback
import callback.CallbackAdapter
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.atom.bpc.toLocation
import speedtest.session.RecentSessionMeasurement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import java.util.Date

/**
 * Holds no state of its own beyond its collaborators. Every setting is read from storage at call
 * time, so a protocol change applies to the next connect or lookup.
 */
class Atom(
    private val context: Context,
    private val atomManager: AtomManager,
    private val atomBPC: AtomBPC,
    private val storage: AppSettings,
    private val analytics: AnalyticsReporter,
    private val recentSessionMeasurement: RecentSessionMeasurement,
) {

    fun bindIKEVStateService(context: Context) {
        atomManager.bindIKEVStateService(context)
    }

    fun cancel() {
        atomManager.cancel(context)
    }

    fun clearAlwaysOnNotification() {
        atomManager.clearLockDownNotification()
    }

    /**
     * Runs on the caller's thread and returns without reporting success or failure. Errors from
     * building the location are caught and printed inside the helpers.
     */
    fun connect(location: AtomBPC.Location) {
        // Set from the fallback setting. Later it chooses between letting the SDK switch protocols
        // and pinning explicit secondary and tertiary protocols.
        var disconnectOnIKEVError = false
        val selectedProtocol = Protocol()
        selectedProtocol.name = storage.protocol
        selectedProtocol.protocol = storage.protocol

        // Captured before the "Automatic" branch below rewrites selectedProtocol to UDP. For
        // Automatic, the name passed on therefore stays "Automatic" while the protocol object says
        // "UDP".
        val selectedProtocolName = selectedProtocol.name


        // Both fallbacks start with an empty name. For "Proxy" and any unlisted name they stay
        // that way, because no branch below fills them.
        val fallbackProtocol1 = Protocol()
        fallbackProtocol1.name = ""

        val fallbackProtocol2 = Protocol()
        fallbackProtocol2.name = ""
        if (storage.isConnectToFallBack()) {
            disconnectOnIKEVError = true
        }


        // Example: a stored "TCP" gives TCP as primary and both fallbacks. A stored "Automatic"
        // gives UDP primary, TCP then UDP as fallbacks.
        when (selectedProtocolName) {
            "Automatic" -> {
                // Only this branch changes the primary protocol. The other branches keep the
                // stored name as primary and repeat it in both fallbacks.
                selectedProtocol.apply {
                    name = "UDP"
                    protocol = "UDP"
                }

                fallbackProtocol1.apply {
                    name = "TCP"
                    protocol = "TCP"
                }

                fallbackProtocol2.apply {
                    name = "UDP"
                    protocol = "UDP"
                }
            }

            "WireGuard" -> {
                fallbackProtocol1.apply {
                    name = "WireGuard"
                    protocol = "WireGuard"
                }
                fallbackProtocol2.apply {
                    name = "WireGuard"
                    protocol = "WireGuard"
                }
            }

            "IKEV" -> {
                fallbackProtocol1.apply {
                    name = "IKEV"
                    protocol = "IKEV"
                }
                fallbackProtocol2.apply {
                    name = "IKEV"
                    protocol = "IKEV"
                }
            }

            "Proxy" -> {

            }

            "TCP" -> {
                fallbackProtocol1.apply {
                    name = "TCP"
                    protocol = "TCP"
                }
                fallbackProtocol2.apply {
                    name = "TCP"
                    protocol = "TCP"
                }
            }

            "UDP" -> {
                fallbackProtocol1.apply {
                    name = "UDP"
                    protocol = "UDP"
                }
                fallbackProtocol2.apply {
                    name = "UDP"
                    protocol = "UDP"
                }
            }
        }

        // Stays empty unless the branches below fill it; an empty list is still passed to
        // withServerFilter.
        var listOfServerFilter: MutableList<ServerFilter> = mutableListOf()

        // SwitchServer always uses the location's server filters. Recent uses them only when
        // storage.isEnabled() is true. Any other connection type connects with no filter.
        when (location.connectionType) {
            "SwitchServer" -> {
                listOfServerFilter = location.fetchServerFilter()
            }

            "Recent" -> {
                if (storage.isEnabled()) {
                    listOfServerFilter = location.fetchServerFilter()
                }
            }
        }

        // Smart connect ignores listOfServerFilter and always passes an empty list instead.
        when (location.locationType) {
            is AtomBPC.LocationType.SmartConnect -> {
                // Smart connect always asks for the single AUTOMATIC tag.
                val tags = arrayListOf<SmartConnectTag>().apply {
                    add(SmartConnectTag.AUTOMATIC)
                }
                connectWithSmartConnect(
                    tags,
                    selectedProtocolName, selectedProtocol, fallbackProtocol1,
                    fallbackProtocol2,
                    disconnectOnIKEVError
                )
            }

            is AtomBPC.LocationType.Country -> {
                connectWithCountry(
                    location, selectedProtocolName, selectedProtocol, fallbackProtocol1,
                    fallbackProtocol2, listOfServerFilter, disconnectOnIKEVError
                )

            }

            is AtomBPC.LocationType.City -> {
                connectWithCity(
                    location,
                    selectedProtocolName, selectedProtocol, fallbackProtocol1, fallbackProtocol2,
                    listOfServerFilter, disconnectOnIKEVError
                )
            }
        }

    }


    /**
     * Builds for a city. The proxy factory returns null, so with the "Proxy" protocol a city
     * location starts no connection.
     */
    private fun connectWithCity(
        location: AtomBPC.Location,
        selectedProtocolName: String?,
        selectedProtocol: Protocol,
        fallbackProtocol1: Protocol,
        fallbackProtocol2: Protocol,
        listOfServerFilter: MutableList<ServerFilter>,
        disconnectOnIKEVError: Boolean
    ) {

        try {
            // Conversion happens inside the try, so a location that cannot become a city is caught
            // and printed, and nothing connects.
            val selectedCity = location.toAtomCity()
            createVpnPropertiesAndConnect(
                selectedProtocolName,
                fallbackProtocol1,
                fallbackProtocol2,
                listOfServerFilter,
                disconnectOnIKEVError,
                {
                    VPNProperties.Builder(selectedCity, null)
                },
                {
                    VPNProperties.Builder(selectedCity, selectedProtocol)
                },
                {
                    null
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Builds for a country. Unlike the city and smart-connect helpers, its proxy factory returns a
     * real builder, so "Proxy" connects by country.
     */
    private fun connectWithCountry(
        location: AtomBPC.Location,
        selectedProtocolName: String?,
        selectedProtocol: Protocol,
        fallbackProtocol1: Protocol,
        fallbackProtocol2: Protocol,
        listOfServerFilter: MutableList<ServerFilter>,
        disconnectOnIKEVError: Boolean,
    ) {
        try {
            val selectedCountry = location.toAtomCountry()
            // A country with no recommended protocol gets the stored-derived primary protocol.
            // This writes to the converted country object before any builder is made.
            if (selectedCountry.recommendedProtocol == null) {
                selectedCountry.recommendedProtocol = selectedProtocol
            }

            createVpnPropertiesAndConnect(
                selectedProtocolName,
                fallbackProtocol1,
                fallbackProtocol2,
                listOfServerFilter,
                disconnectOnIKEVError,
                {
                    VPNProperties.Builder(selectedCountry, null)
                },
                {
                    VPNProperties.Builder(selectedCountry, selectedProtocol)
                },
                {
                    VPNProperties.Builder(selectedCountry, null)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Has no try/catch, so an exception from the builders reaches connect's caller. The proxy
     * factory returns null, so "Proxy" with smart connect starts no connection.
     */
    private fun connectWithSmartConnect(
        tags: ArrayList<SmartConnectTag>,
        selectedProtocolName: String?,
        selectedProtocol: Protocol,
        fallbackProtocol1: Protocol,
        fallbackProtocol2: Protocol,
        disconnectOnIKEVError: Boolean,
    ) {

        createVpnPropertiesAndConnect(
            selectedProtocolName,
            fallbackProtocol1,
            fallbackProtocol2,
            arrayListOf(),
            disconnectOnIKEVError,
            {
                // Both the recommended and the country factory build from the protocol and tags,
                // so Automatic and explicit protocols differ only in the flags added later.
                VPNProperties.Builder(selectedProtocol, tags)
            },
            {
                VPNProperties.Builder(selectedProtocol, tags)
            },
            {
                null
            }
        )

    }


    /**
     * Exactly one factory is invoked, chosen by selectedProtocolName. recommendedQuery serves
     * "Automatic", proxyLocalQuery serves "Proxy", and countryQuery serves every other name,
     * including WireGuard. A null builder skips the rest, so no connection is attempted.
     */
    private fun createVpnPropertiesAndConnect(
        selectedProtocolName: String?,
        fallbackProtocol1: Protocol,
        fallbackProtocol2: Protocol,
        listOfServerFilter: MutableList<ServerFilter>,
        disconnectOnIKEVError: Boolean,
        recommendedQuery: () -> VPNProperties.Builder,
        countryQuery: () -> VPNProperties.Builder,
        proxyLocalQuery: () -> VPNProperties.Builder?,
    ) {
        val vpnPropertiesBuilder = when (selectedProtocolName) {
            "Automatic" -> {
                // Lets the SDK reuse the last protocol that dialed successfully and switch
                // protocols on its own; no explicit fallbacks are attached.
                recommendedQuery.invoke()
                    .useLastSuccessfulDialedProtocol(true)
                    .enableProtocolSwitch(true)
            }

            "WireGuard" -> {
                // WireGuard always disables failover. With fallback connection on, the SDK may
                // switch protocols. Otherwise the two WireGuard fallbacks are pinned and switching
                // is off.
                if (disconnectOnIKEVError) {
                    countryQuery.invoke()
                        .enableProtocolSwitch(true)
                        .withUseFailoverEnabled(false)
                } else {
                    countryQuery.invoke()
                        .withSecondaryProtocol(fallbackProtocol1)
                        .withTertiaryProtocol(fallbackProtocol2)
                        .enableProtocolSwitch(false)
                        .withUseFailoverEnabled(false)
                }
            }

            "Proxy" -> {
                // Safe calls carry a null builder through. With the city and smart-connect
                // helpers, vpnPropertiesBuilder ends up null.
                proxyLocalQuery.invoke()
                    ?.withDialingType(DialingType.PROXY)
                    ?.enableProtocolSwitch(false)
            }

            else -> {
                // Same choice as the WireGuard branch, but without the failover flag. IKEV, TCP,
                // UDP and unlisted names all land here.
                if (disconnectOnIKEVError) {
                    countryQuery.invoke()
                        .enableProtocolSwitch(true)
                } else {
                    countryQuery.invoke()
                        .withSecondaryProtocol(fallbackProtocol1)
                        .withTertiaryProtocol(fallbackProtocol2)
                        .enableProtocolSwitch(false)
                }
            }
        }

        // Settings are applied in a fixed order on the same builder: manual port, per-app lists,
        // then connectivity check, filters and experiment properties, then build.
        vpnPropertiesBuilder?.let {
            // UDP and TCP take the stored port when their automatic port is off and a port is
            // stored. A non-numeric stored port throws NumberFormatException.
            if ((selectedProtocolName == "UDP" || selectedProtocolName == "TCP") && !storage.isAutomaticPortEnabled(selectedProtocolName) && storage.getMultiportPort(
                    selectedProtocolName
                ) != null
            ) {
                // Example: with UDP selected, automatic port off and "1194" stored, the builder
                // gets manual port 1194.
                it.withManualPort((storage.getMultiportPort(selectedProtocolName) ?: "0").toInt())
            }

            handleBririRa(it)

            // A null base speed becomes 0.0, so the experiment properties always carry a number.
            val speedTest = recentSessionMeasurement.getBaseSpeed(false)
            val baseSpeed = speedTest?.toDouble() ?: 0.0
            val experimentEnabled = storage.isSpeedtestGroupB()

            // Internet connectivity checking is always turned off for connections made here.
            val properties = it.doCheckInternetConnectivity(false)
                .withServerFilter(listOfServerFilter)
                .withExperimentProperties(
                    ExperimentProperties(
                        experimentEnabled, baseSpeed
                    )
                )
                .build()
            // Starting the connection is the only effect; its outcome is not observed in this
            // class.
            atomManager.connect(context, properties)

        }

    }


    /**
     * Resumes the continuation from an IO coroutine with whatever the US lookup returns, including
     * null. The caller stays suspended until that lookup finishes.
     */
    private fun getDefaultRecommendedLocation(continuation: CancellableContinuation<AtomBPC.Location?>) {
        // Launch a new coroutine to handle the asynchronous operation
        CoroutineScope(Dispatchers.IO).launch {

            val location = atomBPC.getLocationByISO("US")
            continuation.resume(location)

        }
    }

    /**
     * A city takes precedence. The country is used only when the SDK location has no city, and
     * null comes back when it has neither.
     */
    private fun getLocation(location: Location): AtomBPC.Location? {
        val city = location.city
        return if (city != null) {
            city.toLocation(false)
        } else {
            location.country?.toLocation(false)
        }
    }

    /**
     * Chooses by the stored server name. One value sends the allowed apps' package names to
     * withBririRa, the other sends skipped apps' names to withReverseBririRa, and any other value
     * adds neither.
     */
    private fun handleBririRa(builder: VPNProperties.Builder) {
        when (storage.getServerName()) {
            "split_tunnel_allowed_apps" -> {
                builder.withBririRa(
                    storage.getAllowedApps().map {
                        it.packageName
                    }.toTypedArray()
                )
            }

            "split_tunnel_do_not_allowed_apps" -> {
                builder.withReverseBririRa(
                    storage.getSkippedApps().map {
                        it.packageName
                    }.toTypedArray()
                )
            }
        }
    }


    fun disconnect() {
        atomManager.disconnect(context)
    }

    /**
     * After a TV login: as UserSessionManager.onLogin does for such a login, the Proxy protocol
     * becomes the default while no protocol has been set.
     */
    fun updateFlag(isTvMode: Boolean) {
        // Runs at most once per stored flag: after the flag is set, later TV logins keep whatever
        // protocol is stored.
        if (isTvMode && !storage.isDefaultProtocolSet()) {
            storage.setProtocol("Proxy")
            storage.setDefaultProtocolSet(true)
        }
    }


    /**
     * Suspends until the SDK answers. Success resumes with a location or null, and an error
     * resumes with its exception.
     */
    suspend fun getConnectedLocation(selectedLocation: AtomBPC.Location?): AtomBPC.Location? =
        suspendCancellableCoroutine { continuation ->
            atomManager.getConnectedLocation(object : Callback<Location> {

                override fun onSuccess(location: Location?) {
                    if (location != null) {
                        // With Proxy, the caller's location is returned with only its IP updated,
                        // and a null selectedLocation comes back as null.
                        if (storage.protocol == "Proxy") {
                            selectedLocation?.let {
                                it.ip = location.ip ?: ""
                            }
                            continuation.resume(selectedLocation)
                        } else {
                            // For other protocols the SDK location is converted; a missing NAS
                            // identifier or IP becomes an empty string.
                            val atomLocation = getLocation(location)
                            atomLocation?.let {
                                it.nasIdentifier = location.server?.nasIdentifier ?: ""
                                it.ip = location.ip ?: ""
                            }
                            continuation.resume(atomLocation)
                        }
                    } else {
                        // A successful call with no location yields null rather than an error.
                        continuation.resume(null)
                    }
                }

                override fun onError(atomException: AtomException?) {
                    atomException?.let {
                        // The exception's message is reported to analytics before the coroutine resumes
                        // with the exception.
                        analytics.trackFailureReason(it.errorMessage)
                        continuation.resumeWithException(it)
                    }
                }

                override fun onNetworkError(atomException: AtomException?) {
                    atomException?.let {
                        analytics.trackFailureReason(it.errorMessage)
                        continuation.resumeWithException(it)
                    }
                }
            })
        }


    fun getConnectedTime(): Date? {
        return atomManager.getConnectedTime(context)
    }

    fun getConnectionDetails(): ConnectionDetails? {
        return atomManager.connectionDetails
    }

    fun getCurrentVpnStatus(): String {
        return atomManager.getCurrentVpnStatus(context)
    }

    suspend fun getLocationByISO(locationISO: String): AtomBPC.Location? = atomBPC.getLocationByISO(locationISO)

    /**
     * Unlike getConnectedLocation, SDK errors here never throw: both error callbacks resume with
     * null.
     */
    suspend fun getRecommendedLocation(): AtomBPC.Location? = suspendCancellableCoroutine {
        val protocol = storage.protocol
        if (protocol == "Proxy") {
            getDefaultRecommendedLocation(it)
        } else {
            // Example: "Automatic" sends an unfiltered FilterLocation. "TCP" asks only for
            // locations that serve TCP.
            val filterLocation = if (protocol == "Automatic") {
                FilterLocation()
            } else {
                FilterLocation(protocol = protocol)
            }
            atomManager.getRecommendedLocation(filterLocation, object : Callback<Location?> {

                override fun onError(atomException: AtomException?) {
                    it.resume(null)
                }

                override fun onNetworkError(atomException: AtomException?) {
                    it.resume(null)
                }

                override fun onSuccess(location: Location?) {
                    it.resume(location?.let { atomLocation -> getLocation(atomLocation) })
                }
            })

        }
    }

    fun getVpnIp(): String {
        return atomManager.getConnectedIp(context)
    }

    fun isVPNServicePrepared(context: Context): Boolean {
        return atomManager.isVPNServicePrepared(context)
    }

    /**
     * Returns true only when the always-on VPN setting names some other package. An empty or null
     * setting gives false, as does this app's own package. Failures reading the setting also give
     * false, and so do releases before LOLLIPOP_MR1.
     */
    fun isVpnAlwaysOn(): Boolean {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                val lockDown = Settings.Secure.getString(
                    context.contentResolver,
                    "always_on_vpn_app"
                )
                !(lockDown == context.packageName || lockDown.isNullOrEmpty())
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }

    }

    /**
     * Clears both the VPN and the proxy profile, so neither can be reused after logout.
     */
    fun logout() {
        atomManager.clearVPNProfile()
        atomManager.clearProxyProfile()
    }

    fun requestVpnPermission(activity: Activity) {
        atomManager.getVPNServicePermission(activity)
    }

    /**
     * VPN credentials are passed as given, even when null. The proxy instead gets the username and
     * password, or empty strings when credentials are null. The default callback is an empty
     * adapter, so callers may ignore the result.
     */
    fun setUserCredentials(
        credentials: VPNCredentials?,
        callback: CallbackAdapter<Void> = object : CallbackAdapter<Void>() {})
    {
        atomManager.setVPNCredentials(credentials)
        atomManager.setProxyCredentials(
            credentials?.username ?: "",
            credentials?.password ?: "",
            callback
        )
    }


    fun unBindIKEVStateService(context: Context) {
        atomManager.unBindIKEVStateService(context)
    }

}
