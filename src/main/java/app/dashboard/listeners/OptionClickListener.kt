/*
 * One listener dispatches three click sites by the kind set in its public constructors. Kind 0
 * records a thumbs-down, submits session feedback at once with no repeat guard, and dismisses the
 * dialog. Kind 1 asks LocationListAdapter's favoriteListener to flip the row's favorite flag. Kind
 * 2 hands the row's AppInfo to AlreTiaAdapter's actionListener with true.
 */
package app.dashboard.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.locations.LocationListAdapter
import user.SessionRating
import app.alretia.AlreTiaAdapter
import com.gartedex.core.atom.bpc.AtomBPC
import api.response.AppInfo
import com.gartedex.ui.dashboard.ui.home.HomeFragment

class OptionClickListener private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : View.OnClickListener {

    constructor(rating: SessionRating, fragment: HomeFragment, dialog: AlertDialog) :
        this(0, rating, fragment, dialog)

    constructor(favoriteViewHolder: LocationListAdapter.BindingViewHolder<*>, favoritesAdapter: LocationListAdapter<*>, viewHolder: RecyclerView.ViewHolder) :
        this(1, favoriteViewHolder, favoritesAdapter, viewHolder)

    constructor(viewHolder: AlreTiaAdapter.ItemHolder, alreTiaAdapter: AlreTiaAdapter, removeBtn: RecyclerView.ViewHolder) :
        this(2, viewHolder, alreTiaAdapter, removeBtn)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val rating = first as SessionRating
                val fragment = second as HomeFragment
                val dialog = third as AlertDialog
                rating.setThumbsUp(false)
                fragment.viewModel.submitSessionFeedback(rating)
                dialog.dismiss()
            }
            1 -> {
                val favoriteViewHolder = first as LocationListAdapter.BindingViewHolder<*>
                val favoritesAdapter = second as LocationListAdapter<*>
                val viewHolder = third as RecyclerView.ViewHolder
                // The holder's location is cast to AtomBPC.Location, so a null or any other type
                // throws.
                val favoriteView = favoriteViewHolder.location as AtomBPC.Location
                // The requested state is the inverse of the current one: a favorite row passes
                // false and a non-favorite row passes true; the adapter's listener decides what to
                // do with it.
                favoritesAdapter.favoriteListener.invoke(
                    favoriteView,
                    !favoriteView.favorite,
                    viewHolder.adapterPosition
                )
            }
            else -> {
                val viewHolder = first as AlreTiaAdapter.ItemHolder
                val alreTiaAdapter = second as AlreTiaAdapter
                val removeBtn = third as RecyclerView.ViewHolder
                val item: AppInfo = viewHolder.item!!
                // The position comes from removeBtn at click time, and item!! throws if the holder
                // has nothing bound.
                alreTiaAdapter.actionListener.invoke(item, true, removeBtn.adapterPosition)
            }
        }
    }
}
