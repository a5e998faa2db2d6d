/*
 * Publishes the first recent location, or null when there are none, as the view model's current
 * location.
 */
package app.dashboard.listeners

import com.gartedex.ui.dashboard.ui.home.HomeViewModel

suspend fun connectingLocationLambda(
    viewModel: HomeViewModel
) {
    val connectingLocation = viewModel.currentLocation
    val result = viewModel.locationRepository.getRecents()
    connectingLocation.value = result.items.firstOrNull()
}
