/*
 * Shows a searchable list of apps in two sections, selected apps and all installed apps, where
 * tapping an app moves it to the other section. While the fragment's view exists, a search card
 * sits in the host activity's toolbar. onCreateView builds that card and wires its text watcher
 * and clear button. onViewCreated creates the SectionedAdapter with its two AlreTiaAdapter
 * sections and starts observing the view model, so the click listener and filterApps need that
 * step to have run first. Each move notifies the adapter of the insert and the removal, hides any
 * section left empty and sends a local broadcast about the app.
 */
package com.gartedex.ui.settings.ui.advanced.bririra.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.AppInfo
import com.google.android.material.card.MaterialCardView
import app.databinding.ProgressListBinding
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity
import com.gartedex.ui.settings.ui.advanced.bririra.home.AlreTiaViewModel
import app.ui.handlers.ActionClickListener
import app.ui.handlers.ResultObserver
import app.keyboard.KeyboardUtils
import app.ui.sections.SectionItem
import app.ui.sections.SectionedAdapter
import app.ui.bririra.BaseSearchAppsFragment
import app.ui.bririra.SearchAppsStateObserver
import app.ui.bririra.SearchQueryWatcher
import app.alretia.AlreTiaAdapter
import app.settings.SimpleState
import views.isVisible
import views.show
import java.util.Locale

class SearchAppsFragment :
    BaseSearchAppsFragment<ProgressListBinding>(ProgressListBinding::inflate) {
    /**
     * Assigned in onViewCreated and read by the click listener, refreshSection and filterApps, so
     * none of them may run before the view is created.
     */
    lateinit var sectionedAdapter: SectionedAdapter
    /**
     * Holds the inflated search card from onCreateView onward; toggleSearchBar dereferences it
     * with !!.
     */
    private var searchView: MaterialCardView? = null
    val viewModel: AlreTiaViewModel by viewModels()
    /**
     * Sent as the "extras_search_apps_update" extra with every click broadcast.
     */
    var searchAppsUpdate = false
    lateinit var selectedSection: AlreTiaAdapter
    lateinit var allAppsSection: AlreTiaAdapter

    // Moves the clicked app between the selected and all-apps sections and broadcasts the change
    val appClickListener: (AppInfo, isSelected: Boolean, position: Int) -> Unit =
        { appInfo: AppInfo, _, _ ->
            when {
                // An app already in the selected section goes back to all installed apps; the else
                // branch does the reverse.
                appInfo.isSelected -> {
                    // The flag is flipped here and flipped back at the end of the branch, so the
                    // broadcast carries the value the app had before the click.
                    appInfo.isSelected = !appInfo.isSelected
                    allAppsSection.addItem(appInfo)
                    // The insert position is looked up from the section's items after addItem has
                    // run, and it is the index the adapter is told about.
                    val addedIndex =
                        viewModel.indexOfSortedApp(item = appInfo, list = allAppsSection.items)


                    // The insert is only notified while the section is LOADED; in any other state
                    // no row notification is sent for it.
                    if (allAppsSection.state == SectionItem.State.LOADED) {
                        sectionedAdapter.notifierFor(this.allAppsSection)
                            .notifyInserted(addedIndex)
                    }

                    // removeItem returns the index the app held, which is reported as the removed
                    // row of that section.
                    val removedIndex = selectedSection.removeItem(appInfo)
                    sectionedAdapter.notifierFor(selectedSection).notifyRemoved(removedIndex)
                    // Both sections are refreshed so that one emptied by the move is hidden and
                    // one that gains its first item is shown; moving the only selected app, for
                    // example, hides the selected section.
                    refreshSection(selectedSection)
                    refreshSection(allAppsSection)
                    appInfo.isSelected = !appInfo.isSelected
                    // LocalBroadcastManager delivers the action only to receivers registered in
                    // this app's process.
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast((Intent("action_update_call_from_search_apps").apply {
                        putExtra("extras_search_apps_update", searchAppsUpdate)
                        putExtra("extras_app_info", appInfo)
                    }))
                }
                else -> {
                    appInfo.isSelected = !appInfo.isSelected
                    selectedSection.addItem(appInfo)
                    val addedIndex =
                        viewModel.indexOfSortedApp(item = appInfo, list = selectedSection.items)

                    if (selectedSection.state == SectionItem.State.LOADED) {
                        sectionedAdapter.notifierFor(selectedSection)
                            .notifyInserted(addedIndex)
                    }

                    val removedIndex = allAppsSection.removeItem(appInfo)
                    sectionedAdapter.notifierFor(allAppsSection).notifyRemoved(removedIndex)
                    refreshSection(selectedSection)
                    refreshSection(allAppsSection)
                    appInfo.isSelected = !appInfo.isSelected
                    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast((Intent("action_update_call_from_search_apps").apply {
                        putExtra("extras_search_apps_update", searchAppsUpdate)
                        putExtra("extras_app_info", appInfo)
                    }))
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with no parent returns the card itself, which is then added at index 0 of the
        // toolbar's second row; the host must be a BririRaActivity or the cast throws.
        searchView =
            LayoutInflater.from(activity).inflate(R.layout.search_view, null, true) as MaterialCardView
        val searchClear: MaterialCardView = searchView!!.findViewById(R.id.search_clear)
        val searchQuery = searchView!!.findViewById<EditText>(R.id.edit_text_search)
        searchQuery.addTextChangedListener(SearchQueryWatcher(this))
        searchClear.setOnClickListener(ActionClickListener(this))
        (this.activity as BririRaActivity).binding?.toolbarBinding?.secondRow?.addView(
            searchView, 0
        )
        // toggleSearchBar picks its branch from the card's visibility, and onDestroyView calls it
        // again to switch the toolbar and content back.
        toggleSearchBar()
        searchQuery.requestFocus()
        // Focus is requested first so the keyboard opens for the search field.
        KeyboardUtils.showKeyboard(searchQuery, requireActivity())
        // The list layout itself comes from the base class, which inflates ProgressListBinding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded because toggleSearchBar dereferences searchView with !!.
        if (null != searchView) {
            toggleSearchBar()
        }
        KeyboardUtils.hideKeyboard(fragment = this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sectionedAdapter = SectionedAdapter()
        val layoutManager = LinearLayoutManager(activity)
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = sectionedAdapter

        // The sections are created only when an activity is attached; otherwise the lateinit
        // fields stay unset and the addSection calls below throw
        // UninitializedPropertyAccessException.
        activity?.let {
            selectedSection =
                AlreTiaAdapter(
                    it,
                    it.getString(R.string.label_selected_apps),
                    arrayListOf(),
                    appClickListener,
                    true,
                    true,
                )
            // Differs from the selected section only in its title and its last constructor flag;
            // both start with empty lists.
            allAppsSection =
                AlreTiaAdapter(
                    it,
                    it.getString(R.string.label_all_installed_apps),
                    arrayListOf(),
                    appClickListener,
                    true,
                    false,
                )
        }


        // The selected section is added first, so it appears above all installed apps.
        sectionedAdapter.addSection(selectedSection)
        sectionedAdapter.addSection(allAppsSection)

        viewModel.onEvent(SimpleState.IdleState.INSTANCE)

        viewModel.tunnelModeLiveData.observe(
            this@SearchAppsFragment.viewLifecycleOwner,
            ResultObserver(this)
        )

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.apps.observe(
            this@SearchAppsFragment.viewLifecycleOwner,
            SearchAppsStateObserver(this@SearchAppsFragment)
        )
    }

    fun refreshSection(section: SectionItem) {
        // A section with zero items is hidden and any other is shown, so the same call works after
        // moves and after filtering.
        if (section.itemCount == 0) {
            sectionedAdapter.hide(section)
        } else {
            sectionedAdapter.show(section)
        }
    }

    fun toggleSearchBar() {
        // If the card is visible, it is removed from the toolbar row and the content view and
        // action bar come back; otherwise the card is shown while the content view is gone and the
        // action bar hidden.
        if (searchView!!.isVisible()) {
            (this.activity as BririRaActivity).binding?.toolbarBinding?.secondRow?.removeView(
                searchView
            )
            (this.activity as BririRaActivity).binding?.contentView?.visibility =
                View.VISIBLE
            (this.activity as AppCompatActivity).supportActionBar?.show()
        } else {
            searchView!!.show()
            (this.activity as BririRaActivity).binding?.contentView?.visibility =
                View.GONE
            (this.activity as AppCompatActivity).supportActionBar?.hide()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * @param searchApps fragment whose sections are filtered
         * @param query      text matched case-insensitively against app labels; empty shows all apps
         */
        @JvmStatic fun filterApps(searchApps: SearchAppsFragment, query: String?) {
            // Walks the fragment's two sections in the adapter's order.
            val sections: MutableList<SectionItem> = arrayListOf(searchApps.selectedSection, searchApps.allAppsSection)
            for (sectionItem in sections) {
                if (sectionItem is AlreTiaAdapter) {
                    // TextUtils.isEmpty is true for null as well as for "", so both restore the
                    // full list, and the query!! below is reached only with non-empty text.
                    if (TextUtils.isEmpty(query)) {
                        // Cleared before refilling so repeated searches do not pile up duplicates.
                        sectionItem.filteredList.clear()
                        sectionItem.filteredList.addAll(sectionItem.list)
                        sectionItem.filtered = true
                    } else {
                        sectionItem.filteredList.clear()
                        for (appInfo in sectionItem.list) {
                            // Both sides are lowercased in the default locale; the query "Map"
                            // becomes "map", which matches the label "Street Maps" because "street
                            // maps" contains it.
                            if (appInfo.label.lowercase(Locale.getDefault()).contains(
                                    query!!.lowercase(
                                        Locale.getDefault()
                                    )
                                )
                            ) {
                                sectionItem.filteredList.add(appInfo)
                            }
                        }
                    }
                }
                // Every section has its visibility recomputed after filtering.
                searchApps.refreshSection(sectionItem)
            }
            // A full refresh is used because filtering can change any number of rows in both
            // sections.
            searchApps.sectionedAdapter.notifyDataSetChanged()
        }
    }
}
