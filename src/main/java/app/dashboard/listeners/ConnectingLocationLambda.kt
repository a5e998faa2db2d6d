package app.dashboard.listeners

import com.gartedex.ui.dashboard.ui.home.HomeViewModel

suspend fun connectingLocationLambda(
    viewModel: HomeViewModel
) {
    val connectingLocation = viewModel.connectingLocation
    val result = viewModel.locationRepository.getRecents()
    // firstOrNull yields null when the recents list is empty.
    connectingLocation.k(result.items.firstOrNull())
}
