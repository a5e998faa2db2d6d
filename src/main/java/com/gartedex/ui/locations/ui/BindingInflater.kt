/*
 * Inflates the locations fragment layout and wraps its required child views in a LocationsBinding.
 * If any child view is absent it throws straight away, naming that view. The layout is always
 * inflated unattached and is added to the container afterwards only when attachToParent is true.
 * The ConstraintLayout root is passed to the binding twice.
 */
package com.gartedex.ui.locations.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.LocationsBinding
import com.gartedex.huawei.free.vpn.proxy.R

object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> LocationsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LocationsBinding {
        // Passing false makes inflate return the layout root itself rather than the container.
        // When attachToParent is true the container must be non-null, or the !! throws.
        val file =
            inflater.inflate(R.layout.locations_fragment, container, false)
        if (attachToParent)
            container!!.addView(file)

        val btnRetry = file.findViewById<ImageButton>(R.id.btn_retry)
            ?: missing(file, R.id.btn_retry)
        // The root layout also serves as the content container
        val root = file as ConstraintLayout
        val loadingError = file.findViewById<TextView>(R.id.loading_error)
            ?: missing(file, R.id.loading_error)
        val progressBar = file.findViewById<ProgressBar>(R.id.progress_bar)
            ?: missing(file, R.id.progress_bar)
        val sectionedRecyclerView = file.findViewById<RecyclerView>(R.id.sectioned_recycler_view)
            ?: missing(file, R.id.sectioned_recycler_view)
        val swipeRefreshLayout = file.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            ?: missing(file, R.id.swipe_refresh_layout)

        return LocationsBinding(
            root,
            btnRetry,
            root,
            loadingError,
            progressBar,
            sectionedRecyclerView,
            swipeRefreshLayout
        )
    }

    /**
     * Returning Nothing lets each elvis branch type-check as the view type. It throws a
     * NullPointerException carrying the full resource name of the absent ID.
     */
    private fun missing(view: View, id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
