/*
 * Base bottom-sheet dialog that creates its view binding with the constructor's inflate function
 * in onCreateView and releases it in onDestroyView. Subclasses override progressBar and root so
 * that setLoadingState can switch the progress bar's visibility and walk the view tree with
 * setViewsEnabled, which changes enabled state and dims icons and images. openQrOrBrowser shows a
 * URL as a QR code screen on television devices and in a browser elsewhere.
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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.background.openInBrowser
import views.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartedex.ui.qr.QRCodeActivity

open class BaseBottomSheet<viewBinding : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> viewBinding) : BottomSheetDialogFragment() {

    private var _binding: viewBinding? = null
    /**
     * Throws IllegalArgumentException with this message when read before onCreateView or after
     * onDestroyView.
     */
    protected val binding get() = requireNotNull(_binding) { "view binding is null" }

    fun setViewsEnabled(enable: Boolean, parent: ViewGroup?, exclude: Int?) {
        // Recurses through every descendant of parent. exclude is checked only against direct
        // children, because nested groups are walked with null. A null exclude matches no view,
        // since an Int id never equals null.
        parent?.childCount?.let { childCount ->
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val childView = parent.getChildAt(i)
                    if (childView?.id != exclude) {
                        childView?.isEnabled = enable
                    }
                    // Dim the left compound drawable of text views as well
                    if (childView is TextView) {
                        // Index 0 of compoundDrawables is the left drawable, and 128 is about half
                        // of the fully opaque 255; this dimming also reaches the excluded view.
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
                        // Image views go to half opacity while disabled, including an excluded
                        // one.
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

    fun openQrOrBrowser(url: String, bypassDefaults: Boolean = true) {
        activity?.let { activity ->
            val mode = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // In television UI mode the URL goes to QRCodeActivity under both the data and
            // barCodeUrl keys instead of a browser. Nothing happens when the sheet has no
            // activity.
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

    fun setLoadingState(isLoading: Boolean, exclude: Int? = null) {
        progressBar?.setVisible(!isLoading)
        setViewsEnabled(isLoading, root, exclude)
    }

    open val progressBar: ProgressBar? = null
    open val root: ViewGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog framework adds the returned root view itself.
        _binding = inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
