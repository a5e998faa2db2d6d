/*
 * Updates the home screen's info card to show the selected location while the VPN is connecting.
 * Null values, other VPN states and a detached binding leave the card unchanged.
 */
package app.dashboard.listeners

import androidx.lifecycle.Observer
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import java.util.Locale
import views.animateView

class LocationObserver(private val fragment: HomeFragment) : Observer<Any?> {

  override fun onChanged(value: Any?) {
    val location = value as AtomBPC.Location?
    if (location != null && fragment.isVpnState("CONNECTING")) fragment.binding?.run {
      // The label check ensures the animation and text update run only the first time a location
      // is shown during a connection attempt.
      if (dataText.text != fragment.getString(R.string.selected_location)) {
        timerCard.animateView()
        dataText.animateView()

        dataText.text = fragment.getString(R.string.selected_location)
        timeText.text = location.displayName

        // An unknown location code falls back to the US flag icon.
        val flagResId = fragment.getIconResId(location.code.lowercase(Locale.ROOT)) ?: R.drawable.ic_rounded_us
        timeText.setCompoundDrawablesWithIntrinsicBounds(flagResId, 0, 0, 0)
      }
    }
  }
}
