/*
 * Handles a click for one of two hosts chosen by the constructor: on the dashboard it opens the
 * speed-measurement app link, and on the search screen it triggers back navigation of the hosting
 * activity.
 */
package app.dashboard.callbacks

import android.view.View
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.locations.ui.search.SearchFragment

class NavigationClickListener : View.OnClickListener {

    val target: Any
    val kind: Int

    constructor(fragment: DashboardActivity) {
        target = fragment
        kind = 0
    }

    constructor(fragment: SearchFragment) {
        target = fragment
        kind = 1
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as DashboardActivity
                activity.openUrl(
                    activity,
                    activity.getString(R.string.url_app_link, "speed-measurement")
                )

            }
            1 -> {
                val fragment = target as SearchFragment
                (fragment.activity as LocationsActivity).onBackPressed()
            }
        }
    }
}
