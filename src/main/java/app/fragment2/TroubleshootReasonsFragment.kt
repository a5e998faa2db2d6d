/*
 * Shows the troubleshooting reasons held by the activity-scoped QuickHelpViewModel and routes a
 * tapped reason to its next screen. Behaviour splits on the deeplink flag. When it is set, the
 * fragment shows its own toolbar with an up button and adds the action screen over the drawer
 * layout. When it is not set, the app bar is hidden and later screens replace the child list
 * container. The view model hears about each choice through onAction, and it gets a Close action
 * once the list is set up.
 */
package app.fragment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEvent
import app.dashboard.listeners.NavigationClickListener
import app.databinding.ListToolbarBinding
import app.screens.BackStackFragment
import app.troubleshoot.TroubleshootFragment
import helpers.replaceFragment
import views.setVisible
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.settings.ui.support.QuickHelpViewModel
import support.ui.FeedbackAction
import feedback.TroubleListAdapter
import ui.fragment.TroubleshootActionFragment

class TroubleshootReasonsFragment(
    isComeFromDeeplink: Boolean = false,
) : ViewBindingFragment<ListToolbarBinding>(BindingInflater), BackStackFragment {
    // Kept in the arguments, which the system gives back to the fragment it makes anew.
    init { arguments = bundleOf("isComeFromDeeplink" to isComeFromDeeplink) }
    /**
     * Read from the arguments on every access rather than kept in a field, so a recreated instance
     * sees the same value; getBoolean yields false if the key is missing.
     */
    private val isComeFromDeeplink get() = requireArguments().getBoolean("isComeFromDeeplink")
    val viewModel by activityViewModels<QuickHelpViewModel>()
    lateinit var troubleListAdapter: TroubleListAdapter

    /**
     * Given to the base class so it can inflate the toolbar-and-list layout binding.
     */
    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListToolbarBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ListToolbarBinding {
            return ListToolbarBinding.inflate(inflater, container, attachToRoot)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the deeplink entry shows the app bar and wires the toolbar as the activity's action
        // bar, which needs the host to be an AppCompatActivity or the cast throws.
        if (isComeFromDeeplink) {
            binding?.appBar?.setVisible(true)
            binding?.toolbar?.title = getString(R.string.troubleshoot)
            (activity as AppCompatActivity).setSupportActionBar(binding?.toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding?.toolbar?.setNavigationOnClickListener(NavigationClickListener(this))
        } else {
            binding?.appBar?.setVisible(false)
        }
        troubleListAdapter = TroubleListAdapter(
            viewModel.reasons) {
            if (isComeFromDeeplink) {
                // True is passed here and false in the other branch, the same value as this
                // fragment's own deeplink flag.
                val troubleshootActionFragment = TroubleshootActionFragment(it, true)
                activity?.supportFragmentManager?.let { fragmentManager ->
                    val transaction = fragmentManager.beginTransaction()
                    // An add rather than a replace keeps the drawer layout's current content under
                    // the new screen, and the back-stack entry lets back remove it again.
                    transaction.add(
                        R.id.drawer_layout,
                        troubleshootActionFragment,
                        null
                    )
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            } else {
                // The show_app_errors reason leads to the general troubleshoot screen and is
                // reported as Ignore, not as a Troubleshoot action.
                if (it.action == "show_app_errors") {
                    viewModel.onAction(FeedbackAction.Ignore.INSTANCE)
                    replaceFragment(this, R.id.childListFragment, TroubleshootFragment(), true)
                } else {
                    viewModel.onAction(FeedbackAction.Troubleshoot(it))
                    val model = viewModel
                    val slug = it.slug
                    // Report the chosen reason only while a VPN session exists
                    model.atomManager.getConnectionDetails()?.let { connectionDetails ->
                        val analytics = model.analytics
                        val currentVpnStatus = model.atomManager.getCurrentVpnStatus()
                        val sessionId = connectionDetails.sessionId
                        analytics.sink.track(
                            AnalyticsEvent.AppClickTroubleshootReason(currentVpnStatus, slug, sessionId)
                        )
                    }
                    // The final true argument is the same one used for the show_app_errors branch
                    // above.
                    replaceFragment(
                        this,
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
            addItemDecoration(DividerItemDecoration(this@TroubleshootReasonsFragment.context, DividerItemDecoration.VERTICAL))
            adapter = troubleListAdapter
        }
        // Sent after the adapter and list are set up, on every view creation.
        viewModel.onAction(FeedbackAction.Close.INSTANCE)
    }

}
