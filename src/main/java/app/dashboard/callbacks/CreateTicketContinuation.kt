/*
 * Starts creating a "review" ticket in viewModelScope through launchIn and returns without waiting
 * for the flow to finish.
 */
package app.dashboard.callbacks

import androidx.lifecycle.viewModelScope
import com.gartedex.ui.dashboard.ReviewViewModel
import kotlinx.coroutines.flow.launchIn

suspend fun ReviewViewModel.createTicketInZendesk(subject: String) {
    zenDeskRepository.createTicket("review", subject).launchIn(viewModelScope)
}
