/*
 * Base fragment that inflates a view binding with the constructor's inflate function in
 * onCreateView and drops it in onDestroyView, so binding holds a value only between those calls.
 * Subclasses override progressBar and root to let setLoadingState show progress and toggle the
 * view tree through setViewsEnabled. In DashboardActivity, LocationsActivity and BririRaActivity
 * hosts, setLoadingState also passes the loading state to the drawer lock and dialog visibility.
 * Other helpers open URLs (as a QR code on television devices), navigate with a NavDirections
 * action, launch activities and broadcast a preference-clearing request.
 */
package app.dialog

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.analytics.DrawerLockListener
import app.background.isCurrentDestination
import app.background.openFragmentAndFinish
import app.background.openInBrowser
import views.setVisible
import com.gartedex.huawei.free.vpn.proxy.R
import app.ui.base.BaseActivity
import com.gartedex.ui.dashboard.DashboardActivity
import com.gartedex.ui.locations.LocationsActivity
import com.gartedex.ui.qr.QRCodeActivity
import com.gartedex.ui.settings.ui.advanced.bririra.BririRaActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class BaseFragment<viewBinding : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> viewBinding) : Fragment() {
    /**
     * Null outside the view lifecycle.
     */
    @JvmField var binding: viewBinding? = null

    fun getBinding() = binding

    open val progressBar: ProgressBar? = null
    open val root: ViewGroup? = null

    companion object {

        const val defaultValue: Int = 0
    }

    fun clearPreferences() {
        try {
            // Sends action_clear_preference through LocalBroadcastManager, so only receivers
            // registered in this process for that action react. Any exception, including the cast
            // failing when the fragment has no activity, is printed and swallowed.
            val intentToBroadcast = Intent()
            intentToBroadcast.action = "action_clear_preference"
            LocalBroadcastManager.getInstance(activity as Context).sendBroadcast(intentToBroadcast)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.also {
            MaterialAlertDialogBuilder(it).setCancelable(false).create()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container.
        binding = inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Recurses into child groups with exclude set to null, so only a direct child can be left out
     * of the enabled change, and an excluded view is still dimmed.
     */
    fun setViewsEnabled(enable: Boolean, parent: ViewGroup?, exclude: Int?) {
        parent?.childCount?.let { childCount ->
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val childView = parent.getChildAt(i)
                    if (childView?.id != exclude) {
                        childView?.isEnabled = enable
                    }
                    // Dim the left compound drawable of text views as well
                    if (childView is TextView) {
                        // Index 0 of compoundDrawables is the left drawable, and alpha 128 is
                        // roughly half of 255.
                        val drawable = childView.compoundDrawables[0]
                        if (drawable != null) {
                            if (enable) {
                                drawable.alpha = 255
                            } else {
                                drawable.alpha = 128
                            }
                        }
                    } else {
                        if (childView is ViewGroup) setViewsEnabled(enable, childView, null)
                        if (childView is ImageView) {
                            if (enable) {
                                childView.alpha = 1.0f
                            } else {
                                childView.alpha = 0.5f
                            }
                        }
                    }
                }
            }
        }
    }

    fun checkPermission(action: NavDirections, requestCode: Int) {
        // openFragmentAndFinish receives the action only when isCurrentDestination(requestCode)
        // returns true.
        if (isCurrentDestination(requestCode)) {
            NavHostFragment.findNavController(this)
            openFragmentAndFinish(action)
        }
    }

    fun EditText.setFocusBorder(focused: Boolean) {
        // Replaces any existing background with the focused or the light-grey bordered drawable.
        if (focused) background = ContextCompat.getDrawable(context, R.drawable.bg_bordered_focused) else background = ContextCompat.getDrawable(context, R.drawable.bg_bordered_light_grey)
    }

    fun setLoadingState(isLoading: Boolean, exclude: Int? = null) {
        // The host must be a BaseActivity. A detached fragment or any other host makes
        // this cast throw.
        val reportViewActivity = activity as BaseActivity
        // Only these three hosts get the drawer lock and dialog updates, and the
        // DrawerLockListener cast throws if such a host does not implement that interface.
        if (reportViewActivity is DashboardActivity || reportViewActivity is LocationsActivity || reportViewActivity is BririRaActivity) {
            (reportViewActivity as DrawerLockListener).onDrawerLockChanged(isLoading)
            reportViewActivity.setDialogVisible(!isLoading)
        }
        progressBar?.setVisible(!isLoading)

        setViewsEnabled(isLoading, root, exclude)
    }

    fun openUrl(url: String, bypassDefaults: Boolean = true) {
        activity?.let { activity ->
            val mode = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // On television UI mode the URL is handed to QRCodeActivity under both the data and
            // barCodeUrl keys. Nothing happens when the fragment has no activity.
            if (mode.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                val bundle = Bundle().apply {
                    putString("data", url)
                    putString("barCodeUrl", url)
                }
                Intent(activity, QRCodeActivity::class.java).apply {
                    putExtras(bundle)
                    activity.startActivity(this)
                }
            } else {
                activity.openInBrowser(url, bypassDefaults)
            }
        }
    }

    fun openActivity(c: Class<*>) {
        Intent(activity, c).also {
            startActivity(it)
        }
    }

    fun openActivityAndFinish(c: Class<*>, extras: Bundle? = null) {
        Intent(activity, c).also {
            // CLEAR_TASK together with NEW_TASK empties the current task, so the new activity
            // becomes its root and Back cannot return to earlier screens. The hosting activity is
            // then finished too.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            if (extras != null) it.putExtras(extras)
            startActivity(it)
            activity?.finish()
        }
    }
}
