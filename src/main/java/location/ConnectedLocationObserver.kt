package location

import androidx.lifecycle.Observer
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.ui.dashboard.ui.home.HomeFragment

/**
 * Rebuilds the shown connection details once the connected location is known. An empty list is
 * left alone: the details sheet fills it when it opens.
 */
class ConnectedLocationObserver(private val fragment: HomeFragment) : Observer<AtomBPC.Location?> {
    override fun onChanged(value: AtomBPC.Location?) {
        // The adapter is set right after the list, so a non-null adapter means the list exists.
        val adapter = fragment.connectionInfoAdapter ?: return
        if (value == null || fragment.connectionInfoList.isEmpty()) return
        fragment.connectionInfoList.clear()
        fragment.connectionInfoList.addAll(fragment.viewModel.buildConnectionInfoList())
        adapter.notifyDataSetChanged()
    }
}
