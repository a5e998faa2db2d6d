/*
 * One listener routes three click sites, selected by the kind that its public constructors store.
 * Kind 0 records a thumbs-up and submits session feedback through the fragment's view model at
 * most once per shared BooleanRef, then updates the included filter. Kind 1 reports a location row
 * to LocationAdapter's locationClickListener with true. Kind 2 reports a section row with
 * ItemType.Location.
 */
package app.dashboard.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.locations.LocationAdapter
import app.ui.locations.LocationSectionAdapter
import user.SessionRating
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.ui.dashboard.ui.home.HomeFragment
import kotlin.jvm.internal.Ref

class HomeItemClickListener private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : View.OnClickListener {

    constructor(rating: SessionRating, submitOnce: Ref.BooleanRef, fragment: HomeFragment) :
        this(0, rating, submitOnce, fragment)

    constructor(locationViewHolder: LocationAdapter.LocationViewHolder, locationsAdapter: LocationAdapter, viewHolder: RecyclerView.ViewHolder) :
        this(1, locationViewHolder, locationsAdapter, viewHolder)

    constructor(adapter: LocationSectionAdapter, location: AtomBPC.Location, viewHolder: LocationSectionAdapter.LocationViewHolder) :
        this(2, adapter, location, viewHolder)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val rating = first as SessionRating
                val submitOnce = second as Ref.BooleanRef
                val fragment = third as HomeFragment
                rating.setThumbsUp(true)
                // The flag is set only after submitting, so repeated taps on this listener send
                // feedback the first time only, while updateFilterIncluded below still runs on
                // every tap.
                if (!submitOnce.element) {
                    fragment.viewModel.submitSessionFeedback(rating)
                    submitOnce.element = true
                }
                fragment.viewModel.updateFilterIncluded(rating.isIncluded)
            }
            1 -> {
                val locationViewHolder = first as LocationAdapter.LocationViewHolder
                val locationsAdapter = second as LocationAdapter
                val viewHolder = third as RecyclerView.ViewHolder
                // Throws if the holder has no location bound when it is tapped.
                val location = locationViewHolder.location!!
                locationsAdapter.locationClickListener.invoke(location, true, viewHolder.adapterPosition)
            }
            else -> {
                val adapter = first as LocationSectionAdapter
                val location = second as AtomBPC.Location
                val viewHolder = third as LocationSectionAdapter.LocationViewHolder
                // The position comes from the section holder, read at click time, not from the
                // adapter's own indexing.
                adapter.itemClickListener.invoke(location, viewHolder.adapterPosition, ItemType.Location)
            }
        }
    }
}
