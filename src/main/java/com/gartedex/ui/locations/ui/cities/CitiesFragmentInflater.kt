/*
 * Builds a CitiesBinding by inflating the cities layout unattached, then adding the root to the
 * parent only when asked. The root must be a ConstraintLayout and fills both the root and
 * content-container slots. The progress bar, recycler view and swipe-refresh layout are found by
 * id, and a missing one throws NullPointerException naming that resource.
 */
package com.gartedex.ui.locations.ui.cities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartedex.huawei.free.vpn.proxy.R
import app.databinding.CitiesBinding

object CitiesFragmentInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> CitiesBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): CitiesBinding {
        val root = layoutInflater.inflate(R.layout.cities_fragment, viewGroup, false)
        // A null viewGroup with attachToParent true fails here with a NullPointerException.
        if (attachToParent) viewGroup!!.addView(root)
        return root.run {
            CitiesBinding(
                this as ConstraintLayout,
                this,
                findViewById(R.id.progressBar) ?: throw NullPointerException(
                    "Missing required view with ID: ${resources.getResourceName(R.id.progressBar)}"
                ),
                findViewById(de.blinkt.openvpn.R.id.recycler_view) ?: throw NullPointerException(
                    "Missing required view with ID: ${resources.getResourceName(de.blinkt.openvpn.R.id.recycler_view)}"
                ),
                findViewById(R.id.swipe_refresh_layout) ?: throw NullPointerException(
                    "Missing required view with ID: ${resources.getResourceName(R.id.swipe_refresh_layout)}"
                )
            )
        }
    }
}
