package ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.dashboard.listeners.NavigationClickListener
import app.onboarding.ActionClickListener
import app.databinding.SupportFormBinding
import app.screens.BackStackFragment
import com.gartedex.core.model.DislikeReason
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeViewModel
import com.gartedex.ui.settings.ui.support.QuickHelpViewModel
import support.ui.FeedbackAction
import views.setVisible
import views.toggleVisibility

/**
 * What to do about one troubleshooting reason: its advice with the reason's action (switch server,
 * protocol or to WireGuard; ActionClickListener) and live chat, or, for a reason that needs the
 * user's words, a comment that goes to support. From a deep link it
 * stands alone with its own toolbar; otherwise quick help's toolbar titles it.
 */
class TroubleshootActionFragment(
    reason: DislikeReason = DislikeReason(),
    isComeFromDeeplink: Boolean = false
) : ViewBindingFragment<SupportFormBinding>(BindingInflater), BackStackFragment {
    // Kept in the arguments, which the system gives back to the fragment it makes anew.
    init { arguments = bundleOf("reason" to reason, "isComeFromDeeplink" to isComeFromDeeplink) }
    val reason: DislikeReason get() = requireArguments().getParcelable("reason")!!
    private val isComeFromDeeplink get() = requireArguments().getBoolean("isComeFromDeeplink")

    val viewModel by activityViewModels<QuickHelpViewModel>()
    val homeViewModel by activityViewModels<HomeViewModel>()

    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SupportFormBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): SupportFormBinding =
            DataBindingUtil.inflate(inflater, R.layout.troubleshoot_action_fragment, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.appBarLayout.setVisible(isComeFromDeeplink)
        if (isComeFromDeeplink) {
            binding!!.toolbar.title = reason.title
            (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding!!.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        }
        binding!!.EditTextContainer.toggleVisibility(reason.isReasonRequired)
        binding!!.buttonContainer.toggleVisibility(!reason.isReasonRequired)
        view.findViewById<TextView>(R.id.contentText).text = reason.subtitle
        view.findViewById<TextView>(R.id.commentText).text = reason.subtitle
        binding!!.issueCommentBox.hint = reason.placeholder
        binding!!.btnChangeServer.setOnClickListener(ActionClickListener(this))
        binding!!.btnSupportText.setOnClickListener(ChatClickListener.INSTANCE)
        binding!!.btnSupportComment.setOnClickListener(HelpClickListener.INSTANCE)
        binding!!.btnSubmit.setOnClickListener {
            viewModel.submitComment(reason, binding!!.issueCommentBox.text.toString())
            viewModel.onAction(FeedbackAction.Submit.INSTANCE)
            requireActivity().supportFragmentManager.popBackStack()
        }
    }
}
