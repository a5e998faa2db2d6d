/*
 * Files a support ticket through the view model's ticket repository and collects the resulting
 * flow in the view model scope.
 */
package app.dashboard.listeners

import androidx.lifecycle.viewModelScope
import app.vpn.util.launchCollect
import com.gartedex.ui.dashboard.ui.home.HomeViewModel

suspend fun HomeViewModel.createTicketInZendesk(isButtonClicked: Boolean, name: CharSequence, email: String) {
    // The type is "DO" for a button click and "rating" otherwise; the body is the name in
    // brackets, followed by a space and the email only when the email is not blank.
    zenDeskRepository.createTicket(
        if (isButtonClicked) "DO" else "rating",
        "[${name}]${if (!email.isBlank()) " $email" else ""}"
    ).launchCollect(viewModelScope)
}
