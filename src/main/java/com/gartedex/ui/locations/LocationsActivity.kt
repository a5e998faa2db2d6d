package com.gartedex.ui.locations

import activitybase.BaseInjectActivity
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.analytics.DrawerLockListener
import app.databinding.LocationsActivityBinding
import com.gartedex.huawei.free.vpn.proxy.R

/**
 * Hosts the locations graph (countries, a country's cities, search) below a toolbar whose second
 * row holds the search bar and the search, sort, filter and ping controls the fragments wire up.
 */
class LocationsActivity : BaseInjectActivity(), DrawerLockListener {

    var binding: LocationsActivityBinding? = null

    /**
     * The sort button does nothing while false; it follows onDrawerLockChanged, as this screen has
     * no drawer to lock.
     */
    var sortEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LocationsActivityBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.section_locations)
        // Debian's aapt has no res/navigation folder, so the graph is set here rather than in the
        // layout, as AuthActivity does.
        val navHost = supportFragmentManager.findFragmentById(R.id.locations_nav_host_fragment) as NavHostFragment
        navHost.navController.setGraph(R.navigation.locations_nav_graph)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onDrawerLockChanged(isOpened: Boolean) {
        sortEnabled = isOpened
    }
}
