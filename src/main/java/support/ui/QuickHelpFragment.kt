/*
 * Hosts the support screen. The binding comes from AppBarBinding through InflateFunction. Once the
 * view exists, a coroutine in lifecycleScope observes the activity-scoped QuickHelpViewModel state
 * and makes the layout's toolbar the activity's support action bar with an up arrow. It then puts
 * a SupportPreferencesFragment into the childListFragment container, which holds the list of
 * support entries.
 */
package support.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.StateObserver
import app.databinding.AppBarBinding
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.settings.ui.support.QuickHelpViewModel
import app.consent.ConsentClickListener
import helpers.replaceFragment
import kotlinx.coroutines.launch

/**
 * [QuickHelpFragment] Fragment is used for displaying support views.
 * Activity containing this fragment needs to be an [AppCompatActivity]; the toolbar
 * comes with the fragment's own layout
 */
class QuickHelpFragment :
    BaseBindingFragment<AppBarBinding>(InflateFunction) {

    /**
     * Scoped to the activity, so SupportPreferencesFragment, which requests the same type the same
     * way, shares this instance and its state.
     */
    private val quickHelpViewModel: QuickHelpViewModel by activityViewModels()

    @Suppress("SameParameterValue")
    private object InflateFunction :
        kotlin.Function3<LayoutInflater, ViewGroup?, Boolean, AppBarBinding> {
        override fun invoke(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): AppBarBinding {
            return AppBarBinding.inflate(
                layoutInflater,
                parent,
                attachToParent
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The state is observed with viewLifecycleOwner, so the observer is tied to this view
        // rather than the fragment. Both casts below throw ClassCastException if the host activity
        // is not an AppCompatActivity.
        lifecycleScope.launch {
            // setup ViewModel
            quickHelpViewModel.stateLiveData.observe(viewLifecycleOwner, StateObserver(this@QuickHelpFragment))

            // setup action bar
            binding?.toolbar?.title = getString(R.string.title_support_settings)
            (activity as AppCompatActivity).setSupportActionBar(binding?.toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding?.toolbar?.setNavigationOnClickListener(ConsentClickListener(this@QuickHelpFragment))

            // add child fragment
            replaceFragment(this@QuickHelpFragment, R.id.childListFragment, SupportPreferencesFragment(), false)
        }
    }
}
