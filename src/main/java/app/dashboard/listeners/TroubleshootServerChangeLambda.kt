/*
 * Picks a server to switch to from the troubleshooting flow. While the VPN status reads CONNECTED,
 * it navigates to switch-server for the selected location. Otherwise it connects to the first
 * recent location, or else to the recommended one, as ItemType.SwitchServer from Screen.Dashboard.
 */
package app.dashboard.listeners

import app.connect.ConnectSelection
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.ui.dashboard.ui.home.HomeViewModel

suspend fun troubleshootServerChangeLambda(
    viewModel: HomeViewModel
) {
    // Only the exact string CONNECTED takes the navigation path; any other status value starts a
    // connection instead.
    if (viewModel.atom.getCurrentVpnStatus() == "CONNECTED") {
        HomeViewModel.navigateToSwitchServer(viewModel, viewModel.recentConnection.getSelectedLocation())
    } else {
        val recentLocation = viewModel.locationRepository.getRecents()
        val lastLocation = recentLocation.items.firstOrNull()

        if (lastLocation != null) {
            // Both connect branches build the same ConnectSelection and differ only in the
            // location they pass.
            viewModel.handleViewEvent(
                HomeCommand.ConnectCommand(
                    ConnectSelection(
                        lastLocation,
                        false,
                        ItemType.SwitchServer,
                        Screen.Dashboard,
                        false
                    )
                )
            )
        } else {
            val recommended = viewModel.locationRepository.getRecommendedLocation()
            // With no recent and no recommended location, nothing is sent.
            recommended?.let {
                viewModel.handleViewEvent(
                    HomeCommand.ConnectCommand(
                        ConnectSelection(
                            it,
                            false,
                            ItemType.SwitchServer,
                            Screen.Dashboard,
                            false
                        )
                    )
                )
            }
        }
    }
}
