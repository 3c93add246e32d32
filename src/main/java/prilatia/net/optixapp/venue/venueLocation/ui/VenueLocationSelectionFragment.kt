/*
 * Shows the switchable locations as a vertical list and forwards taps to
 * VenueLocationSelectionActivity. The fragment keeps the latest items in networkItems, so a list
 * that arrives before the view exists is shown by onCreateView. Items that arrive later go to
 * showVenueLocations, which installs a new NetworkAdapter. Each adapter holds the full list and a
 * filtered view of it, which searchFilter rebuilds.
 */
package prilatia.net.optixapp.venue.venueLocation.ui

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R

/**
 * The switchable locations as a list, filtered by the activity's search field.
 */
class VenueLocationSelectionFragment : Fragment() {

    lateinit var recyclerView: RecyclerView
    /**
     * The last list handed over, kept so onCreateView can bind it when the view is created after
     * the data.
     */
    private var networkItems = ArrayList<VenueLocationSelectionViewModel.NetworkItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_venue_location_selection, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = NetworkAdapter(networkItems)
        // The map button asks the activity to swap this fragment for the map one. If the fragment
        // sits in any other activity, the safe cast makes the tap do nothing.
        view.findViewById<View>(R.id.mapButton).setOnClickListener {
            (activity as? VenueLocationSelectionActivity)?.switchingFragment()
        }
        return view
    }

    fun showVenueLocations(items: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
        networkItems = items
        // This can be called before onCreateView has run; in that case only networkItems is
        // updated and the list is bound when the view is made.
        if (this::recyclerView.isInitialized) {
            // A fresh adapter replaces the old one, so any search filter previously applied is
            // dropped and all items show again.
            recyclerView.adapter = NetworkAdapter(items)
        }
    }

    inner class NetworkAdapter(private val allItems: List<VenueLocationSelectionViewModel.NetworkItem>) :
        RecyclerView.Adapter<NetworkAdapter.ViewHolder>() {

        private var items: List<VenueLocationSelectionViewModel.NetworkItem> = allItems

        /** Keeps the locations whose name, venue or address contain the text, ignoring case. */
        fun searchFilter(text: String) {
            val query = text.trim()
            // A blank or all-space query restores every item. Otherwise matching is
            // case-insensitive on name, venue name or address, and a null address never matches.
            // For example, " main " becomes "main" and matches an address "12 Main St".
            items = if (query.isEmpty()) allItems else allItems.filter {
                it.name.contains(query, true) || it.venueName.contains(query, true) || (it.address?.contains(query, true) ?: false)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_w_title_subtitle, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.titleTextView.text = item.name
            // The currently selected location is drawn in bold.
            holder.titleTextView.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
            // Locations without an address show their venue name instead. This covers every item
            // from other network venues, which carry a null address.
            holder.subtitleTextView.text = if (item.address.isNullOrBlank()) item.venueName else item.address
            // The tap passes all three identifiers, because the activity needs the venue and
            // organisation to switch venues as well as locations.
            holder.itemView.setOnClickListener {
                (activity as? VenueLocationSelectionActivity)?.selectedVenueLocation(item.venueId, item.orgUuid, item.locationId)
            }
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleTextView: TextView = view.findViewById(R.id.titleTextView)
            val subtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
        }
    }
}
