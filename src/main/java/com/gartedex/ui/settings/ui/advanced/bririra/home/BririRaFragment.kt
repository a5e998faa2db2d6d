package com.gartedex.ui.settings.ui.advanced.bririra.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.AppInfo
import app.alretia.AlreTiaAdapter
import app.auth.token.DispatchClickListener
import app.auth.token.FragmentObserver
import app.auth.token.FragmentStateObserver
import app.auth.token.ToggleClickListener
import app.databinding.BririRaBinding
import app.settings.BririRaBaseFragment
import app.settings.SimpleState
import app.ui.sections.SectionedAdapter
import com.gartedex.huawei.free.vpn.proxy.R
import signup.FragmentClickListener

/**
 * Split tunnelling: all apps in the tunnel, only the selected apps, or all but the selected apps.
 * Each of the two app modes has its own list of selected and remaining installed apps.
 */
class BririRaFragment : BririRaBaseFragment<BririRaBinding>(BririRaBinding::inflate) {

    val viewModel: AlreTiaViewModel by viewModels()

    lateinit var sectionedAdapterForAllowedApps: SectionedAdapter
    lateinit var selectedSectionForAllowedApps: AlreTiaAdapter
    lateinit var allAppsSectionForAllowedApps: AlreTiaAdapter
    lateinit var sectionedAdapterForDoNotAllowedApps: SectionedAdapter
    lateinit var selectedSectionForDoNotAllowedApps: AlreTiaAdapter
    lateinit var allAppsSectionForDoNotAllowedApps: AlreTiaAdapter

    /** Which list the next app inventory fills: the allowed apps (true) or the others (false). */
    @JvmField
    var showAllowedApps = false

    /** The list last asked for by the mode observer, handed to the delayed refresh. */
    @JvmField
    var pendingUpdate = false

    // A tap moves the app in or out of the selected apps of the list shown; the list is reloaded.
    private val appClickListener: (AppInfo, Boolean, Int) -> Unit = { appInfo, _, _ ->
        viewModel.setAppSplitTunnelled(appInfo, showAllowedApps)
        viewModel.fetchApps(showAllowedApps)
    }

    // The search screen reports each app moved there, with the list it belongs to.
    private val searchUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val appInfo = intent.getParcelableExtra<AppInfo>("extras_app_info") ?: return
            viewModel.setAppSplitTunnelled(appInfo, intent.getBooleanExtra("extras_search_apps_update", false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(searchUpdateReceiver, IntentFilter("action_update_call_from_search_apps"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(searchUpdateReceiver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        sectionedAdapterForAllowedApps = SectionedAdapter()
        selectedSectionForAllowedApps = AlreTiaAdapter(activity, getString(R.string.label_selected_apps), arrayListOf(), appClickListener, false, true)
        allAppsSectionForAllowedApps = AlreTiaAdapter(activity, getString(R.string.label_all_installed_apps), arrayListOf(), appClickListener, false, false)
        sectionedAdapterForAllowedApps.addSection(selectedSectionForAllowedApps)
        sectionedAdapterForAllowedApps.addSection(allAppsSectionForAllowedApps)
        sectionedAdapterForDoNotAllowedApps = SectionedAdapter()
        selectedSectionForDoNotAllowedApps = AlreTiaAdapter(activity, getString(R.string.label_selected_apps), arrayListOf(), appClickListener, false, true)
        allAppsSectionForDoNotAllowedApps = AlreTiaAdapter(activity, getString(R.string.label_all_installed_apps), arrayListOf(), appClickListener, false, false)
        sectionedAdapterForDoNotAllowedApps.addSection(selectedSectionForDoNotAllowedApps)
        sectionedAdapterForDoNotAllowedApps.addSection(allAppsSectionForDoNotAllowedApps)

        binding!!.rvAllowedApps.layoutManager = LinearLayoutManager(activity)
        binding!!.rvAllowedApps.adapter = sectionedAdapterForAllowedApps
        binding!!.rvDoNotAllowedApps.layoutManager = LinearLayoutManager(activity)
        binding!!.rvDoNotAllowedApps.adapter = sectionedAdapterForDoNotAllowedApps

        val mode = viewModel.getTunnelMode()
        binding!!.ctvAllApps.isChecked = mode != "split_tunnel_allowed_apps" && mode != "split_tunnel_do_not_allowed_apps"
        binding!!.ctvAllowedApps.isChecked = mode == "split_tunnel_allowed_apps"
        binding!!.ctvDisallowedApps.isChecked = mode == "split_tunnel_do_not_allowed_apps"
        binding!!.ctvAllApps.setOnClickListener(FragmentClickListener(this))
        binding!!.ctvAllowedApps.setOnClickListener(ToggleClickListener(this))
        binding!!.ctvDisallowedApps.setOnClickListener(DispatchClickListener(this))

        viewModel.tunnelModeLiveData.observe(viewLifecycleOwner, FragmentObserver(this))
        viewModel.apps.observe(viewLifecycleOwner, FragmentStateObserver(this))
        viewModel.onEvent(SimpleState.IdleState.INSTANCE)
    }

    /** Hides the loading indicator and both lists until the apps arrive. */
    fun hideLoadingAndLists() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.rvAllowedApps.visibility = View.GONE
        binding!!.rvDoNotAllowedApps.visibility = View.GONE
    }

    fun setContentVisible(visible: Boolean) {
        binding!!.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
