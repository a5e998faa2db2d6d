/*
 * One View.OnClickListener serves three unrelated click sites, chosen by the kind that each public
 * constructor stores along with three untyped slots. Kind 0 records a thumbs-up and opens a
 * thank-you dialog whose Close button hands off to SubmitRatingClickListener, then dismisses the
 * calling dialog. Kind 1 forwards a location-list row tap to LocationListAdapter's
 * itemClickListener. Kind 2 forwards a search-result tap tagged ItemType.Search. Each branch casts
 * the slots back to the types its constructor took.
 */
package app.dashboard.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.locations.LocationListAdapter
import app.ui.locations.LocationSearchAdapter
import user.SessionRating
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.huawei.free.vpn.proxy.R
import com.gartedex.ui.dashboard.ui.home.HomeFragment

/**
 * The first, second and third slots hold the constructor arguments in the order that constructor
 * received them; only the private constructor can pair a kind with its slots, so the two stay in
 * step.
 */
class HomeActionClickListener private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : View.OnClickListener {

    constructor(rating: SessionRating, fragment: HomeFragment, dialog: AlertDialog) :
        this(0, rating, fragment, dialog)

    constructor(viewHolder: RecyclerView.ViewHolder, listAdapter: LocationListAdapter<*>, item: Any?) :
        this(1, viewHolder, listAdapter, item)

    constructor(adapter: LocationSearchAdapter, location: AtomBPC.Location, viewHolder: RecyclerView.ViewHolder) :
        this(2, adapter, location, viewHolder)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val rating = first as SessionRating
                val fragment = second as HomeFragment
                val dialog = third as AlertDialog
                rating.setThumbsUp(true)
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.thumbs_up_thank_you))
                    .setMessage(fragment.resources.getString(R.string.thumbs_up_feedback))
                    .setCancelable(false)
                    .setPositiveButton(
                        fragment.getString(R.string.close),
                        SubmitRatingClickListener(fragment, rating)
                    )
                    .create()
                    .show()
                dialog.dismiss()
            }
            1 -> {
                val viewHolder = first as RecyclerView.ViewHolder
                val listAdapter = second as LocationListAdapter<*>
                // View types map to item kinds: 1 gives Recent, 2 gives Favorite, and any other
                // value, for example 0, falls back to Location.
                val itemType = when (viewHolder.itemViewType) {
                    1 -> ItemType.Recent
                    2 -> ItemType.Favorite
                    else -> ItemType.Location
                }
                // The item slot is a nullable Any, so a null or non-Location item throws here when
                // the row is tapped.
                val location = third as AtomBPC.Location
                // adapterPosition is read at click time, so it reflects the row's current place
                // and can be RecyclerView.NO_POSITION (-1) while the layout is changing.
                listAdapter.itemClickListener.invoke(location, viewHolder.adapterPosition, itemType)
            }
            else -> {
                val adapter = first as LocationSearchAdapter
                val location = second as AtomBPC.Location
                val viewHolder = third as RecyclerView.ViewHolder
                // The search branch always reports ItemType.Search, whatever the holder's view
                // type.
                adapter.itemClickListener.invoke(location, viewHolder.adapterPosition, ItemType.Search)
            }
        }
    }
}
