/*
 * Keeps an in-memory copy of the server locations fetched from atomBpc and serves it as three
 * sections: recents at index 0, favorites at 1 and countries at 2. Recents and favorites are also
 * kept in storage. When they are loaded, only entries still found in allLocations (the countries
 * plus their cities) survive, so allLocations must be filled first. Sorting, filtering and pinging
 * replace the countries cache and clear sections, and the next getInventory rebuilds them.
 * Favorite flags live on the Location objects and are kept in step across sections by
 * updateFavoriteFlag and markFavorites.
 */
package com.gartedex.core.data.inventory

import android.content.Context
import app.prefs.AppSettings
import com.gartedex.core.atom.Atom
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.atom.bpc.AtomBPC.Location
import com.gartedex.core.atom.bpc.AtomBPC.LocationType
import com.gartedex.huawei.free.vpn.proxy.R

class LocationRepository(
    context: Context,
    private val atomBpc: AtomBPC,
    private val storage: AppSettings,
    private val atom: Atom
) {

    /**
     * Titles are resolved once from resources at construction, so they keep the locale that was
     * active then.
     */
    private val favoriteTitle = context.getString(R.string.section_favorite)
    private val recentsTitle = context.getString(R.string.section_recents)
    private val locationsTitle = context.getString(R.string.section_locations)

    /**
     * Built only by getInventory and getInventoryByPing, in the order recents, favorites,
     * countries. sortLocations reads index 2 directly, and getInventory treats an empty item list
     * there as a stale cache.
     */
    private val sections = arrayListOf<Section<Location>>()
    // The same sections list, for the Java callers that read it by this name.
    @JvmField val locationsByType = sections
    private val favorites = arrayListOf<Location>()
    private val recents = arrayListOf<Location>()
    /**
     * Countries cache. Once it is filled, getCountries hands out this very list, so edits to that
     * section's items change the cache.
     */
    private val locations = arrayListOf<Location>()
    /**
     * Holds the countries plus each country's cities. It is used only as a membership check for
     * stored recents, stored favorites and the recommended location.
     */
    private val allLocations = arrayListOf<Location>()

    /**
     * Set to true by every ping pass and cleared only by reset.
     */
    var inventoryPinged = false
        private set

    private var connectedLocation: Location? = null
    var lastLocation: Location? = null

    /**
     * 0 is popularity, 1 is alphabetical and 2 is ping; written by sortSection and by each ping
     * pass.
     */
    var sortMode = 0
        private set
    var lockFlags = booleanArrayOf(false)

    suspend fun addRecent(location: Location) {
        // addRecent needs the Recent section and allLocations, so an empty repository is loaded
        // first; a failing fetch throws out of here.
        if (sections.isEmpty()) {
            getInventory()
        }
        // Unknown locations are ignored. Otherwise the location moves to the front and the list is
        // capped at 3: [A, B, C] plus D gives [D, A, B], and [A, B, C] plus B gives [B, A, C].
        if (allLocations.contains(location)) {
            val section = sections.first { it.itemType == ItemType.Recent }
            val items = section.items
            if (items.contains(location)) {
                items.remove(location)
            }
            if (items.size >= 3) {
                items.removeAt(items.size - 1)
            }
            items.add(0, location)
            // The copy is taken before recents is cleared because the section's list can be
            // recents itself, which getRecents returns once it is loaded.
            val newItems = ArrayList(items)
            recents.clear()
            recents.addAll(newItems)

            val newLocations = ArrayList(items)

            items.clear()
            items.addAll(newLocations)

            // The stored list gets the same move-to-front and cap of 3 and is written back,
            // separately from the in-memory list.
            val cachedLocations = storage.recents
            if (cachedLocations.contains(location)) {
                cachedLocations.remove(location)
            }
            if (cachedLocations.size >= 3) {
                cachedLocations.removeAt(cachedLocations.size - 1)
            }
            cachedLocations.add(0, location)
            storage.recents = cachedLocations
        }
    }

    /**
     * Leaves connectedLocation and lastLocation as they are; everything else returns to the
     * unloaded state, and atomBpc's cache is cleared as well.
     */
    fun reset() {
        sections.clear()
        recents.clear()
        favorites.clear()
        locations.clear()
        allLocations.clear()
        atomBpc.clearCache()
        inventoryPinged = false
        sortMode = 0
    }

    suspend fun clearFilter(sortType: SortType) {
        // Emptying the cache forces getCountries to fetch the full list again, which replaces any
        // filtered list.
        locations.clear()
        getCountries()
        // Passes a copy because sortSection clears locations before refilling it from its
        // argument.
        sortSection(ArrayList(locations), sortType)
    }

    suspend fun getConnectedLocation(location: Location): Location? {
        // Asked of the SDK on every call, so each connection reports its own location. A failed
        // lookup returns null.
        try {
            connectedLocation = atom.getConnectedLocation(location)
        } catch (e: Exception) {
            return null
        }
        return connectedLocation
    }

    /**
     * A failed fetch yields an empty section and leaves the cache empty, so the next call retries.
     * Favorites loaded so far get their flag set on the fetched objects.
     */
    suspend fun getCountries(): Section<Location> {
        if (locations.isNotEmpty()) {
            return Section(locationsTitle, ItemType.Location, locations)
        }
        val locations = try {
            atomBpc.getLocations()
        } catch (e: Exception) {
            arrayListOf()
        }
        markFavorites(locations, true)
        this.locations.clear()
        this.locations.addAll(locations)
        return Section(locationsTitle, ItemType.Location, locations)
    }

    /**
     * Stored latencies are reset because they describe an older ping. If allLocations is still
     * empty, retainAll drops every entry and the cache stays empty, so a later call reads storage
     * again.
     */
    fun getFavorites(): Section<Location> {
        if (favorites.isNotEmpty()) {
            return Section(favoriteTitle, ItemType.Favorite, favorites)
        }
        val list = storage.favorites
        for (loc in list) {
            loc.ping = false
            loc.latency = 0
        }
        list.retainAll(allLocations)
        favorites.clear()
        favorites.addAll(list)
        return Section(favoriteTitle, ItemType.Favorite, list)
    }

    /**
     * The cache is returned only while the countries section at index 2 has items. Otherwise
     * allLocations is extended from a fresh fetch and all three sections are rebuilt. Favorites
     * load before countries so that getCountries can flag them, and an exception from
     * atomBpc.getLocations propagates.
     */
    suspend fun getInventory(): ArrayList<Section<Location>> {
        if (sections.isNotEmpty()) {
            val section = sections.getOrNull(2)
            if (section?.items?.isNotEmpty() == true) {
                return sections
            }
        }
        val items = atomBpc.getLocations()
        for (location in items) {
            allLocations.add(location)
            allLocations.addAll(location.locations)
        }
        sections.clear()
        sections.add(getRecents())
        sections.add(getFavorites())
        sections.add(getCountries())
        return sections
    }

    /**
     * Pings the given list and returns just the results; with City type they also replace the
     * matching country's city list.
     */
    suspend fun getInventoryByPing(
        list: ArrayList<Location>, type: LocationType
    ): ArrayList<Location> {
        val filtered = updateInventoryByPing(list, type)
        return filtered.items
    }

    /**
     * updateInventoryByPing clears sections, so the sections are added back afterwards with the
     * pinged countries at index 2.
     */
    suspend fun getInventoryByPing(): ArrayList<Section<Location>> {
        val items = atomBpc.getLocations()
        val section = updateInventoryByPing(items, LocationType.Country)
        sections.clear()
        sections.add(getRecents())
        sections.add(getFavorites())
        sections.add(section)
        return sections
    }

    /**
     * Works like getFavorites, but fills allLocations itself when it is empty so that retainAll
     * does not drop every stored recent.
     */
    suspend fun getRecents(): Section<Location> {
        if (recents.isEmpty()) {

            val list = storage.recents
            for (loc in list) {
                loc.ping = false
                loc.latency = 0
            }

            if (allLocations.isEmpty()) {
                val items = atomBpc.getLocations()
                for (location in items) {
                    allLocations.add(location)
                    allLocations.addAll(location.locations)
                }
            }
            list.retainAll(allLocations)
            recents.clear()
            recents.addAll(list)
            return Section(recentsTitle, ItemType.Recent, list)
        }
        return Section(recentsTitle, ItemType.Recent, recents)
    }

    /**
     * Returns the SDK's recommendation only when it is part of the known inventory, and null
     * otherwise, loading allLocations first if needed.
     */
    suspend fun getRecommendedLocation(): Location? {
        val location = atom.getRecommendedLocation()
        if (allLocations.isEmpty()) {
            val items = atomBpc.getLocations()
            for (loc in items) {
                allLocations.add(loc)
                allLocations.addAll(loc.locations)
            }
        }
        return if (allLocations.contains(location)) {
            location
        } else {
            null
        }
    }

    /**
     * Sets the flag in the first countries section only: on the country equal to location, and for
     * a city also on the entry inside the country with the same code. Throws
     * NoSuchElementException when sections holds no countries section, for example right after a
     * sort or a reset.
     */
    fun updateFavoriteFlag(location: Location, favorite: Boolean) {
        for (section in sections) {
            if (section.itemType == ItemType.Location) {
                val loc1 = section.items.firstOrNull { it == location }
                loc1?.favorite = favorite
                if (location.locationType == LocationType.City) {
                    val loc2 =
                        sections.first { it.itemType == ItemType.Location }.items.firstOrNull { it.code == location.code }?.locations?.firstOrNull { it == location }
                    loc2?.favorite = favorite
                }
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * Does nothing unless the countries section exists. The copy keeps sortSection's clearing of
     * locations from emptying its own input.
     */
    fun sortLocations(sortType: SortType) {
        if (sections.size > 2) {
            val items = sections[2].items
            sortSection(ArrayList(items), sortType)
        }
    }

    /**
     * Shows the given (filtered) countries, sorted by [sortType], in place of the whole list; the
     * sections are rebuilt from them on the next getInventory. clearFilter brings the whole list back.
     */
    fun setFilteredLocations(list: ArrayList<Location>, sortType: SortType) {
        sortSection(list, sortType)
    }

    /**
     * Every branch replaces the countries cache with the result and clears sections, so the next
     * getInventory rebuilds them around the sorted cache.
     */
    private fun sortSection(list: ArrayList<Location>, type: SortType) {
        when (type) {
            SortType.Popularity -> {
                if (list.size > 1) {
                    list.sortByDescending { it.priority }
                }
                sortMode = 0
            }
            SortType.Alphabetically -> {
                if (list.size > 1) {
                    list.sortBy { it.name }
                }
                sortMode = 1
            }
            SortType.Ping -> {
                // Pinged locations by latency first, unpinged ones at the end
                val f1 = list.filter { it.latency == 0 }
                val f2 = list.filter { it.latency != 0 }

                // Latency 0 counts as unpinged, so latencies [0, 80, 30] become [30, 80, 0].
                // Unlike the other branches, this one leaves the input list itself unsorted.
                val li = f2.sortedBy { it.latency }.toMutableList()
                li.addAll(f1)
                sortMode = 2

                locations.clear()
                locations.addAll(li)

                sections.clear()

                return
            }
        }
        locations.clear()
        locations.addAll(list)

        sections.clear()
    }

    /**
     * Copies server filters from the recent entry with the same name only when exactly one such
     * entry has filters. None or several matches leave location unchanged, as does a null
     * serverFilters on location. Errors, including those from loading recents, are printed and
     * swallowed.
     */
    suspend fun syncServerFilter(location: Location) {
        try {
            val loc1 = getRecents().items.filter { it.name == location.name && it.serverFilters != null }
            val loc2 = loc1.singleOrNull() ?: return
            location.serverFilters?.addAll(loc2.serverFilters ?: arrayListOf())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the new favorite state. Adding needs a favorites section and returns false without
     * change if there is none, while removing uses first and throws in that case. Both paths write
     * the stored list back through setServerLocations and then call updateFavoriteFlag, which
     * throws when no countries section exists.
     */
    fun toggleFavorite(location: Location): Boolean {
        val wasFavorite = location.favorite
        val fav = if (!wasFavorite) {
            sections.firstOrNull { it.itemType == ItemType.Favorite }?.items?.apply {
                location.favorite = true
                this.add(location)
                val list = storage.favorites
                if (!list.contains(location)) {
                    list.add(location)
                }
                storage.setServerLocations(list)
            } ?: return false
        } else {
            sections.first { it.itemType == ItemType.Favorite }.items.apply {
                this.remove(location)
                val list = storage.favorites
                list.remove(location)
                storage.setServerLocations(list)
            }
        }
        favorites.clear()
        favorites.addAll(ArrayList(fav))

        if (!wasFavorite) {
            updateFavoriteFlag(location, true)
            return true
        } else {
            updateFavoriteFlag(location, false)
            location.favorite = false
            return false
        }
    }

    /**
     * A City ping with a non-empty list replaces the city list of the cached country whose code
     * matches the first entry; any other call replaces the countries cache. Latencies of pinged
     * results are then copied by name onto matching recents, stored favorites and in-memory
     * favorites, and the stored list is written back.
     */
    private suspend fun updateInventoryByPing(
        list: ArrayList<Location>, type: LocationType
    ): Section<Location> {
        val filtered = atomBpc.pingLocations(list, type)
        if (type == LocationType.City && list.isNotEmpty()) {
            val location = locations.firstOrNull { it.code == list[0].code }
            location?.locations = filtered
        } else {
            locations.clear()
            locations.addAll(filtered)
        }
        markFavorites(filtered, true)

        for (location in filtered) {
            val rec = recents.firstOrNull { it.name == location.name && location.ping }
            if (rec != null) {
                rec.latency = location.latency
                rec.ping = true
            }
        }

        val cached = storage.favorites
        for (location in filtered) {
            if (!location.ping) continue
            val favCached = cached.firstOrNull { it.name == location.name }
            if (favCached != null) {
                favCached.latency = location.latency
                favCached.ping = true
            }
            val fav = favorites.firstOrNull { it.name == location.name }
            if (fav != null) {
                fav.latency = location.latency
                fav.ping = true
            }
        }
        storage.setServerLocations(cached)
        sections.clear()
        inventoryPinged = true
        sortMode = 2
        return Section(locationsTitle, ItemType.Location, filtered)
    }

    /**
     * Countries match by equality, and a city is found inside the country with the same code. pref
     * is written as the flag; nothing happens while favorites is empty.
     */
    private fun markFavorites(filtered: ArrayList<Location>, pref: Boolean) {
        if (favorites.isNotEmpty()) {
            for (favorite in favorites) {
                if (favorite.locationType == LocationType.Country) {
                    val loc = filtered.firstOrNull { it == favorite }
                    loc?.favorite = pref
                } else if (favorite.locationType == LocationType.City) {
                    val loc = filtered.firstOrNull { it.code == favorite.code }
                    if (loc != null) {
                        val cit = loc.locations?.firstOrNull { it == favorite }
                        cit?.favorite = pref
                    }
                }
            }
        }
    }

}
