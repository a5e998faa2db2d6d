package app.fragment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvent
import app.dashboard.listeners.NavigationClickListener
import app.databinding.TroubleshootListFragmentBinding
import app.navigation.showFragment
import app.view.setVisible
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.settings.ui.support.QuickHelpViewModel
import support.ui.FeedbackAction
import troubleshoot.adapter.TroubleListAdapter
import troubleshoot.apperrors.AppErrorsFragment
import ui.fragment.TroubleshootActionFragment

/**
 * Decides between a standalone screen with its own toolbar (true) and a child shown inside
 * childListFragment (false).
 */
class TroubleshootFragment2(
    private val isComeFromDeeplink: Boolean = false,
) : ViewBindingFragment<TroubleshootListFragmentBinding>(BindingInflater) {
    val viewModel by activityViewModels<QuickHelpViewModel>()
    lateinit var troubleListAdapter: TroubleListAdapter

    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> TroubleshootListFragmentBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): TroubleshootListFragmentBinding {
            return TroubleshootListFragmentBinding.inflate(inflater, container, attachToRoot)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From a deeplink this fragment owns the toolbar and makes it the activity's support
        // action bar; the cast requires an AppCompatActivity host.
        if (isComeFromDeeplink) {
            binding?.appBar?.setVisible(true)
            binding?.toolbar?.title = getString(R.string.troubleshoot)
            (activity as AppCompatActivity).setSupportActionBar(binding?.toolbar)
            (activity as AppCompatActivity).supportActionBar?.p(true)
            binding?.toolbar?.setNavigationOnClickListener(NavigationClickListener(this))
        } else {
            binding?.appBar?.setVisible(false)
        }
        // Rebuilt on each view creation from the reasons held by the activity-scoped view model,
        // which is shared with the host.
        troubleListAdapter = TroubleListAdapter(
            viewModel.reasons) {
            if (isComeFromDeeplink) {
                // From a deeplink the action screen is placed in the activity's drawer_layout
                // rather than in childListFragment.
                val troubleshootActionFragment = TroubleshootActionFragment(it, true)
                activity?.supportFragmentManager?.let { fragmentManager ->
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.g(
                        R.id.drawer_layout,
                        troubleshootActionFragment,
                        null,
                        1
                    )
                    transaction.c(null)
                    transaction.k()
                }
            } else {
                // This reason opens the app errors list instead of an action screen, and records
                // Ignore rather than Troubleshoot.
                if (it.action == "show_app_errors") {
                    viewModel.onAction(FeedbackAction.Ignore)
                    showFragment(R.id.childListFragment, AppErrorsFragment(), true)
                } else {
                    viewModel.onAction(FeedbackAction.Troubleshoot(it))
                    val model = viewModel
                    val slug = it.slug
                    // Report the chosen reason only while a VPN session exists
                    model.atomManager.connectionDetails?.let { connectionDetails ->
                        val analytics = model.analytics
                        // Status and session id are read at tap time, so the event reflects the
                        // moment of selection.
                        val currentVpnStatus = model.atomManager.currentVpnStatus
                        val sessionId = connectionDetails.sessionId
                        analytics.tracker.track(
                            AnalyticsEvent.SelectTroubleshootReason(currentVpnStatus, slug, sessionId)
                        )
                    }
                    showFragment(
                        R.id.childListFragment,
                        TroubleshootActionFragment(it, false),
                        true
                    )
                }
            }
        }
        binding?.list?.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(DividerItemDecoration(this@TroubleshootFragment2.context, DividerItemDecoration.VERTICAL))
            adapter = troubleListAdapter
        }
        // Sent after setup every time the view is created.
        viewModel.onAction(FeedbackAction.Close)
    }

}
