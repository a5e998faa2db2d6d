/*
 * Resolves the selected location into its connected location, caches it in the recent-connection
 * holder and, as JSON, in its storage, then on the main dispatcher publishes it as an event and an
 * observable value and may raise the loading flag. Returns early when no location is selected, and
 * prints and swallows any exception.
 */
package app.dashboard.listeners

import androidx.lifecycle.viewModelScope
import com.gartedex.ui.dashboard.ui.home.HomeViewModel
import kotlinx.coroutines.launch

suspend fun HomeViewModel.getConnectedLocation() {
    try {
        val location = locationRepository2.getConnectedLocation(recentConnection.getSelectedLocation() ?: return)
        if (location != null) {
            val connection = recentConnection
            connection.connectedLocation = location
            connection.storage.putString("connected_location", connection.gson.toJson(location))
            viewModelScope.launch(dispatcherProvider2.main) {
                events.value = HomeEvent.ConnectedLocationEvent(location)
                connectedLocation.value = location
            }
            viewModelScope.launch(dispatcherProvider2.main) {
                // Loading turns on when either the location or the current connection details
                // carry a non-empty nasIdentifier.
                if (location.nasIdentifier.isNullOrEmpty()) {
                    if (!getConnectionDetails()?.nasIdentifier.isNullOrEmpty()) {
                        loadingState.value = true
                    }
                } else {
                    loadingState.value = true
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
