/*
 * Builds a reconnect request and passes it to the dashboard in the "reconnect" extra, flagged
 * CLEAR_TOP so activities above an existing dashboard instance are closed. A null selected
 * location stays null.
 */
package app.di.base

import android.content.Intent
import app.connect.ConnectSelection
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolActivity
import com.gartedex.ui.settings.ui.advanced.protocol.ProtocolViewModel

suspend fun ProtocolViewModel.reconnect(activity: ProtocolActivity) {
        val selectedLocation =
            connectionInfo.getSelectedLocation()?.let {
                // A city chosen while the protocol is Proxy is swapped for the location found by
                // its code, or for the recommended location if the lookup returns null.
                if (it.locationType == AtomBPC.LocationType.City && getCurrentProtocol() == "Proxy") {
                    atom.getLocationByISO(connectionInfo.getSelectedLocation()?.code ?: "")
                        ?: atom.getRecommendedLocation()
                } else
                    connectionInfo.getSelectedLocation()
            }

        val connectSelection =
            ConnectSelection(selectedLocation, false, ItemType.Reconnect, Screen.Protocol, true)
        val intent = Intent(activity, DashboardActivity::class.java)
        intent.putExtra("reconnect", connectSelection)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)

}
