/*
 * Inflates the saved-email layout and wraps it in a ProgressLayoutBinding, acting as a
 * three-argument function of inflater, optional parent and attach flag that the base fragment
 * calls. The root ConstraintLayout fills both the root and content-layout slots, and the loading
 * progress bar must exist.
 */
package com.gartedex.ui.auth.signup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartedex.huawei.free.vpn.proxy.R
import app.databinding.ProgressLayoutBinding
import androidx.viewbinding.ViewBindings as ViewFinder

object BindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ProgressLayoutBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        boolean: Boolean
    ): ProgressLayoutBinding {
        val root =
            inflater.inflate(R.layout.fragment_saved_email, parent, false)
        // When the flag is true the parent must be non-null, or the forced unwrap throws.
        if (boolean) parent!!.addView(root)
        val constraintLayout = root as ConstraintLayout
        // If the layout lacks the loading view, inflation fails with an exception naming that
        // resource ID.
        val progressBar = ViewFinder.findChildViewById<ProgressBar>(
            root,
            R.id.loading
        ) as ProgressBar? ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.loading
                )
            )
        )
        return ProgressLayoutBinding(constraintLayout, constraintLayout, progressBar)
    }
}
