/*
 * Shows the recent-locations section: a titled header, one row_location row per recent Location,
 * and an empty-state row when there are none. The header, empty and item holders are created and
 * bound through the SectionItem callbacks. The item binding mirrors LocationSectionAdapter but
 * depends on the selected protocol, and it sends row taps to RatingOrLocationClickListener. Each
 * bind stores its Location on the holder for that listener.
 */
package app.ui.locations

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.listeners.RatingOrLocationClickListener
import app.ui.sections.EmptySectionViewHolder
import app.ui.sections.SectionConfig
import app.ui.sections.SectionItem
import androidx.core.view.isVisible
import com.gartedex.core.atom.bpc.AtomBPC.Location
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.huawei.free.vpn.proxy.R
import java.util.Locale

/**
 * selectedProtocol is fixed at construction, so a protocol change needs a new adapter for the
 * badges to update.
 */
class RecentAdapter(
    private val activity: Activity?,
    private val sectionTitle: String?,
    val locations: ArrayList<Location>,
    val itemClickListener: (Location, Int, ItemType) -> Unit,
    private val selectedProtocol: String,
) : SectionItem(
    SectionConfig.builder()
        .itemLayout(R.layout.row_location)
        .headerLayout(R.layout.row_section)
        .emptyLayout(R.layout.row_empty_section)
        .build()
) {

    override fun getItemCount() = locations.size

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return RecentSectionViewHolder(view)
    }

    override fun createEmptyViewHolder(view: View): RecyclerView.ViewHolder {
        return EmptySectionViewHolder(view)
    }

    override fun createItemViewHolder(view: View): RecyclerView.ViewHolder {
        return RecentLocationViewHolder(view)
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        holder?.let {
            holder as RecentSectionViewHolder
            holder.sectionText.text = sectionTitle
        }
    }

    /**
     * The empty row reuses the shared empty holder with recents-specific text.
     */
    override fun bindEmptyViewHolder(holder: RecyclerView.ViewHolder?) {
        holder?.let {
            holder as EmptySectionViewHolder
            holder.sectionText.text =
                activity?.getString(R.string.label_empty_recents)
        }
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder?.let {
            val location = locations[position]
            holder as RecentLocationViewHolder
            holder.nameText.text = location.displayName
            val code = location.code.lowercase(Locale.ROOT)
            // The flag is found by name, for example "JP" becomes ic_rounded_jp. The US flag is
            // used if the lookup throws or no activity is set.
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
            holder.favoriteButton.isVisible = true
            // When the protocol is "Proxy", the ping, P2P and quantum badges stay hidden whatever
            // the location supports.
            holder.pingText.isVisible = location.ping && selectedProtocol != "Proxy"
            holder.p2pText.isVisible = location.isP2pEnabled && selectedProtocol != "Proxy"
            holder.quantumText.isVisible = location.isQuantumResistant && selectedProtocol != "Proxy"
            // A latency of 0 or Integer.MAX_VALUE means no ping was measured; otherwise the value,
            // for example 80, fills txt_ping.
            if (location.latency == Integer.MAX_VALUE || location.latency == 0)
                holder.pingText.text = activity?.getString(R.string.no_ping_found)
            else
                holder.pingText.text = activity?.getString(R.string.txt_ping, location.latency)
            // Recent rows always show the favorite and details buttons, but only the row itself
            // gets a click listener here.
            holder.detailsButton.isVisible = true
            holder.location = location
            val itemType: ItemType = ItemType.Recent
            // Row taps go to RatingOrLocationClickListener with this section, the location and the
            // holder.
            holder.itemView.setOnClickListener(
                RatingOrLocationClickListener(this, location, holder)
            )
        }
    }

    class RecentSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var sectionText: TextView = view.findViewById(R.id.txt_section)

    }

    /**
     * Reuses LocationSectionAdapter's view lookups, since both sections inflate row_location.
     */
    class RecentLocationViewHolder(view: View) : LocationSectionAdapter.LocationViewHolder(view)
}
