/*
 * Shows one country's cities in a swipe-to-refresh list inside the locations activity, and hides
 * that activity's empty state, search box and header while it is shown. When the view is created,
 * it sets the action bar title to the country's name, logs an analytics event, and fills the list
 * adapter with a copy of the country's locations. Row taps and favorite toggles go to the view
 * model, and its navigation and UI events are observed for as long as the view lives. A back
 * callback returns to the locations list.
 */
package com.gartedex.ui.locations.ui.cities

import app.ui.locations.LocationListAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.locations.cities.CitiesBaseFragment
import app.locations.cities.CitiesFragmentArgs
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.locations.ui.LocationsViewModel
import app.databinding.CitiesBinding
import app.analytics.AnalyticsEvent
import extensions.getColorFromAttr
import app.ui.handlers.ActionClickListener
import app.ui.handlers.ResultObserver
import app.background.isCurrentDestination
import app.auth.token.FragmentObserver
import app.auth.token.ViewClickListener
import refresh.RefreshListener

class CitiesFragment : CitiesBaseFragment<CitiesBinding>(CitiesFragmentInflater) {

    val args: CitiesFragmentArgs by navArgs()
    val viewModel: LocationsViewModel by viewModels()
    lateinit var adapter: LocationListAdapter<AtomBPC.Location>
    var binding2: CitiesBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base binding is cast and kept here, and progressBar and contentContainer read it, so
        // both return null until this line has run.
        binding2 = binding as CitiesBinding?

        val closeView = (activity as LocationsActivity).binding?.closeButton

        (activity as LocationsActivity).binding?.emptyState?.isVisible = false

        (activity as LocationsActivity).binding?.searchContainer?.isVisible = false

        (activity as LocationsActivity).binding?.headerView?.isVisible = false

        (activity as LocationsActivity).binding?.overlay?.setOnClickListener(ViewClickListener(this))

        closeView?.setOnClickListener(ActionClickListener(this))
        val title = args.country.name

        (activity as AppCompatActivity?)?.supportActionBar?.title = title
        viewModel.analytics.sink.track(AnalyticsEvent.CitiesViewed(title))

        val layoutManager = LinearLayoutManager(activity)
        binding2?.recyclerView?.layoutManager = layoutManager

        viewModel.navigationEventsLive.observe(viewLifecycleOwner, FragmentObserver(this))
        // Tapping a row calls selectLocation with the item type the adapter passes back, and the
        // int argument is ignored.
        adapter = LocationListAdapter(activity, ItemType.Location, ArrayList(args.country.locations), { location: AtomBPC.Location, _: Int, via: ItemType ->
            viewModel.selectLocation(location, via)
        }, favoriteToggle)
        binding2?.recyclerView?.adapter = adapter

        activity?.let {
            val color = it.getColorFromAttr(R.attr.colorOnRefresh)
            binding2?.swipeRefresh?.setColorSchemeColors(color)
        }
        binding2?.swipeRefresh?.setOnRefreshListener(RefreshListener(this))

        viewModel.uiEventsLive.observe(viewLifecycleOwner, ResultObserver(this))

        // Back from the cities list returns to the locations list
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback stays enabled, so when another destination is current the back
                // press is still taken and nothing happens.
                if (this@CitiesFragment.isCurrentDestination(R.id.citiesFragment)) {
                    // Passing inclusive false keeps locationsFragment on the back stack as the
                    // screen shown next.
                    findNavController().popBackStack(R.id.locationsFragment,false)

                }
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when this view is destroyed, so
        // callbacks from earlier views do not pile up.
        requireActivity().onBackPressedDispatcher.addCallback (
            viewLifecycleOwner,
            callback
        )
    }

    /**
     * This redraws the row at the given position and then passes the location to the view model,
     * and the boolean argument is ignored. It uses the lateinit adapter, so it must not be called
     * before onViewCreated.
     */
    val favoriteToggle: (AtomBPC.Location, Boolean, Int) -> Unit = { location, _, position ->
        adapter.notifyItemChanged(position)
        viewModel.favorite(location)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override val progressBar: ProgressBar?
        get() = binding2?.progressBar

    override val contentContainer: ViewGroup?
        get() = binding2?.contentContainer
}
