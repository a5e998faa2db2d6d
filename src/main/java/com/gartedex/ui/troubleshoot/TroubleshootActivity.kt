package com.gartedex.ui.troubleshoot

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.dashboard.listeners.ScreenActionClickListener
import app.databinding.ActivityTroubleshootBinding
import app.troubleshoot.InjectableActivity
import app.troubleshoot.ResultObserver
import app.troubleshoot.UiState
import com.gartedex.huawei.free.vpn.proxy.R

/**
 * Troubleshoots an error of the connection (extras "error" and "utc"): while the account is
 * checked a progress bar shows, then the troubleshoot graph opens with the result under "data".
 */
class TroubleshootActivity : InjectableActivity() {

    lateinit var binding: ActivityTroubleshootBinding
    val viewModel by viewModels<TroubleshootViewModel>()

    companion object {
        const val initMarker = 0
        const val REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTroubleshootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ScreenActionClickListener(this))
        // Debian's aapt has no res/navigation folder, so the graph is inflated here and set once
        // the check is done.
        val navController = (supportFragmentManager.findFragmentById(R.id.troubleshoot_nav_host_fragment) as NavHostFragment).navController
        val navGraph = navController.navInflater.inflate(R.navigation.troubleshoot_nav_graph)
        viewModel.resultLive.observe(this, ResultObserver(this, navController, navGraph))
        if (savedInstanceState == null) {
            viewModel.setStateEvent(UiState.EmptyState.instance)
        }
    }
}
