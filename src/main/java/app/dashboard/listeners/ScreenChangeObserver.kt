package app.dashboard.listeners

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.Observer
import app.databinding.HomeBinding
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import app.connect.AuthAction
import com.gartedex.ui.locations.ui.LocationsFragment

/**
 * kind 0 expects a Boolean for HomeFragment; kind 1 an AuthAction of LocationsFragment's connect
 * flow. A value of another type throws on cast.
 */
class ScreenChangeObserver private constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {

    constructor(fragment: HomeFragment) : this(0, fragment)

    constructor(fragment: LocationsFragment) : this(1, fragment)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as HomeFragment
                val visible = value as Boolean
                val uiModeManager = fragment.requireContext()
                    .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                // On TV the location card is toggled, elsewhere the status icon; nothing changes
                // while the binding is null.
                if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                    (fragment.binding as HomeBinding?)?.locationCard?.let {
                        it.isEnabled = visible
                    }
                } else {
                    (fragment.binding as HomeBinding?)?.statusIcon?.let {
                        it.isEnabled = visible
                    }
                }
            }
            else -> {
                // The locations screen's connect flow: each outcome of requestConnect is shown
                // the same way as on the home screen.
                val fragment = target as LocationsFragment
                fragment.varsValue(value as AuthAction, fragment.viewModel, true)
            }
        }
    }
}
