/*
 * Renders one titled group of locations as a section inside a sectioned list. It has a header row
 * showing sectionTitle and one row_location row per Location. The base SectionItem creates header
 * and item holders through the create methods and fills them through the bind methods. Each item
 * bind stores its Location on the holder and wires the favorite, details and row click listeners
 * to this section and that holder. LocationViewHolder holds all the row's view lookups and is
 * shared with RecentAdapter.
 */
package app.ui.locations

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.token.ActionClickListener as TokenActionClickListener
import app.dashboard.listeners.HomeItemClickListener
import app.ui.sections.SectionConfig
import app.ui.sections.SectionItem
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.gartedex.core.atom.bpc.AtomBPC.Location
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.huawei.free.vpn.proxy.R
import java.util.Locale

/**
 * locations is read by position at bind time, so changing the list without refreshing the section
 * can bind stale or out-of-range positions.
 */
class LocationSectionAdapter(
    private val activity: Activity?,
    private val sectionTitle: String?,
    val locations: ArrayList<Location>,
    val itemClickListener: (Location, Int, ItemType) -> Unit,
    val favoriteListener: (Location, Boolean, Int) -> Unit
) : SectionItem(
    SectionConfig.builder()
        .itemLayout(R.layout.row_location)
        .headerLayout(R.layout.row_section)
        .build()
) {

    override fun getItemCount() = locations.size

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return SectionViewHolder(view)
    }

    override fun createItemViewHolder(view: View): RecyclerView.ViewHolder {
        return LocationViewHolder(view)
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // A null holder is skipped; a non-null holder of any other class fails the cast.
        holder?.let {
            holder as SectionViewHolder
            holder.sectionText.text = sectionTitle
        }
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder?.let {
            val location = locations[position]
            holder as LocationViewHolder
            holder.nameText.text = location.displayName
            val code = location.code.lowercase(Locale.ROOT)
            // The flag is resolved by resource name, for example "FR" becomes ic_rounded_fr. The
            // US flag is used when the lookup throws or the activity is null.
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
            holder.flagImage.setBackgroundResource(flagId ?: R.drawable.ic_rounded_us)
            holder.pingText.isVisible = location.ping
            holder.p2pText.isVisible = location.isP2pEnabled
            holder.quantumText.isVisible = location.isQuantumResistant
            // A latency of 0 or Integer.MAX_VALUE means there is no ping result, so the no-ping
            // text is shown instead of the number.
            if (location.latency == Integer.MAX_VALUE || location.latency == 0)
                holder.pingText.text = activity?.getString(R.string.no_ping_found)
            else
                holder.pingText.text = activity?.getString(R.string.txt_ping, location.latency)
            // The details button is hidden only when isCitiesAvailable is false. Otherwise it
            // opens that location's details through the token click listener.
            if (location.isCitiesAvailable == false)
                holder.detailsButton.isVisible = false
            else {
                holder.detailsButton.isVisible = true
                holder.detailsButton.setOnClickListener(TokenActionClickListener(location))
            }
            // The holder keeps the Location so listeners holding it can read what the row
            // currently shows.
            holder.location = location
            val itemType: ItemType = ItemType.Location
            val resId: Int = if (location.favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite
            holder.favoriteIcon.setImageDrawable(
                ContextCompat.getDrawable(holder.favoriteButton.context, resId)
            )
            // The favorite toggle gets this section, the location and the holder so it can refresh
            // the right row.
            holder.favoriteButton.setOnClickListener(
                ActionClickListener(
                        this, location, holder
                )
            )
            holder.itemView.setOnClickListener(
                HomeItemClickListener(this, location, holder)
            )
        }
    }

    /**
     * The views are looked up once per holder, when it is created. The layout must therefore
     * contain every id below, including in RecentAdapter, which reuses this class.
     */
    open class LocationViewHolder(
        val rootView: View
    ) : RecyclerView.ViewHolder(rootView) {
        val foreground: View = rootView.findViewById(R.id.view_foreground)
        val detailsButton: MaterialCardView = rootView.findViewById(R.id.btn_details)
        val p2pText: TextView = rootView.findViewById(R.id.txt_p2p)
        val quantumText: TextView = rootView.findViewById(R.id.txt_quantum)
        val flagImage: ImageView = rootView.findViewById(R.id.img_flag)
        val nameText: TextView = rootView.findViewById(R.id.txt_name)
        val pingText: TextView = rootView.findViewById(R.id.txt_ping)
        val favoriteButton: MaterialCardView = rootView.findViewById(R.id.btn_favorite)
        val favoriteIcon: AppCompatImageView = rootView.findViewById(R.id.fav)
        var location: Location? = null

    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var sectionText: TextView = view.findViewById(R.id.txt_section)

    }
}
