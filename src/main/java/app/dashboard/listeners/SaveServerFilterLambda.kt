/*
 * Names the server filter after the connection's city, or else after its non-empty country, then
 * stores the filter on the recent connection, even when it is null.
 */
package app.dashboard.listeners

import com.lorrovia.sdk.android.ConnectionDetails
import com.gartedex.core.atom.bpc.LocationServerFilter
import com.gartedex.ui.dashboard.ui.home.HomeViewModel

suspend fun saveServerFilterLambda(
    serverLocation: ConnectionDetails,
    serverFilter: LocationServerFilter?,
    viewModel: HomeViewModel
) {
    val city = serverLocation.city

    if (city != null) {
        // A city with a null name sets an empty string rather than falling back to the country.
        serverFilter?.locationName = city.name ?: ""
    } else {
        if (serverLocation.country != null && serverLocation.country?.isNotEmpty() == true) {
            serverFilter?.locationName = "${serverLocation.country}"
        }
    }

    viewModel.recentConnection.setLocationServerFilter(serverFilter)
}
