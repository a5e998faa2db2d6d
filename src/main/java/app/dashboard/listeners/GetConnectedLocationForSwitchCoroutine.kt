/*
 * Handles a switch-server request by looking up the connected location for the selected one and
 * checking it for a nasIdentifier. If neither that location nor the connection details have one,
 * it only tracks an empty-identifier analytics event. Otherwise it tracks a popup-view event and
 * emits a switch-server event with the selected location. Both analytics events carry the same
 * connection details, VPN properties, speed-test parser and fallback flag. Exceptions are printed
 * and swallowed.
 */
package app.dashboard.listeners

import com.gartedex.ui.dashboard.ui.home.HomeViewModel
import app.analytics.AnalyticsEvent

suspend fun HomeViewModel.getConnectedLocationForSwitchServer(){
    try {
        // With no selected location the whole function returns without tracking anything.
        val location = locationRepository2
            .getConnectedLocation(recentConnection.getSelectedLocation() ?: return)
        // A null location counts as having no identifier, because the safe call yields null and
        // isNullOrEmpty accepts it.
        if (location?.nasIdentifier.isNullOrEmpty()
            && getConnectionDetails()?.nasIdentifier.isNullOrEmpty()){
            val analytics = analytics2
            analytics.sink.track(
                AnalyticsEvent.EmptyNasIdentifierEvent(
                    getConnectionDetails(),
                    analytics.recentConnection.getVpnConnectionProperties(),
                    analytics.speedTestResponseParser,
                    analytics.persistenceStorage.isConnectToFallBack()
                )
            )
        } else {
            val analytics = analytics2
            analytics.sink.track(
                AnalyticsEvent.ViewSwitchServerPopupEvent(
                    getConnectionDetails(),
                    analytics.recentConnection.getVpnConnectionProperties(),
                    analytics.speedTestResponseParser,
                    analytics.persistenceStorage.isConnectToFallBack()
                )
            )
            events.value = HomeEvent.SwitchServerEvent(recentConnection.getSelectedLocation())
        }
    }catch (e: Exception){
        e.printStackTrace()
    }
}
