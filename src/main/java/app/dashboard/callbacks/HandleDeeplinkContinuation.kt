/*
 * Parses a deep link and handles it at once, unless its pre-action is Login or AutoLogin and the
 * user is not logged in; then the reset flag is cleared and a LoginRequiredEvent is posted
 * instead, leaving the link unhandled here.
 */
package app.dashboard.callbacks

import android.net.Uri
import app.deeplink.UiEvent
import com.gartedex.ui.dashboard.DashboardViewModel

suspend fun DashboardViewModel.handleDeeplinkUri(uri: Uri) {
    val deeplinkData = deeplinkManager.parseDeeplinkData(uri)
    // A link that fails to parse gives a null mode, which falls to the else branch, so
    // handleDeeplink then receives null.
    val mode = deeplinkData?.preAction
    if (mode is UiEvent.LoginMode.Login || mode is UiEvent.LoginMode.AutoLogin) {
            if (isLoggedIn()) {
                handleDeeplink(deeplinkData)
            } else {
                deeplinkManager.setResetting(false)
                deeplinkEvents.setValue(DashboardEvent.LoginRequiredEvent.INSTANCE)
            }
    } else {
        handleDeeplink(deeplinkData)
    }
}
