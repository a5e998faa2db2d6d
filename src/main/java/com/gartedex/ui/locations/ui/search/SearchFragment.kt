/*
 * Shows a searchable list of locations from the navigation argument and starts a connection to the
 * one tapped. In onCreateView it inflates a separate search card, wires its text field and clear
 * button, and inserts it first in the host LocationsActivity's second row. It then calls
 * toggleSearchBar, which flips the action bar and content layout depending on the card's current
 * visibility; onDestroyView calls it again. In onViewCreated the adapter's taps go to the view
 * model's requestConnect, and its search callback writes SearchState values that the fragment
 * observes back through searchResult.
 */
package com.gartedex.ui.locations.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.dashboard.callbacks.NavigationClickListener
import app.connect.ConnectSelection
import app.dialogs.InjectableBindingFragment
import app.dialogs.SearchFragmentArgs
import app.dialogs.SearchResultObserver
import app.dialogs.SearchTextWatcher
import app.keyboard.KeyboardUtils
import app.ui.callbacks.FragmentObserver
import app.ui.callbacks.SearchAndBillingObserver
import app.ui.locations.LocationSearchAdapter
import com.google.android.material.card.MaterialCardView
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.analytics.Screen
import com.gartedex.core.data.inventory.ItemType
import app.databinding.SearchBinding
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.locations.LocationsActivity
import java.util.ArrayList

class SearchFragment : InjectableBindingFragment<SearchBinding>(
        SearchBinding::inflate
) {

    /**
     * Scoped to this fragment, so the search state and connection logic are shared by the adapter
     * callbacks and the observers registered below.
     */
    val viewModel: SearchViewModel by viewModels()

    override val progressBar: ProgressBar?
        get() = binding?.progressBar

    override val contentContainer: ViewGroup?
        get() = binding?.contentContainer

    val args by navArgs<SearchFragmentArgs>()

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: LocationSearchAdapter

    /**
     * Lives in the activity's row, not in this fragment's view hierarchy, so it must be added and
     * removed by hand.
     */
    private var searchView : MaterialCardView? = null

    /**
     * Requires onCreateView to have run, because searchView is dereferenced with !!, and requires
     * the host to be a LocationsActivity, or the cast throws ClassCastException.
     */
    private fun toggleSearchBar() {
        val locationsActivity = activity as LocationsActivity
        // A visible card is taken out of the row and the toolbar and content come back; otherwise
        // the card is shown and both are hidden.
        if (searchView!!.isVisible) {
            locationsActivity.binding?.twoRowLayout?.secondRow?.removeView(searchView)
            locationsActivity.supportActionBar?.show()
            locationsActivity.binding?.contentLayout?.isVisible = true
        } else {
            searchView?.isVisible = true
            locationsActivity.supportActionBar?.hide()
            locationsActivity.binding?.contentLayout?.isVisible = false
        }
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the attach flag has no effect and the card is attached
        // later by addView.
        searchView = LayoutInflater.from(activity).inflate(R.layout.search_view, null, true) as MaterialCardView


        searchView?.run {
            val btnClearSearch =  findViewById<MaterialCardView>(R.id.search_clear)
            val ediTextSearch = findViewById<EditText>(R.id.edit_text_search)
            // registering listeners
            ediTextSearch.addTextChangedListener(SearchTextWatcher(this@SearchFragment))
            btnClearSearch.setOnClickListener(NavigationClickListener(this@SearchFragment))


            // add view to twoRowLayout
            val locationsActivity = activity as LocationsActivity
            // Index 0 puts the card before any existing children of the second row.
            locationsActivity.binding?.twoRowLayout?.secondRow?.addView(searchView,0)

            // Hide toolbar
            toggleSearchBar()

            // The field gets focus before the keyboard is requested so that the keyboard targets
            // it.
            ediTextSearch.requestFocus()
            KeyboardUtils.showKeyboard(ediTextSearch, ediTextSearch.context)
        }

        // The returned view is the binding's layout; the search card is not part of it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs only when the card was created, so toggleSearchBar's !! cannot fail here.
        searchView?.let { toggleSearchBar() }
        KeyboardUtils.hideKeyboard(this) // in destroyView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list gets a vertical layout manager before the adapter is attached.
        binding?.resultsList?.layoutManager = LinearLayoutManager(activity)
        viewModel.navigationEventsLive.observe(viewLifecycleOwner, SearchResultObserver(this))
        // The adapter works on a new ArrayList copied from args.country. In the click listener the
        // index is unused, and the selection is tagged with Screen.Search.
        adapter = LocationSearchAdapter(
                activity = activity,
                itemType = ItemType.Location,
                locations = ArrayList(args.country),
                itemClickListener = { location: AtomBPC.Location, i: Int, itemType: ItemType ->
                    viewModel.requestConnect(ConnectSelection(location, false, itemType, Screen.Search, false))
                },
                onSearchChanged = { showStub ,searchParam ->
                    if(showStub){
                        // A stub request such as showStub = true with "xyz" stores
                        // EmptyResult("xyz"); any other call resets the state to Idle.
                        viewModel.mutableSearchResult.value = SearchViewModel.SearchState.EmptyResult(searchParam)
                    }else{
                        viewModel.mutableSearchResult.value = SearchViewModel.SearchState.Idle
                    }
                }
        )

        binding?.resultsList?.adapter = adapter

        // All three observers use viewLifecycleOwner, so they stop when the view is destroyed,
        // even if the fragment itself lives on.
        viewModel.uiEventsLive.observe(viewLifecycleOwner, FragmentObserver(this))
        viewModel.searchResult.observe(viewLifecycleOwner, SearchAndBillingObserver(this))
    }

    companion object {
        const val INDEX = 0
    }
}
