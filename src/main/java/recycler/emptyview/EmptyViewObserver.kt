/*
 * Shows an empty view in place of a RecyclerView while its adapter has no items. Every change
 * callback funnels into onChanged, which adds or detaches the empty view in the container and
 * toggles the list's visibility.
 */
package recycler.emptyview

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class EmptyViewObserver(val recyclerView: RecyclerView, val emptyView: View, val container: FrameLayout) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        // With no adapter set, null == 0 is false, so the list counts as non-empty and stays
        // visible.
        val isEmpty = recyclerView.adapter?.itemCount == 0

        // Checking the parent keeps the view from being added twice. A second add would throw,
        // because a view can have only one parent.
        if (isEmpty && emptyView.parent == null) {
            container.addView(emptyView, WRAP_CONTENT, WRAP_CONTENT)
        }else if(emptyView.parent != null && !isEmpty){
            (emptyView.parent as FrameLayout).removeView(emptyView)
        }
        recyclerView.isVisible = !isEmpty

    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onItemRangeChanged(positionStart, itemCount)
        // The two-argument form already calls onChanged, so it runs twice here. The outcome is the same because
        // onChanged only reads current state.
        onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged()
    }
}
