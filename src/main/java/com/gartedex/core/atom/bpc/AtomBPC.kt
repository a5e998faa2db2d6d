/*
 * Wraps AtomBPCManager and AtomManager so the app can load server locations and protocols as
 * suspend calls, converting the imported Country and City models into the Parcelable Location tree
 * and back again. getLocations reads the protocol name from AppSettings and returns the in-memory
 * cachedLocations if that list has entries. Otherwise it asks the proxy or the protocol-specific
 * country endpoint, merges each result with flags and priority from the bundled
 * countries_p2p_sorting.json asset, sorts it by descending priority and caches it. pingLocations
 * converts Locations back to SDK models, removes repeated data centers and measures latency on an
 * IO coroutine; country results replace the cache. SDK fetch errors resume the caller with an
 * empty list and are reported to the analytics tracker, while latency errors resume the caller
 * with the exception.
 */
package com.gartedex.core.atom.bpc

import analytics.AnalyticsReporter
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.prefs.AppSettings
import app.util.ConnectionUtils
import com.lorrovia.bpc.AtomBPCManager
import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.core.models.City
import com.lorrovia.core.models.Country
import com.lorrovia.sdk.android.AtomManager
import com.lorrovia.sdk.android.DialingType
import com.lorrovia.sdk.android.data.callbacks.CollectionCallback
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.parcelize.Parcelize
import latency.measureCityLatency
import latency.measureCountryLatency
import ping.ErrorFormatter
import com.lorrovia.core.models.Protocol
import java.util.ArrayList

/**
 * The constructor is internal, so instances are built from inside this module, and each instance
 * keeps its own location and protocol caches.
 */
@Keep
class AtomBPC internal constructor(
    private val context: Context,
    private val atomBpcManager: AtomBPCManager,
    private val atomManager: AtomManager,
    internal val analyticsTracker: AnalyticsReporter,
    private val storage: AppSettings
) {
    /**
     * Country-level Locations from the last non-empty fetch or country ping. getLocations returns
     * this list whenever it has entries, whatever protocol is stored, so a protocol change only
     * takes effect after clearCache. Callers receive this same list object, so changes they make
     * to it also change the cache.
     */
    private var cachedLocations = ArrayList<Location>()
    /**
     * Filled by getProtocols on its first successful call and returned as-is while it has entries;
     * clearCache does not empty it.
     */
    internal var cachedProtocols = ArrayList<com.lorrovia.core.models.Protocol>()

    // Copies the bundled P2P / quantum-resistant flags and priority onto the location from Atom
    private fun applyChanges(locationsFromAssets: Map<String, Location>, locationFromAtom: Location): Location {
        // The lookup uses the Atom location's code. A code missing from the asset map leaves the
        // location untouched, so it keeps the default priority 0 set by toLocation.
        val sortedLocation = locationsFromAssets[locationFromAtom.code]
        sortedLocation?.let {
            // getProtocol maps Automatic to UDP before this check. With the stored protocol Proxy,
            // or any name not listed here, only the priority is copied, and the P2P and
            // quantum-resistant flags keep the values the Atom location already had.
            when (getProtocol().name) {
                "Automatic",
                "TCP",
                "UDP",
                "IKEV",
                "WireGuard",
                    -> {
                    locationFromAtom.isP2pEnabled = it.isP2pEnabled
                    locationFromAtom.isQuantumResistant = it.isQuantumResistant
                }

            }

            // The priority is copied for every protocol and is the key that sortByPriority orders
            // on.
            locationFromAtom.priority = it.priority
        }
        // The same instance that was passed in is changed and returned, which lets callers map
        // over the list directly.
        return locationFromAtom
    }

    /**
     * Turns each Country into a Location with ping = false and applies the asset values to it. The
     * asset is read and parsed again on every call. The output keeps the order of atomCountries,
     * and the callers do the sorting.
     */
    private fun applyPopularity(atomCountries: MutableList<Country>): ArrayList<Location> {
        // The anonymous TypeToken subclass keeps the generic Map<String, Location> type at
        // runtime, so Gson builds Location values keyed by country code instead of untyped maps.
        val mapType = object : TypeToken<Map<String, Location>>() {}.type
        val sortedLocations: Map<String, Location> =
            Gson().fromJson(ConnectionUtils.readAssetFile(context, "countries_p2p_sorting.json"), mapType)
        return ArrayList(atomCountries.map { applyChanges(sortedLocations, it.toLocation(false)) })
    }

    /**
     * The list is stored only when the raw SDK result had entries. An empty response leaves any
     * earlier cache in place and is reported to analytics with code 0.
     */
    private fun cacheLocations(
        atomCountries: MutableList<Country>,
        locations: ArrayList<Location>
    ) {
        if (atomCountries.isNotEmpty()) {
            cachedLocations = locations
        } else {
            analyticsTracker.trackErrorMessage("Empty Locations returned", 0)
        }
    }

    /**
     * cont is resumed once, from either the success or the error callback. On error the caller
     * gets an empty list rather than an exception. The error message (or an empty string) and its
     * code go to analytics after the caller has been resumed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchCountriesFromAtom(
        event: com.lorrovia.core.models.Protocol,
        cont: CancellableContinuation<java.util.ArrayList<Location>>
    ) {
        atomBpcManager.getCountriesByProtocol(
            event,
            { atomCountries ->
                val locations = applyPopularity(atomCountries)
                // Sorting happens before caching, so a list cached by a fetch is already in
                // descending priority order.
                locations.sortByPriority()

                cacheLocations(atomCountries, locations)

                // isActive is false once the caller is cancelled or cont has already been resumed;
                // in that case the result is dropped and nothing else happens.
                if (cont.isActive) {
                    cont.resume(locations)
                }
            },
            {
                it.printStackTrace()
                if (cont.isActive) {
                    cont.resume(ArrayList())
                }

                analyticsTracker.trackErrorMessage(it.message ?: "", it.code)
            }
        )
    }

    /**
     * Follows the same flow as fetchCountriesFromAtom, but goes through AtomManager.getCountries
     * with DialingType.PROXY, and no protocol is passed. onError and onNetworkError are handled
     * the same way: the caller gets an empty list, and the message and code go to analytics.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchProxyCountriesFromAtom(cont: CancellableContinuation<java.util.ArrayList<Location>>) {
        atomManager.getCountries(object : CollectionCallback<Country> {
            override fun onError(exception: AtomException) {
                exception.printStackTrace()
                if (cont.isActive) {
                    cont.resume(ArrayList())
                }

                analyticsTracker.trackErrorMessage(exception.message ?: "", exception.code)
            }

            override fun onNetworkError(exception: AtomException) {
                exception.printStackTrace()
                if (cont.isActive) {
                    cont.resume(ArrayList())
                }

                analyticsTracker.trackErrorMessage(exception.message ?: "", exception.code)
            }

            override fun onSuccess(countries: MutableList<Country>) {
                val locations = applyPopularity(countries)
                locations.sortByPriority()

                cacheLocations(countries, locations)

                if (cont.isActive) {
                    cont.resume(locations)
                }
            }
        }, DialingType.PROXY)
    }

    /**
     * Builds a new SDK Protocol from the stored name on every call. For example, a stored
     * "Automatic" gives "UDP" for both name and protocol, and a stored "TCP" gives "TCP" for both.
     * The Proxy branch in getLocations fires only when the stored name is exactly "Proxy".
     */
    private fun getProtocol(): com.lorrovia.core.models.Protocol {
        val protocol = com.lorrovia.core.models.Protocol()
        protocol.name = storage.getProtocol()

        if (protocol.name == "Automatic") {
            protocol.name = "UDP"
            protocol.protocol = "UDP"
        } else {
            protocol.protocol = storage.getProtocol()
        }
        return protocol
    }

    /**
     * Converts the pinged cities to Locations with ping = true and attaches the whole list as the
     * children of the cached country whose code equals the first city's code. Both codes come from
     * the SDK country field, as toLocation shows. If no cached country matches, the cache is left
     * alone, but the cities are still returned.
     */
    private fun mapPingCities(
        cities: MutableList<City>,
        cont: CancellableContinuation<java.util.ArrayList<Location>>
    ) {
        val locations = ArrayList(cities.map { it.toLocation(true) })
        if (locations.isNotEmpty()) {
            val matchedCountry = cachedLocations.firstOrNull { it.code == locations[0].code }
            if (matchedCountry != null) {
                matchedCountry.locations = locations
            }
        }

        if (cont.isActive) {
            cont.resume(locations)
        }
    }

    /**
     * Rebuilds the whole cache from the pinged countries, with ping = true and the asset flags
     * applied. Afterwards the cache holds exactly the countries in the list it was given, in that
     * list's order, because this path does not call sortByPriority.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapPingCountries(
        countries: MutableList<Country>,
        cont: CancellableContinuation<ArrayList<Location>>
    ) {
        val mapType = object : TypeToken<Map<String, Location>>() {}.type
        val sortedLocations: Map<String, Location> =
            Gson().fromJson(ConnectionUtils.readAssetFile(context, "countries_p2p_sorting.json"), mapType)
        cachedLocations = ArrayList(countries.map { applyChanges(sortedLocations, it.toLocation(true)) })

        if (cont.isActive) {
            cont.resume(cachedLocations)
        }
    }

    /**
     * Gathers the data centers of all cities, drops repeats by id and hands the cities with that
     * distinct list to measureCityLatency on a new IO coroutine. This method returns before
     * measuring ends. cont is resumed later, either by onSuccess through mapPingCities or by
     * onError with the exception.
     */
    private fun pingCities(
        cities: MutableList<City>,
        cont: CancellableContinuation<ArrayList<Location>>
    ) {
        // This is the only path that resumes cont with a result. It runs on whatever thread
        // measureCityLatency invokes it from.
        val onSuccess = { data: MutableList<City> -> mapPingCities(data, cont) }

        // Unlike the fetch paths, a latency failure resumes the caller with the exception, so
        // pingLocations throws instead of returning an empty list.
        val onError = { exception: Exception ->
            exception.printStackTrace()
            if (cont.isActive) {
                cont.resumeWithException(exception)
            }
        }
        try {
            val datacenters = ArrayList<com.lorrovia.core.models.DataCenter>()

            cities.forEach { city ->
                city.dataCenters?.let { datacenters.addAll(it.filterNotNull().toMutableList()) }
            }

            // Keep only the first data center for each id
            val uniqueDataCenters = HashSet<Int?>()
            val filteredDataCenters = ArrayList<com.lorrovia.core.models.DataCenter>()

            // HashSet.add returns false for an id it has already seen. For ids 5, 7, 5, only the
            // first 5 and the 7 are kept, and all null ids count as one key.
            datacenters.forEach { dataCenter ->
                if (uniqueDataCenters.add(dataCenter.id)) {
                    filteredDataCenters.add(dataCenter)
                }
            }

            val dataCenters = filteredDataCenters.toMutableList()
            val errorFormatter = ErrorFormatter()
            // This scope is created for each call and is not tied to cont, so cancelling the
            // caller does not cancel this job; the isActive checks only drop its result.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    measureCityLatency(
                        cities,
                        errorFormatter,
                        dataCenters,
                        onSuccess = onSuccess
                    )
                } catch (e: Exception) {
                    onError(e)
                }
            }
        } catch (e: Exception) {
            // Only exceptions raised while collecting data centers reach this catch. Failures
            // inside the launched job are passed to onError instead.
            throw AtomException(
                7309,
                "Error occurred while measuring latency.",
                e
            )
        }
    }

    /**
     * Works like pingCities, but for countries: the same id-based data-center filtering, then
     * measureCountryLatency on an IO coroutine, with success routed to mapPingCountries, which
     * replaces cachedLocations.
     */
    private fun pingCountries(
        countries: MutableList<Country>,
        cont: CancellableContinuation<ArrayList<Location>>
    ) {
        val onSuccess = { data: MutableList<Country> -> mapPingCountries(data, cont) }

        val onError = { exception: Exception ->
            exception.printStackTrace()
            if (cont.isActive) {
                cont.resumeWithException(exception)
            }
        }
        try {
            val datacenters = ArrayList<com.lorrovia.core.models.DataCenter>()

            // Only the countries' own data centers are collected; the data centers of their child
            // cities are not added here.
            countries.forEach { country ->
                country.dataCenters?.let { datacenters.addAll(it.filterNotNull().toMutableList()) }
            }

            // Keep only the first data center for each id
            val uniqueDataCenters = HashSet<Int?>()
            val filteredDataCenters = ArrayList<com.lorrovia.core.models.DataCenter>()

            datacenters.forEach { dataCenter ->
                if (uniqueDataCenters.add(dataCenter.id)) {
                    filteredDataCenters.add(dataCenter)
                }
            }

            val dataCenters = filteredDataCenters.toMutableList()
            val errorFormatter = ErrorFormatter()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    measureCountryLatency(
                        countries,
                        errorFormatter,
                        dataCenters,
                        onSuccess = onSuccess
                    )
                } catch (e: Exception) {
                    onError(e)
                }
            }
        } catch (e: Exception) {
            // The original exception becomes the cause, under the same 7309 code that pingCities
            // uses.
            throw AtomException(
                7309,
                "Error occurred while measuring latency.",
                e
            )
        }
    }

    /**
     * Stable descending sort, so entries with equal priority keep their relative order. For
     * example, priorities 0, 5, 5, 2 become 5, 5, 2, 0, with the two 5s still in input order.
     * Lists of size 0 or 1 are left as they are.
     */
    private fun ArrayList<Location>.sortByPriority() {
        if (this.size > 1) {
            this.sortByDescending { it.priority }
        }
    }

    /**
     * Empties the list in place rather than replacing it, so a caller still holding the list from
     * getLocations sees it emptied as well. The next getLocations call fetches again.
     */
    fun clearCache() {
        cachedLocations.clear()
    }

    /**
     * Goes through getLocations, so it can start a network fetch when the cache is empty. It
     * compares exactly, case-sensitively, with Location.code, which for fetched countries holds
     * the SDK country field.
     */
    suspend fun getLocationByISO(isoCode: String): Location? {
        return getLocations().firstOrNull { it.code == isoCode }
    }

    /**
     * Returns the first exact name match or null. Only top-level country entries are searched, not
     * their child cities.
     */
    suspend fun getLocationByName(name: String): Location? {
        return getLocations().firstOrNull { it.name == name }
    }


    /**
     * Picks the source in this order: a non-empty cache, then the proxy list when the stored
     * protocol is exactly "Proxy", then the per-protocol list. SDK errors produce an empty list,
     * which is never cached, so the next call tries again.
     */
    suspend fun getLocations(): ArrayList<Location> =
        suspendCancellableCoroutine { cont ->
            val protocol: com.lorrovia.core.models.Protocol = getProtocol()
            if (cachedLocations.isNotEmpty()) {
                if (cont.isActive) {
                    cont.resume(cachedLocations)
                }
            } else if (protocol.name == "Proxy") {
                if (cont.isActive) {
                    fetchProxyCountriesFromAtom(cont)
                }
            } else {
                if (cont.isActive) {
                    fetchCountriesFromAtom(protocol, cont)
                }
            }
        }

    /**
     * Returns cachedProtocols when it has entries. Otherwise it asks AtomBPCManager, and on
     * success appends the result to the cache before resuming. On error the caller gets an empty
     * list and nothing is cached.
     */
    suspend fun getProtocols(): ArrayList<com.lorrovia.core.models.Protocol> =
        suspendCancellableCoroutine { cont ->
            if (cachedProtocols.isNotEmpty() && cont.isActive) {
                cont.resume(cachedProtocols)
            } else {
                atomBpcManager.getProtocols(
                    { protocols ->
                        if (cont.isActive) {
                            // Protocols are added only while the continuation is still active, so
                            // a result that arrives after cancellation is neither cached nor
                            // returned.
                            cachedProtocols.addAll(protocols as ArrayList<com.lorrovia.core.models.Protocol>)
                            cont.resume(protocols)
                        }
                    },
                    {
                        it.printStackTrace()
                        if (cont.isActive) {
                            cont.resume(ArrayList())
                        }
                    }
                )
            }
        }

    /**
     * Converts the locations to SDK models by type and hands them to pingCountries or pingCities;
     * SmartConnect input is returned unchanged without measuring. Country conversion also converts
     * each child city, and city ids must parse as Int because toAtomCity calls toInt on them.
     */
    suspend fun pingLocations(
        locations: ArrayList<Location>,
        locationType: LocationType
    ): ArrayList<Location> =
        suspendCancellableCoroutine { cont ->
            when (locationType) {
                LocationType.Country -> pingCountries(locations.map { it.toAtomCountry() }.toMutableList(), cont)
                LocationType.City -> pingCities(locations.map { it.toAtomCity() }.toMutableList(), cont)
                LocationType.SmartConnect -> {
                    if (cont.isActive) {
                        cont.resume(locations)
                    }
                }
            }
        }

    /**
     * Parcelable, Gson-mapped entry used for countries, cities and SmartConnect, where a country
     * keeps its cities in locations. When only locationType is given, id, name and code fall back
     * to "1", "SmartConnect" and "SC". latency starts at Int.MAX_VALUE until a ping result sets
     * it.
     */
    @Parcelize
    data class Location(
        @SerializedName(value = "id")
        val id: String = "1",
        @SerializedName(value = "name")
        val name: String = "SmartConnect",
        @SerializedName(value = "code")
        val code: String = "SC",
        @SerializedName(value = "favorite")
        var favorite: Boolean = false,
        @SerializedName(value = "latency")
        var latency: Int = Int.MAX_VALUE,
        @SerializedName(value = "ping")
        var ping: Boolean = false,
        @SerializedName(value = "is_p2p")
        var isP2pEnabled: Boolean = false,
        @SerializedName(value = "is_quantum_resistant")
        var isQuantumResistant: Boolean = false,
        @SerializedName(value = "priority")
        var priority: Int = 0,
        @SerializedName(value = "locationType")
        val locationType: LocationType,
        @SerializedName(value = "recommendedProtocol")
        val recommendedProtocol: String? = null,
        @SerializedName(value = "dataCenters")
        val dataCenters: MutableList<DataCenter> = ArrayList(),
        @SerializedName(value = "locations")
        var locations: MutableList<Location> = ArrayList(),
        @SerializedName(value = "protocols")
        val protocols: MutableList<Protocol>? = ArrayList(),
        @SerializedName(value = "serverFilters")
        var serverFilters: ArrayList<ServerFilter>? = ArrayList(),
        @SerializedName(value = "connectionType")
        var connectionType: String? = "Location",
        @SerializedName(value = "nas_identifier")
        var nasIdentifier: String? = "",
        @SerializedName(value = "ip")
        var ip: String? = "",
    ) : Parcelable {

        // Shallow copy: the scalar fields are copied, but dataCenters, locations, protocols and
        // serverFilters are the same list instances as the source's, so changing one of those
        // lists changes it in both.
        constructor(location: Location) : this(
            id = location.id,
            name = location.name,
            code = location.code,
            favorite = location.favorite,
            latency = location.latency,
            ping = location.ping,
            isP2pEnabled = location.isP2pEnabled,
            isQuantumResistant = location.isQuantumResistant,
            priority = location.priority,
            locationType = location.locationType,
            recommendedProtocol = location.recommendedProtocol,
            dataCenters = location.dataCenters,
            locations = location.locations,
            protocols = location.protocols,
            serverFilters = location.serverFilters,
            connectionType = location.connectionType,
            nasIdentifier = location.nasIdentifier,
            ip = location.ip
        )

        // Only id, name, code and locationType are compared, and all four are vals. A Location
        // therefore keeps its hash in a HashSet even when latency, priority, favorite or the flags
        // change later.
        override fun equals(other: Any?): Boolean {
            return other is Location && EssentialData(this) == EssentialData(other)
        }

        override fun hashCode(): Int {
            return EssentialData(this).hashCode()
        }

        // Converts serverFilters to SDK filters and removes repeats with the SDK ServerFilter's
        // equality. A null list gives an empty mutable list.
        fun fetchServerFilter(): MutableList<com.lorrovia.sdk.android.ServerFilter> {
            return serverFilters?.toAtomServerFilterList()?.toMutableList() ?: ArrayList()
        }

        // A City named Paris with code FR shows as "Paris, FR". Countries and SmartConnect show
        // the name alone.
        val displayName: String get() {
            return when (locationType) {
                LocationType.City -> "$name, $code"
                LocationType.Country -> name
                else -> name
            }
        }

        val isCitiesAvailable: Boolean get() {
            return this.locations.isNotEmpty()
        }

        // Builds an SDK City whose country is this code. A non-numeric id makes toInt throw
        // NumberFormatException. The recommended protocol name fills both name and protocol of the
        // SDK Protocol.
        fun toAtomCity(): City {
            return City().apply {
                id = this@Location.id.toInt()
                name = this@Location.name
                country = this@Location.code
                dataCenters = this@Location.dataCenters.toAtomDataCenterListForCity().toMutableList()
                protocols = this@Location.protocols?.toAtomProtocolList()?.toMutableList()

                if (this@Location.recommendedProtocol != null) {
                    val protocol = com.lorrovia.core.models.Protocol().apply {
                        name = this@Location.recommendedProtocol
                        protocol = this@Location.recommendedProtocol
                    }
                    recommendedProtocol = protocol
                }
            }
        }

        // country is set from id and isoCode from code. For Locations made by Country.toLocation,
        // both hold the SDK country field. Child cities are converted through toAtomCity.
        fun toAtomCountry(): Country {
            return Country().apply {
                country = this@Location.id
                name = this@Location.name
                isoCode = this@Location.code
                cities = this@Location.locations.map { it.toAtomCity() }.toMutableList()
                dataCenters = this@Location.dataCenters.toAtomDataCenterList().toMutableList()
                protocols = this@Location.protocols?.toAtomProtocolList()?.toMutableList()

                if (this@Location.recommendedProtocol != null) {
                    val protocol = com.lorrovia.core.models.Protocol().apply {
                        name = this@Location.recommendedProtocol
                        protocol = this@Location.recommendedProtocol
                    }
                    recommendedProtocol = protocol
                }
            }
        }

    }

    /**
     * Key used only for Location equality and hashing. As a data class, its equals compares the
     * four fields.
     */
    data class EssentialData(
        @SerializedName(value = "id")
        val id: String = "1",
        @SerializedName(value = "name")
        val name: String = "SmartConnect",
        @SerializedName(value = "code")
        val code: String = "SC",
        @SerializedName(value = "locationType")
        val locationType: LocationType
    ) {
        constructor(location: Location) : this(
            id = location.id,
            name = location.name,
            code = location.code,
            locationType = location.locationType
        )
    }

    /**
     * Gson and Parcelable copy of an SDK data center; toAtomDataCenter copies the six fields back
     * one-to-one.
     */
    @Parcelize
    data class DataCenter(
        @SerializedName(value = "id")
        val id: Int,
        @SerializedName(value = "hostname")
        val hostname: String,
        @SerializedName(value = "pingIpAddress")
        val pingIpAddress: String,
        @SerializedName(value = "responseTime")
        val responseTime: Int,
        @SerializedName(value = "reachable")
        val reachable: Boolean,
        @SerializedName(value = "active")
        val active: Boolean
    ) : Parcelable {

        fun toAtomDataCenter(): com.lorrovia.core.models.DataCenter {
            val dataCenter = com.lorrovia.core.models.DataCenter()
            dataCenter.id = id
            dataCenter.hostName = hostname
            dataCenter.pingIpAddress = pingIpAddress
            dataCenter.responseTime = responseTime
            dataCenter.reachable = reachable
            dataCenter.active = active
            return dataCenter
        }
    }

    /**
     * Name and protocol pair; toAtomProtocol copies both fields into a new SDK Protocol.
     */
    @Parcelize
    data class Protocol(
        @SerializedName(value = "name")
        val name: String,
        @SerializedName(value = "protocol")
        val protocol: String
    ) : Parcelable {

        fun toAtomProtocol(): com.lorrovia.core.models.Protocol = com.lorrovia.core.models.Protocol().apply {
            protocol = this@Protocol.protocol
            name = this@Protocol.name
        }
    }

    /**
     * Equality and hash use nasIdentifier alone. Two filters with the same identifier but opposite
     * filter types are equal, so a Set keeps only the first of them.
     */
    @Parcelize
    data class ServerFilter(
        @SerializedName("nasIdentifier")
        var nasIdentifier: String?,
        @SerializedName("filterType")
        var filterType: ServerFilterType
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (other == null || other !is ServerFilter) {
                return false
            }
            return this.nasIdentifier == other.nasIdentifier
        }

        override fun hashCode(): Int {
            return nasIdentifier.hashCode()
        }

        /**
         * A null nasIdentifier is passed to the SDK filter as an empty string.
         */
        fun toAtomServerFilter(): com.lorrovia.sdk.android.ServerFilter {
            return com.lorrovia.sdk.android.ServerFilter(
                this@ServerFilter.nasIdentifier.orEmpty(),
                this@ServerFilter.filterType.toAtomServerFilterType()
            )
        }
    }


    /**
     * Not a data class, so two instances are equal only when they are the same object.
     */
    @Parcelize
    class ServerFilterType(
        @SerializedName("isIncluded")
        var include: Boolean,
    ) : Parcelable {

        /**
         * true maps to INCLUDE and false to EXCLUDE.
         */
        fun toAtomServerFilterType(): com.lorrovia.sdk.android.ServerFilterType {
            return if (this@ServerFilterType.include)
                com.lorrovia.sdk.android.ServerFilterType.INCLUDE
            else com.lorrovia.sdk.android.ServerFilterType.EXCLUDE
        }
    }

    /**
     * Three singleton objects, each parcelled by hand. writeToParcel writes the same int 1 for all
     * three, and createFromParcel reads and ignores it, then returns the singleton. Which object
     * comes back depends only on the CREATOR used, and == and when comparisons keep working after
     * a Parcel round trip.
     */
    sealed class LocationType : Parcelable {
        object SmartConnect : LocationType() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SmartConnect> = object : Parcelable.Creator<SmartConnect> {
                override fun createFromParcel(parcel: Parcel): SmartConnect {
                    parcel.readInt()
                    return SmartConnect
                }

                override fun newArray(size: Int): Array<SmartConnect?> {
                    return arrayOfNulls(size)
                }
            }

            override fun toString(): String {
                return "SmartConnect"
            }
        }

        object Country : LocationType() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
                override fun createFromParcel(parcel: Parcel): Country {
                    parcel.readInt()
                    return Country
                }

                override fun newArray(size: Int): Array<Country?> {
                    return arrayOfNulls(size)
                }
            }

            override fun toString(): String {
                return "Country"
            }
        }

        object City : LocationType() {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            override fun describeContents(): Int {
                return 0
            }

            @JvmField
            val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
                override fun createFromParcel(parcel: Parcel): City {
                    parcel.readInt()
                    return City
                }

                override fun newArray(size: Int): Array<City?> {
                    return arrayOfNulls(size)
                }
            }

            override fun toString(): String {
                return "City"
            }
        }
    }

}

/**
 * Holds the same asset name that applyPopularity and mapPingCountries pass as a literal.
 */
const val COUNTRY_JSON_FILE_NAME = "countries_p2p_sorting.json"

/**
 * id and code are built with string templates, so if the SDK id or country is null they hold the
 * text "null". A null name becomes empty. Priority and the P2P flags keep their defaults until
 * applyChanges runs.
 */
fun City.toLocation(ping: Boolean): AtomBPC.Location {
    return AtomBPC.Location(
        "${this.id}",
        this.name ?: "",
        "${this.country}",
        latency = this.latency,
        ping = ping,
        locationType = AtomBPC.LocationType.City,
        recommendedProtocol = this.recommendedProtocol?.name,
        dataCenters = this.dataCenters?.toDataCenterListForCity()?.toMutableList() ?: mutableListOf(),
        protocols = this.protocols?.toProtocolList()?.toMutableList() ?: ArrayList(),
    )
}


/**
 * id and code both take the SDK country field, and child cities are always converted with ping =
 * false, whatever ping is passed. Null cities or dataCenters lists become empty, while a null
 * protocols list stays null.
 */
fun Country.toLocation(ping: Boolean): AtomBPC.Location {
    return AtomBPC.Location(
        id = this.country,
        name = this.name ?: "",
        code = this.country,
        latency = this.latency,
        ping = ping,
        locationType = AtomBPC.LocationType.Country,
        recommendedProtocol = this.recommendedProtocol?.name,
        locations = this.cities?.map {
            it.toLocation(false)
        }?.toMutableList() ?: mutableListOf(),
        dataCenters = this.dataCenters?.toDataCenterList()?.toMutableList() ?: mutableListOf(),
        protocols = this.protocols?.toProtocolList()?.toMutableList()
    )
}

/**
 * Duplicates are removed with the SDK Protocol's equality after mapping.
 */
internal fun List<AtomBPC.Protocol>.toAtomProtocolList(): List<com.lorrovia.core.models.Protocol> {
    return map { it.toAtomProtocol() }.distinct()
}

/**
 * A null name or protocol from the SDK becomes an empty string.
 */
private fun List<Protocol>.toProtocolList(): List<AtomBPC.Protocol> {
    return map { AtomBPC.Protocol(it.name ?: "", it.protocol ?: "") }
}


/**
 * Maps each entry to the SDK type and removes repeats with the SDK DataCenter's equality, the same
 * steps as toAtomDataCenterList.
 */
internal fun List<AtomBPC.DataCenter>.toAtomDataCenterListForCity(): List<com.lorrovia.core.models.DataCenter> {
    return map { it.toAtomDataCenter() }.distinct()
}

/**
 * A null id becomes 0 and a null hostname or ping address becomes empty; responseTime, reachable
 * and active are copied unchanged.
 */
private fun List<com.lorrovia.core.models.DataCenter>.toDataCenterListForCity(): List<AtomBPC.DataCenter> {
    return map {
        AtomBPC.DataCenter(
            id = it.id ?: 0,
            hostname = it.hostName ?: "",
            pingIpAddress = it.pingIpAddress ?: "",
            responseTime = it.responseTime,
            reachable = it.reachable,
            active = it.active,
        )
    }
}

internal fun List<AtomBPC.DataCenter>.toAtomDataCenterList(): List<com.lorrovia.core.models.DataCenter> {
    return map { it.toAtomDataCenter() }.distinct()
}

// Null entries become inactive, unreachable placeholders with the worst response time
private fun List<com.lorrovia.core.models.DataCenter?>.toDataCenterList(): List<AtomBPC.DataCenter> {
    // For example, a null entry becomes DataCenter(0, "", "", Int.MAX_VALUE, false, false).
    return map {
        AtomBPC.DataCenter(
            id = it?.id ?: 0,
            hostname = it?.hostName ?: "",
            pingIpAddress = it?.pingIpAddress ?: "",
            responseTime = it?.responseTime ?: Int.MAX_VALUE,
            reachable = it?.reachable ?: false,
            active = it?.active ?: false,
        )
    }
}

/**
 * Repeats are removed with the SDK ServerFilter's equality, not with the nasIdentifier-only equals
 * of AtomBPC.ServerFilter.
 */
internal fun List<AtomBPC.ServerFilter>.toAtomServerFilterList(): List<com.lorrovia.sdk.android.ServerFilter> {
    return map { it.toAtomServerFilter() }.distinct()
}
