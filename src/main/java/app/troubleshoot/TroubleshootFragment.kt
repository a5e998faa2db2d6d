package app.troubleshoot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.coaching.ClickHandler
import app.databinding.ErrorCodeBinding
import app.dialog.BaseFragment
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.settings.ui.support.QuickHelpViewModel

/**
 * The app errors screen of quick help: a tap asks which error code the app showed, and the chosen
 * error opens its troubleshooting (ClickHandler, RatingOrErrorClickListener).
 */
class TroubleshootFragment : BaseFragment<ErrorCodeBinding>(BindingInflater) {

    val viewModel by activityViewModels<QuickHelpViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ErrorCodeBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ErrorCodeBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_troubleshoot_error, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.errorCodeText.setText(R.string.select_error_code)
        binding!!.errorCodeText.setOnClickListener(ClickHandler(this))
    }
}
