/*
 * Supplies one section of a sectioned RecyclerView list: the SectionItem base is configured with
 * row, header and empty-section layouts, and this class reports the location count, creates a
 * holder for each view kind and fills it in the bind methods. Item rows show a location's name,
 * flag, favorite state, feature badges and ping text, and pass clicks to listener objects that
 * receive this adapter and the holder.
 */
package app.ui.locations

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.listeners.HomeItemClickListener
import app.dashboard.listeners.RatingOrLocationClickListener
import app.ui.sections.EmptySectionViewHolder
import app.ui.sections.SectionConfig
import app.ui.sections.SectionItem
import androidx.core.view.isVisible
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.huawei.free.vpn.proxy.R

/**
 * Badge visibility depends on selectedProtocol: only the exact, case-sensitive string "Proxy"
 * hides the ping, P2P and quantum badges on every row.
 */
class LocationAdapter(val activity: Activity?,
                      val sectionTitle: String?,
                      val locations: ArrayList<AtomBPC.Location>,
                      val itemClickListener: (AtomBPC.Location, Int, ItemType) -> Unit,
                      val locationClickListener: (AtomBPC.Location, Boolean, Int) -> Unit,
                      val selectedProtocol: String) : SectionItem(
        SectionConfig.builder()
                .itemLayout(R.layout.row_location)
                .headerLayout(R.layout.row_section)
                .emptyLayout(R.layout.row_empty_section)
                .build()
) {

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun createEmptyViewHolder(view: View): RecyclerView.ViewHolder {
        return EmptySectionViewHolder(view)
    }

    override fun createHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return SectionViewHolder(view)
    }

    override fun createItemViewHolder(view: View): RecyclerView.ViewHolder {
        return LocationViewHolder(view)
    }

    override fun bindEmptyViewHolder(holder: RecyclerView.ViewHolder?) {
        if (holder == null) return

        val emptyHolder = holder as EmptySectionViewHolder

        // With a null activity the text is set to null, leaving the empty row blank.
        emptyHolder.sectionText.text = activity?.getString(R.string.label_empty_favorite)
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        if (holder == null) return

        val sectionHolder = holder as SectionViewHolder
        sectionHolder.titleView.text = sectionTitle
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder == null) return
        // position indexes locations directly, so it must lie in 0 until locations.size.
        val data = locations[position]
        val locationHolder = holder as LocationViewHolder
        locationHolder.nameText.text = data.displayName
        var flagResId: Int? = null
        // The flag drawable name comes from the lowercased code, so code "DE" looks up
        // ic_rounded_de; the US flag is used when activity is null or the lookup throws.
        val lowerCaseCode: String = data.code.lowercase()
        try {
            flagResId = activity?.resources?.getIdentifier("ic_rounded_$lowerCaseCode", "drawable", activity.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            flagResId = R.drawable.ic_rounded_us
        }
        locationHolder.flagImage.setBackgroundResource(flagResId ?: R.drawable.ic_rounded_us)
        locationHolder.favoriteButton.isVisible = true
        val favoriteIcon = if (data.favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite
        locationHolder.favoriteIcon.setImageDrawable(
                ContextCompat.getDrawable(locationHolder.favoriteButton.context, favoriteIcon)
        )
        // Holders are recycled, so the favorite listener is replaced on each bind to point at the
        // current row.
        locationHolder.favoriteButton.setOnClickListener(HomeItemClickListener(locationHolder, this, holder))
        locationHolder.detailsButton.isVisible = false
        val isNotProxy = selectedProtocol != "Proxy"
        locationHolder.pingText.isVisible = data.ping && isNotProxy
        locationHolder.p2pText.isVisible = data.isP2pEnabled && isNotProxy
        locationHolder.quantumText.isVisible = data.isQuantumResistant && isNotProxy
        // Int.MAX_VALUE and 0 both mean no measured latency: latency 85 formats txt_ping with 85,
        // while 0 shows no_ping_found.
        if (data.latency != Int.MAX_VALUE && data.latency != 0) {
            locationHolder.pingText.text = activity?.getString(R.string.txt_ping, data.latency)
        } else {
            locationHolder.pingText.text = activity?.getString(R.string.no_ping_found)
        }
        // Stored on the holder so listeners given the holder can read the bound location when
        // clicked.
        locationHolder.location = data
        locationHolder.itemView.setOnClickListener(RatingOrLocationClickListener(this, data, locationHolder))
    }

    class LocationViewHolder(view: View) : LocationSectionAdapter.LocationViewHolder(view)

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = itemView.findViewById(R.id.txt_section)
    }
}
