package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.locations.cities.CitiesObserver
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.ui.locations.ui.cities.CitiesFragment

/**
 * Pull to refresh on the cities screen pings the country's cities again; CitiesObserver puts the
 * results in the list and stops the spinner.
 */
class RefreshListener(private val fragment: CitiesFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val viewModel = fragment.viewModel
        if (!viewModel.locations.hasObservers()) {
            viewModel.locations.observe(fragment.viewLifecycleOwner, CitiesObserver(fragment))
        }
        viewModel.pingLocations(ArrayList(fragment.args.country.locations), AtomBPC.LocationType.City)
    }
}
