package app.ui.locations

import android.os.Looper
import com.gartedex.core.atom.bpc.AtomBPC.Location
import com.gartedex.core.atom.bpc.AtomBPC.LocationType
import com.gartedex.core.data.inventory.ItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search rule: countries match by name or code, their cities by display name. */
@RunWith(RobolectricTestRunner::class)
class LocationSearchAdapterTest {

    private fun city(id: String, name: String, code: String) = Location(id = id, name = name, code = code, locationType = LocationType.City)
    private val us = Location(id = "US", name = "United States", code = "US", locationType = LocationType.Country,
        locations = mutableListOf(city("101", "New York", "US"), city("102", "Los Angeles", "US")))
    private val jp = Location(id = "JP", name = "Japan", code = "JP", locationType = LocationType.Country,
        locations = mutableListOf(city("401", "Tokyo", "JP")))

    /** The names the search shows for the query, and whether it reported an empty result. */
    private fun search(query: String): Pair<List<String>, Boolean> {
        var empty: Boolean? = null
        val adapter = LocationSearchAdapter(null, ItemType.Location, arrayListOf(us, jp), { _, _, _ -> }, { isEmpty, _ -> empty = isEmpty })
        adapter.LocationFilter().filter(query)
        val deadline = System.nanoTime() + 30_000_000_000
        while (empty == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return adapter.filteredLocations.map { it.name } to empty!!
    }

    @Test
    fun countriesMatchByNameOrCodeAndCitiesByNameWithTheirCountryCode() {
        // "us" is the United States' code, and its cities show as "New York, US".
        assertEquals(listOf("United States", "New York", "Los Angeles"), search("us").first)
        assertEquals(listOf("Japan"), search("JAP").first)
    }

    @Test
    fun anEmptyQueryShowsAllCountriesAndNoMatchIsReportedEmpty() {
        assertEquals(listOf("United States", "Japan") to false, search(""))
        assertEquals(emptyList<String>() to true, search("zz"))
    }
}
