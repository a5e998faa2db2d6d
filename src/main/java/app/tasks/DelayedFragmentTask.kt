package app.tasks

import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.locations.ui.FilterDialogClickListener
import app.locations.ui.LocationClickListener
import app.locations.ui.LocationsRefreshClickListener
import app.locations.ui.NavigationClickListener
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.locations.ui.LocationsFragment
import kotlin.jvm.internal.Ref

/**
 * Runs once the locations list is on screen: shows the activity's search and header controls
 * again (the cities screen hides them) and points them, and the ping button the cities screen
 * took over, at this fragment.
 */
class DelayedFragmentTask(private val fragment: LocationsFragment) : Runnable {
    override fun run() {
        val activity = fragment.activity as? LocationsActivity ?: return
        val binding = activity.binding ?: return
        if (fragment.view == null) return
        val navController = Ref.ObjectRef<NavController>()
        navController.element = fragment.findNavController()
        binding.searchContainer.isVisible = true
        binding.headerView.isVisible = true
        binding.searchContainer.setOnClickListener(NavigationClickListener(fragment, navController))
        binding.closeButton.setOnClickListener(NavigationClickListener(fragment, navController))
        binding.btnSort.setOnClickListener(LocationClickListener(activity, fragment))
        binding.btnFilter.setOnClickListener(FilterDialogClickListener(fragment))
        binding.overlay.setOnClickListener(LocationsRefreshClickListener(fragment))
        fragment.updateSelectionCount(activity)
    }
}
