/*
 * Shows a searchable list of locations in a RecyclerView, each row bound with a name, a flag, ping
 * text and feature badges. A query runs through LocationFilter, which builds a narrowed list from
 * locations. publishResults then swaps that list into filteredLocations, reports whether it is
 * empty along with the query text, and redraws. Item count and binding read only
 * filteredLocations, so rows reflect a query only after the filter has published.
 */
package app.ui.locations

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractServerItemBinding
import app.dashboard.listeners.HomeActionClickListener
import androidx.core.view.isVisible
import bottomsheet.DispatchingClickListener
import com.gartedex.core.atom.bpc.AtomBPC
import com.gartedex.core.atom.bpc.AtomBPC.Location
import com.gartedex.core.data.inventory.ItemType
import com.gartedex.huawei.free.vpn.proxy.R

class LocationSearchAdapter(
        val activity: Activity?,
        val itemType: ItemType,
        var locations: ArrayList<Location>,
        val itemClickListener: (Location, Int, ItemType) -> Unit,
        val onSearchChanged: (emptyView: Boolean, text: String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {



    /**
     * Starts as the same list object as locations, and an empty query republishes that object.
     */
    var filteredLocations = locations


    /**
     * A new filter instance is created on every call.
     */
    override fun getFilter(): Filter {
        return LocationFilter()
    }


    inner class LocationFilter : Filter() {

        /**
         * Matching is a case-insensitive substring test. A country matches on display name or
         * code, and each nested city is tested on its own name and appended after its parent's
         * slot whether or not the parent matched. For example, the query "par" can yield a city
         * entry without its country.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()

            val result: ArrayList<Location>
            if (charString.isEmpty()) {
                result = locations
            } else {
                val filteredList = ArrayList<Location>()
                for (location in locations) {
                    if (location.displayName.lowercase().contains(charString.lowercase()) ||
                            location.code.lowercase().contains(charString.lowercase()))
                        filteredList.add(location)

                    // Cities are matched by name only
                    for (city in location.locations)
                        if (city.displayName.lowercase().contains(charString.lowercase()))
                            filteredList.add(city)
                }

                result = filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = result
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Replacing the list and then calling notifyDataSetChanged lets getItemCount and
            // binding see the new results together.
            filteredLocations = filterResults.values as ArrayList<Location>
            onSearchChanged.invoke(filteredLocations.isEmpty(), charSequence.toString())
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return filteredLocations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val location = filteredLocations[position]
        // Holders come only from onCreateViewHolder below, so this cast matches what was created
        // there.
        val vh = holder as LocationListAdapter.BindingViewHolder<Location>
        val binding = vh.binding

        binding.txtName.text = location.displayName

        // Builds the flag drawable name from the code, for example "DE" becomes "ic_rounded_de".
        // If the lookup throws, or the activity is null, the US flag is used.
        val code = location.code.lowercase()
        val resID = try {
            activity?.resources?.getIdentifier("ic_rounded_$code", "drawable", activity!!.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_rounded_us
        }

        binding.imgFlag.setBackgroundResource(resID ?: R.drawable.ic_rounded_us)

        // The favorite button is always hidden. With a Location item type, details show only for
        // countries, and they are hidden again below when no cities are available.
        binding.btnFavorite.isVisible = false
        if (itemType is ItemType.Location) {
            binding.btnDetails.isVisible = location.locationType is AtomBPC.LocationType.Country
        }

        binding.txtPing.isVisible = location.ping
        binding.txtP2p.isVisible = location.isP2pEnabled
        binding.txtQuantum.isVisible = location.isQuantumResistant

        // A latency of 0 or Int.MAX_VALUE shows the no-ping text; any other value fills the
        // txt_ping format.
        if (location.latency == Int.MAX_VALUE || location.latency == 0) {
            binding.txtPing.text = activity?.getString(R.string.no_ping_found)
        } else {
            binding.txtPing.text = activity?.getString(R.string.txt_ping, location.latency)
        }

        if (location.isCitiesAvailable) {
            binding.btnDetails.setOnClickListener( DispatchingClickListener(location))
        } else {
            binding.btnDetails.isVisible = false
        }

        vh.location = location
        binding.executePendingBindings()

        // The row click handler receives this adapter, the bound location and the holder.
        holder.itemView.setOnClickListener(HomeActionClickListener(this, location, holder))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = AbstractServerItemBinding.inflate(layoutInflater,
            parent,
            false)
        return LocationListAdapter.BindingViewHolder<Location>(itemBinding)
    }

    /**
     * Every position reports the same view type, matching the single layout inflated above.
     */
    override fun getItemViewType(position: Int): Int {
        return 3
    }

}
