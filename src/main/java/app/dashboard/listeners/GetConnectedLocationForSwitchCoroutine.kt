package app.dashboard.listeners

import com.gartedex.ui.dashboard.ui.home.HomeViewModel
import app.analytics.AnalyticsEvent

suspend fun HomeViewModel.getConnectedLocationForSwitchServer(){
    try {
        val location = locationRepository2
            .getConnectedLocation(recentConnection.currentLocation())
        // A null location counts as empty; with no NAS identifier on either side, only
        // NoNasIdentifier is tracked and no switch event is sent.
        if (location?.nasIdentifier.isNullOrEmpty()
            && currentConnectionDetails()?.nasIdentifier.isNullOrEmpty()){
            val analytics = analytics2
            analytics.tracker.track(
                AnalyticsEvent.NoNasIdentifier(
                    currentConnectionDetails(),
                    analytics.profile.planName(),
                    analytics.source,
                    analytics.settings.protocol()
                )
            )
        } else {
            val analytics = analytics2
            analytics.tracker.track(
                AnalyticsEvent.ViewSwitchServerPopup(
                    currentConnectionDetails(),
                    analytics.profile.planName(),
                    analytics.source,
                    analytics.settings.protocol()
                )
            )
            // Carries the current location, not the fetched one.
            events.send(HomeEvent.SwitchServerEvent(recentConnection.currentLocation()))
        }
    }catch (e: Exception){
        // Failures here, including from sending the event, are only logged.
        e.printStackTrace()
    }
}
