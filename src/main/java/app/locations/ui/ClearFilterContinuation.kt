package app.locations.ui

import com.gartedex.core.data.inventory.SortType
import com.gartedex.ui.locations.ui.LocationsViewModel

/**
 * Clears the location filter for the given sort type, then fetches the locations again.
 */
internal suspend fun LocationsViewModel.clearFilterContinuation(sortType: SortType) {
    locationRepository.clearFilter(sortType)
    // This runs only after clearFilter returns, so the fetch follows the cleared filter.
    fetchLocations()
}
