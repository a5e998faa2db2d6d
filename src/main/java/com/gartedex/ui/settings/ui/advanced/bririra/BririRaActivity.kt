package com.gartedex.ui.settings.ui.advanced.bririra

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import app.analytics.DrawerLockListener
import app.databinding.ToolbarIncludeBinding
import app.databinding.TwoRowLayoutAltBinding
import bririra.BaseInjectedActivity
import com.gartedex.huawei.free.vpn.proxy.R

/**
 * Split tunnelling: the mode and app lists (BririRaFragment) and the app search
 * (SearchAppsFragment), which puts its search bar in the toolbar's second row.
 */
class BririRaActivity : BaseInjectedActivity(), DrawerLockListener {

    var binding: ToolbarIncludeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root: View = layoutInflater.inflate(R.layout.activity_bririra, null, false)
        binding = ToolbarIncludeBinding(
            root,
            TwoRowLayoutAltBinding(
                root.findViewById<LinearLayout>(R.id.two_row_layout),
                root.findViewById(R.id.first_row),
                root.findViewById(R.id.second_row)
            ),
            root.findViewById(R.id.content_view),
            root.findViewById(R.id.toolbar)
        )
        setContentView(root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.title_split_tunneling)
        val navHost = supportFragmentManager.findFragmentById(R.id.bririra_nav_host_fragment) as NavHostFragment
        if (savedInstanceState == null) navHost.navController.setGraph(R.navigation.bririra_nav_graph)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.searchAppsFragment, Menu.NONE, R.string.search_apps)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            R.id.searchAppsFragment -> {
                val navHost = supportFragmentManager.findFragmentById(R.id.bririra_nav_host_fragment) as NavHostFragment
                if (navHost.navController.currentDestination?.id == R.id.alreTiaFragment) {
                    navHost.navController.navigate(R.id.action_alreTiaFragment_to_searchAppsFragment)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** This screen has no drawer to lock while its lists load. */
    override fun onDrawerLockChanged(isOpened: Boolean) {
    }
}
