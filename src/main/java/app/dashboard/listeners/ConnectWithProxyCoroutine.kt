/*
 * Logs out with the reason "Proxy", picks a location for a new connection and sends it to the home
 * view model as a connect command. For reconnects it also records the selection in analytics. The
 * view model's recent-connection state supplies both the location and the analytics fields.
 */
package app.dashboard.listeners

import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.ui.dashboard.ui.home.HomeViewModel
import app.connect.ConnectSelection

suspend fun connectWithProxy(model: HomeViewModel, type: ItemType) {
    model.logout("Proxy")
    val lastLocation = model.recentConnection.getSelectedLocation()
    // A selected location that is not a City is reused as is. Otherwise the location is looked up
    // by its code, falling back to the recommended location. For example, a City whose code is
    // "de" resolves through getLocationByISO("de"). With no selection, the lookup gets an empty
    // code.
    val location = when {
      lastLocation?.locationType != AtomBPC.LocationType.City && model.recentConnection.getSelectedLocation() != null -> model.recentConnection.getSelectedLocation()
      else -> model.atom.getLocationByISO(model.recentConnection.getSelectedLocation()?.code
                                          ?: "")
              ?: model.atom.getRecommendedLocation()
    }
    val connection = ConnectSelection(location, false, type, Screen.Protocol, true)


    model.handleViewEvent(HomeCommand.ConnectCommand(connection))
    // Only reconnects are tracked, and missing selected or connected names are sent as empty
    // strings.
    if (type == ItemType.Reconnect) model.analytics.trackConnectSelection(
        model.recentConnection.getConnectVia2(), model.recentConnection.getSelectedInterface2(), model.recentConnection.getSelectedLocation()?.name
                                                                                ?: "", model.recentConnection.getConnectedLocation()?.name
                                                                                       ?: "", model.recentConnection.getSelectedScreen2(), model.recentConnection.getSelectedProtocol2(), "Proxy")
  }
