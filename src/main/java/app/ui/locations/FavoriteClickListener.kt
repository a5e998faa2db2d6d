/*
 * Handles a tap on a row's favorite button: the adapter's favoriteListener gets the row's
 * location, its inverted favorite flag and the holder's adapter position at click time.
 */
package app.ui.locations

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gartedex.core.atom.bpc.AtomBPC

class FavoriteClickListener(
    val vh: LocationListAdapter.BindingViewHolder<*>,
    val cl: LocationListAdapter<*>,
    val viewHolder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val location = vh.location as AtomBPC.Location
        cl.favoriteListener.invoke(
            location,
            !location.favorite,
            viewHolder.adapterPosition
        )
    }
}
