/*
 * Binds every item to a row whose kind is fixed by the adapter's itemType rather than by the item
 * itself, so all rows share one layout and view type. For section types each item must be a
 * String, and for every other type a Location. onCreateViewHolder picks a holder class from the
 * view type. onBindViewHolder then fills the row through bindLocation, adds the extra buttons for
 * recent and favorite rows, and attaches a click listener to every non-section row. bindLocation
 * stores the Location on the holder so the click listeners can read it later.
 */
package app.ui.locations

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.token.DispatchClickListener
import app.dashboard.listeners.HomeActionClickListener
import app.dashboard.listeners.OptionClickListener
import app.databinding.AbstractServerItemBinding
import androidx.core.view.isVisible
import com.gartedex.core.atom.bpc.AtomBPC.Location
import com.gartedex.core.atom.bpc.AtomBPC.LocationType.Country
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.huawei.free.vpn.proxy.R
import java.util.Locale

/**
 * Its items list is public and mutable. Callers that replace or edit it must notify the adapter
 * themselves, because nothing here does.
 */
class LocationListAdapter<T>(
    private val activity: Activity?,
    private val itemType: ItemType,
    var items: ArrayList<T>,
    val itemClickListener: (Location, Int, ItemType) -> Unit,
    val favoriteListener: (Location, Boolean, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * The position is ignored, so one adapter never mixes view types. For example, with
     * ItemType.Recent every row is TYPE_RECENT. SmartConnect, Search, Location and any other type
     * all fall back to the plain location row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemType) {
            is ItemType.Section -> TYPE_SECTION
            is ItemType.Recent -> TYPE_RECENT
            is ItemType.Favorite -> TYPE_FAVORITE
            is ItemType.SmartConnect -> TYPE_LOCATION
            is ItemType.Search -> TYPE_LOCATION
            is ItemType.Location -> TYPE_LOCATION
            else -> TYPE_LOCATION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is cast later according to the view type, so a list whose element type does not
        // match itemType fails with a ClassCastException at bind time.
        val item = items[position]
            when (holder.itemViewType) {
                TYPE_SECTION -> {
                    holder as SectionViewHolder
                    holder.sectionText.text = item as String
                }
                TYPE_RECENT -> {
                    val h=bindLocation(holder,item)
                    h.binding.btnFavorite.isVisible = true
                    h.binding.btnDetails.isVisible = true
                }
                TYPE_FAVORITE -> {
                    val h=bindLocation(holder, item)
                    h.binding.btnFavorite.isVisible = true
                    h.binding.btnDetails.isVisible = true
                    // The Location comes from the holder, where bindLocation has just stored it.
                    val location = h.location as Location
                    val resId: Int = if (location.favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite
                        h.binding.fav.setImageDrawable(
                            ContextCompat.getDrawable(h.binding.btnFavorite.context, resId)
                        )
                    // This replaces the OptionClickListener that bindLocation attached, so
                    // favorite rows use their own toggle handling.
                    h.binding.btnFavorite.setOnClickListener(FavoriteClickListener(h, this,holder))
                }
                TYPE_LOCATION -> {
                    bindLocation(holder, item)
                }
            }

        // Section headers are not clickable; every other row forwards taps with its item.
        if (holder.itemViewType != TYPE_SECTION) {
            holder.itemView.setOnClickListener(HomeActionClickListener(holder,this@LocationListAdapter, item))
        }
    }

    /**
     * Used by every non-section type. It returns the holder so callers can adjust the shared row
     * after the common binding.
     */
    fun bindLocation(holder: RecyclerView.ViewHolder, item: Any?): BindingViewHolder<Any> {
        val location = item as Location
        holder as BindingViewHolder<Any>
        holder.binding.txtName.text = location.displayName
        val code = location.code.lowercase(Locale.ROOT)
        // The flag drawable is looked up by name, so code "DE" resolves to ic_rounded_de. The US
        // flag is used if the lookup throws, and also when the activity is null, which makes the
        // lookup result null.
        val flagId = try {
            activity?.resources?.getIdentifier(
                "ic_rounded_${code}",
                "drawable",
                activity.packageName
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            R.drawable.ic_rounded_us
        }
        holder.binding.imgFlag.setBackgroundResource(flagId ?: R.drawable.ic_rounded_us)
        // Details visibility is set here only for the Location type. For other types it keeps the
        // value set by the caller or left from a recycled row.
        if (itemType is ItemType.Location)
                holder.binding.btnDetails.isVisible = location.locationType is Country
        holder.binding.txtPing.isVisible = location.ping
        holder.binding.txtP2p.isVisible = location.isP2pEnabled
        holder.binding.txtQuantum.isVisible = location.isQuantumResistant
        // A latency of 0 or Integer.MAX_VALUE means no measurement. Any other value, such as 45,
        // is formatted into txt_ping.
        if (location.latency == Integer.MAX_VALUE || location.latency == 0)
            holder.binding.txtPing.text = activity?.getString(R.string.no_ping_found)
        else
            holder.binding.txtPing.text = activity?.getString(R.string.txt_ping, location.latency)
        holder.binding.btnDetails.setOnClickListener(DispatchClickListener(location))
        val resId: Int = if (location.favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite
            holder.binding.fav.setImageDrawable(
                ContextCompat.getDrawable(holder.binding.btnFavorite.context, resId)
            )
        holder.binding.btnFavorite.setOnClickListener(OptionClickListener(holder,this, holder))
        location.favorite
        // Kept on the holder so the click listeners can recover the bound Location.
        holder.location = location
        // Applies the binding immediately so a recycled row shows the new data before it is drawn.
        holder.binding.executePendingBindings()
        return holder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AbstractServerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        // Section rows use their own layout, so the item binding inflated above is not used for
        // them.
        if (viewType == TYPE_SECTION) {
            return SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_section, parent, false))
        }

        return when (viewType) {
            TYPE_RECENT -> RecentViewHolder<Any>(binding)
            TYPE_FAVORITE -> FavoriteViewHolder<Any>(binding)
            TYPE_LOCATION -> BindingViewHolder<Any>(binding)
            else -> BindingViewHolder<Any>(binding)
        }
    }

    class FavoriteViewHolder<T>(binding: AbstractServerItemBinding) : BindingViewHolder<T>(binding)

    class RecentViewHolder<T>(binding: AbstractServerItemBinding) : BindingViewHolder<T>(binding)

    /**
     * This is the shared holder for all location rows; the subclasses only give recent and
     * favorite rows distinct types.
     */
    open class BindingViewHolder<T>(val binding: AbstractServerItemBinding) : RecyclerView.ViewHolder(binding.root ) {
        var location: T? =  null
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sectionText: TextView = view.findViewById(R.id.txt_section)

    }

    /**
     * These values double as RecyclerView view types and must stay distinct.
     */
    companion object {
        const val TYPE_SECTION = 0
        const val TYPE_RECENT = 1
        const val TYPE_FAVORITE = 2
        const val TYPE_LOCATION = 3
    }

}
