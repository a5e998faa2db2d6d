/*
 * Shows VPN locations in three sections: recents, favorites and all locations. They are combined
 * in one SectionedAdapter inside a RecyclerView. onCreate builds the section adapters, the sort
 * labels and the titles. onViewCreated attaches the adapter, connects the view model's LiveData to
 * helper observer classes and then starts fetchLocations. Location clicks and favorite toggles
 * call into the view model through the onLocationClick and onFavoriteToggle lambdas, and a toggle
 * also updates the visible sections and can show an undo snackbar. The view model lives in this
 * fragment's own ViewModelStore.
 */
package com.gartedex.ui.locations.ui

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.listeners.ScreenChangeObserver
import app.data.RefreshListener
import app.databinding.LocationsBinding
import app.lifecycle.EventObserver
import app.lifecycle.StateObserver
import app.locations.ui.HiltBindingFragment
import app.locations.ui.ProgressVisibilityObserver
import app.tasks.DelayedFragmentTask
import app.ui.locations.LocationAdapter
import app.ui.locations.LocationSectionAdapter
import app.ui.locations.RecentAdapter
import app.ui.sections.SectionItem
import app.ui.sections.SectionedAdapter
import accountdetails.ScreenObserver
import extensions.getColorFromAttr
import com.google.android.material.snackbar.Snackbar
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.core.data.inventory.Section
import com.gartedex.core.data.inventory.SortType
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.locations.LocationsActivity
import recycler.emptyview.NotificationClickListener

class LocationsFragment : HiltBindingFragment<LocationsBinding>(BindingInflater) {

    companion object {
        const val UNSET_INDEX = 0
    }

    /**
     * These lateinit adapters are assigned in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sectionedAdapter: SectionedAdapter
    lateinit var recentsSection: RecentAdapter
    lateinit var favoriteSection: LocationAdapter
    lateinit var locationSection: LocationSectionAdapter
    /**
     * Set to an empty list at the end of onCreate.
     */
    var sections: ArrayList<Section<AtomBPC.Location>>? = null
    lateinit var choices: ArrayList<String>
    /**
     * Index 0 is the first entry of choices, popularity.
     */
    var sortIndex = UNSET_INDEX
    private lateinit var titleFavorite: String
    private lateinit var titleRecents: String
    private lateinit var titleLocations: String
    lateinit var p2pLabels: Array<CharSequence>

    /**
     * The owner producer returns this fragment, so the view model is scoped to the fragment rather
     * than the activity.
     */
    val viewModel: LocationsViewModel by createViewModelLazy(
        LocationsViewModel::class,
        ViewModelStoreProvider(FragmentOwnerProducer(this))
    )
    var sortType: SortType = SortType.Popularity

    /**
     * Stores the location as the repository's last location only while the VPN status string is
     * "DISCONNECTED". Selection through the view model happens in every case. The lambda ends with
     * Unit so it matches a Unit-returning callback.
     */
    val onLocationClick = { location: AtomBPC.Location, _: Int, via: ItemType ->
        if (viewModel.getCurrentVpnStatus() == "DISCONNECTED") {
            viewModel.locationRepository.lastLocation = location
        }
        viewModel.selectLocation(location, via)
        location.toString()
        Unit
    }

    /**
     * Steps run in order: notify the row in the all-locations section, send the view model a
     * Location constructed from this one, flip the local favorite flag, then update the favorites
     * section. Afterwards the favorites section is hidden when it is empty and shown otherwise.
     * Because the flag is already flipped, a now false flag selects the "removed" message.
     */
    val onFavoriteToggle = { location: AtomBPC.Location, wasFavorite: Boolean, _: Int ->
        sectionedAdapter.notifierFor(locationSection)
            .notifyChanged(locationSection.locations.indexOf(location))

        viewModel.favorite(AtomBPC.Location(location))

        location.favorite = !location.favorite

        if (wasFavorite) {
            // The index is read before removal so notifyRemoved reports the position the row
            // actually had.
            val index = favoriteSection.locations.indexOf(location)
            favoriteSection.locations.remove(location)
            sectionedAdapter.notifierFor(favoriteSection).notifyRemoved(index)
        } else {
            favoriteSection.locations.add(location)
            // The new favorite is appended, so its position is itemCount - 1; with 3 favorites
            // after adding, that is 2.
            val last = favoriteSection.itemCount - 1
            // The insert is announced only when the section is LOADED.
            if (favoriteSection.state == SectionItem.State.LOADED)
                sectionedAdapter.notifierFor(favoriteSection).notifyInserted(last)
        }

        if (favoriteSection.itemCount == 0)
            sectionedAdapter.hide(favoriteSection)
        else sectionedAdapter.show(favoriteSection)


        location.toString()
        val messageId =
            if (!location.favorite) R.string.msg_removed_from_favorites else R.string.msg_added_to_favorites
        val messageText = getString(messageId)
        if (context != null) {
            // The undo snackbar is skipped when the UI mode type is television.
            val uiModeManager = requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // No undo snackbar on TV devices
            if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
                // For example, a location named "Paris" yields "Paris " followed by the localized
                // added or removed text.
                val msgText =
                    location.name + " " + messageText
                val actionText = getString(R.string.undo)
                val clickListener = NotificationClickListener(this, location)

                if (context != null) {
                    // Anchored to the activity's android.R.id.content view and shown for
                    // LENGTH_LONG.
                    val snackbar = Snackbar.make(
                        requireActivity().findViewById(
                            android.R.id.content
                        ),
                        msgText,
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.setAction(actionText, clickListener)
                    snackbar.show()
                }
            }
        }
    }

    /**
     * Both getters return null once the binding is gone, for example after the view is destroyed.
     */
    override val progressBar: ProgressBar?
        get() = binding?.progressBar

    override val contentContainer: ViewGroup?
        get() = binding?.contentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The order here, popularity then alphabetical, is what sortIndex indexes into.
        choices =
            ArrayList(arrayOf(getString(R.string.sort_popularity), getString(R.string.sort_alphabetically)).toList())
        p2pLabels = arrayOf(getString(R.string.p2p_supported))
        sectionedAdapter = SectionedAdapter()

        titleFavorite = getString(R.string.section_favorite)
        titleRecents = getString(R.string.section_recents)
        titleLocations = getString(R.string.section_locations)
        // Every section starts with an empty list.
        recentsSection = RecentAdapter(
            activity,
            titleRecents,
            ArrayList(),
            onLocationClick,
            viewModel.protocol
        )
        favoriteSection = LocationAdapter(
            activity,
            titleFavorite,
            ArrayList(),
            onLocationClick,
            onFavoriteToggle,
            viewModel.protocol
        )
        locationSection = LocationSectionAdapter(
            activity,
            titleLocations,
            ArrayList(),
            onLocationClick,
            onFavoriteToggle
        )
        // The order of addSection sets the display order: recents, favorites, locations.
        sectionedAdapter.addSection(recentsSection)
        sectionedAdapter.addSection(favoriteSection)
        sectionedAdapter.addSection(locationSection)
        sections =
            ArrayList<Section<AtomBPC.Location>>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handler() uses the current thread's looper; DelayedFragmentTask runs 10 ms later.
        Handler().postDelayed(DelayedFragmentTask(this), 10)

        val linearLayoutManager = LinearLayoutManager(activity)
        binding?.sectionedRecyclerView?.layoutManager = linearLayoutManager
        binding?.sectionedRecyclerView?.adapter = sectionedAdapter

        // Every observer is bound to viewLifecycleOwner, so it stops with the view and is
        // registered again when the view is recreated.
        viewModel.sections.observe(viewLifecycleOwner, ScreenObserver(this))
        viewModel.uiEventsLive.observe(viewLifecycleOwner, ScreenChangeObserver(this))
        binding?.swipeRefreshLayout?.setOnRefreshListener(RefreshListener(this))
        viewModel.loading.observe(viewLifecycleOwner, ProgressVisibilityObserver(this))
        activity?.let {
            // The refresh spinner colors come from the theme attribute colorOnRefresh.
            it.getColorFromAttr(R.attr.colorOnRefresh).let {
                binding?.swipeRefreshLayout?.setColorSchemeColors(
                    it
                )
            }
        }
        viewModel.navigationEventsLive.observe(viewLifecycleOwner, StateObserver(this))

        viewModel.sort.observe(viewLifecycleOwner, EventObserver(this))

        // Back press finishes the hosting activity instead of popping a fragment back stack.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (activity as? Activity)?.finish()
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Runs after every observer is registered.
        viewModel.fetchLocations()
    }

    fun onSessionCleared() {
        viewModel.fetchLocations()
    }

    /**
     * Counts the true entries in pingingFlags; [true, false, true] shows "2". The selection bar is
     * visible only when at least one flag is true.
     */
    fun updateSelectionCount(activity: LocationsActivity) {
        val selectionCount = viewModel.pingingFlags

        activity.binding?.selectionCount?.text =
            selectionCount.filter { it }.size.toString()

        activity.binding?.selectionBar?.let {
            it.isVisible = selectionCount.any { selected -> selected }
        }
    }
}
