/*
 * Handles clicks for four screens with one View.OnClickListener: each public constructor takes one
 * screen type, the private one stores it as Any, and onClick picks a branch by the runtime type of
 * that stored target. On the verification screen it resends the code, logs the request and starts
 * the resend countdown. On the dashboard it shows a snackbar, and on the cities screen it opens
 * search over the country's locations. On the search-apps screen it calls onBackPressed on the
 * host activity, which must be a BririRaActivity or the cast throws.
 */
package app.ui.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.gartedex.core.atom.bpc.AtomBPCLocations
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.auth.signup.verification.VerifyFragment
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.locations.ui.cities.CitiesFragment
import com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity
import com.gartedex.ui.settings.ui.advanced.bririra.search.SearchAppsFragment
import app.analytics.AnalyticsEvent
import app.dashboard.callbacks.NavigationClickListener
import app.locations.cities.ActionCitiesToSearch
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; the action depends on the type of the target.
 */
class ActionClickListener private constructor(
    private val target: Any
) : View.OnClickListener {

    /**
     * Only these four types can become the target, so every instance matches one branch of the
     * when in onClick.
     */
    constructor(fragment: VerifyFragment) : this(fragment as Any)

    constructor(activity: DashboardActivity) : this(activity as Any)

    constructor(fragment: CitiesFragment) : this(fragment as Any)

    constructor(fragment: SearchAppsFragment) : this(fragment as Any)

    override fun onClick(v: View) {
        when (target) {
            is VerifyFragment -> {
                // This runs before the request starts, and ResultObserver calls
                // setLoadingState(true, resend button id) once a result is published.
                target.setLoadingState(false, null)
                // Resend the code, track the request and restart the resend timer
                val viewModel = target.viewModel
                val email = target.email
                // launch returns at once, so the analytics call and the timer below run without
                // waiting for the resend result.
                viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                    ResendCodeAction(viewModel, email).run()
                }
                val analyticsViewModel = target.viewModel
                analyticsViewModel.analytics.sink.track(AnalyticsEvent.ReSendCodeRequest(target.email))
                val timerViewModel = target.viewModel
                timerViewModel.mutableEvents.value = TimerState.Started.INSTANCE
                ResendCountDownTimer(timerViewModel).start()
            }

            is DashboardActivity -> {
                val snackbar = Snackbar.make(
                    target.findViewById<View>(android.R.id.content),
                    target.getString(R.string.title_speed_test),
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction(target.getString(R.string.txt_learn_more), NavigationClickListener(target))
                snackbar.show()
            }

            is CitiesFragment -> {
                val controller = NavHostFragment.findNavController(target)
                // The search screen gets a new container with the country's locations in it,
                // passed along with the label "Cities".
                val locations = AtomBPCLocations()
                locations.addAll(target.args.country.locations)
                val directions = ActionCitiesToSearch(locations, "Cities")
                val destination = controller.currentDestination
                // Only navigate while the cities screen is still shown
                if (destination != null && destination.id == R.id.citiesFragment) {
                    // The Navigation library throws IllegalArgumentException when the current
                    // destination lacks this action, which a second tap after leaving the screen
                    // would otherwise cause.
                    controller.navigate(directions)
                }
            }

            is SearchAppsFragment -> { (target.activity as BririRaActivity).onBackPressed() }
        }
    }
}
