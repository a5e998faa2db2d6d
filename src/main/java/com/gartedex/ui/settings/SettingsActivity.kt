/*
 * Shows a two-tab settings screen. onCreate inflates the layout inside a lifecycle coroutine,
 * checks each required child view in turn, builds the binding from them, and then sets up the
 * toolbar as the action bar and a pager whose tabs are linked to the tab layout. The view model's
 * screenState events are observed through ScreenObserver. onResume hands the view model to
 * sessionManager before the base resume runs.
 */
package com.gartedex.ui.settings

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.databinding.SettingsBinding
import app.dashboard.listeners.ScreenObserver
import app.fragment3.AdvancedPreferenceFragment
import app.settings2.HiltBaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.gartedex.huawei.free.vpn.proxy.R
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import settings.general.GeneralSettingsFragment

class SettingsActivity : HiltBaseActivity() {

    /**
     * Assigned only after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding

    /**
     * The viewModels delegate scopes this to the activity, so the same instance survives
     * configuration changes.
     */
    val viewModel: SettingsViewModel by viewModels<SettingsViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All setup runs in this block, and a missing view ends it with an exception instead of a
        // partly built screen.
        lifecycleScope.launch {
            val root: View = layoutInflater.inflate(R.layout.activity_settings, null, false)
            // Binds the required child views; the first one missing is reported by its resource name
            var missingId = R.id.appBarLayout
            val appBarLayout = ViewBindings.findChildViewById(root, R.id.appBarLayout) as AppBarLayout?
            if (appBarLayout != null) {
                missingId = R.id.fragment_container
                val fragmentContainer = ViewBindings.findChildViewById(root, R.id.fragment_container) as FragmentContainerView?
                if (fragmentContainer != null) {
                    missingId = R.id.pager
                    val pager = ViewBindings.findChildViewById(root, R.id.pager) as ViewPager?
                    if (pager != null) {
                        missingId = R.id.tab_layout
                        val tabLayout = ViewBindings.findChildViewById(root, R.id.tab_layout) as TabLayout?
                        if (tabLayout != null) {
                            // The toolbar is checked last, so missingId is set to it only after
                            // its lookup fails, at the line below the if.
                            val materialToolbar = ViewBindings.findChildViewById(root, R.id.toolbar) as MaterialToolbar?
                            if (materialToolbar != null) {
                                binding = SettingsBinding(
                                    root as ConstraintLayout,
                                    appBarLayout,
                                    fragmentContainer,
                                    pager,
                                    tabLayout,
                                    materialToolbar
                                )
                                setContentView(binding.root)
                                // The toolbar is looked up again from the content view that was
                                // just set and installed as the support action bar, so
                                // supportActionBar is non-null below.
                                val toolbar = findViewById<Toolbar>(R.id.toolbar)
                                setSupportActionBar(toolbar)
                                val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                                // Television devices get no up button and a centred title; every
                                // other mode type gets the up button.
                                if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                } else {
                                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                                    binding.toolbar.setTitleCentered(true)
                                }

                                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at
                                // STARTED, so only the visible tab's fragment is resumed.
                                val viewPagerAdapter = SettingsPagerAdapter(this@SettingsActivity.supportFragmentManager)
                                binding.pager.adapter = viewPagerAdapter
                                // Tabs are created from the adapter's count and page titles,
                                // giving "General" and "Advanced" tabs.
                                binding.tabLayout.setupWithViewPager(binding.pager)

                                viewModel.screenState.observe(
                                    this@SettingsActivity,
                                    ScreenObserver(this@SettingsActivity)
                                )
                                // Leaves the coroutine on success so the throw below is reached
                                // only when a view is missing.
                                return@launch
                            }
                            missingId = R.id.toolbar
                        }
                    }
                }
            }
            // If, for example, the pager is absent, missingId still holds R.id.pager and the
            // message names that resource.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is sent by the up button, which is enabled everywhere except television, and
        // finishing returns to the previous screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        // Set before super.onResume, so it is already in place when the base class's resume code
        // runs.
        sessionManager = viewModel
        super.onResume()
    }

    inner class SettingsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * getCount is 2, so only positions 0 and 1 are requested, and the else branch repeats the
         * advanced page.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> GeneralSettingsFragment()
                1 -> AdvancedPreferenceFragment()
                else -> AdvancedPreferenceFragment()
            }
        }

        /**
         * Titles follow the same position mapping as getItem, and unknown positions get an empty
         * title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.title_general_settings)
                1 -> getString(R.string.title_advanced_settings)
                else -> ""
            }
        }

        override fun getCount(): Int {
            return 2
        }
    }


}
