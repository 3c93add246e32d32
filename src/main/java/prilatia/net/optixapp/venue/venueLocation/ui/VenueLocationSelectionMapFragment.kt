/*
 * Shows the switchable locations on a Mapbox map with a horizontal row of cards beneath it. The
 * items live in networkItems, and showItems rebinds the cards and recentres the map whenever
 * either side becomes ready. It runs when the view is created, when the map style finishes
 * loading, and when new locations arrive, and any of these can come first. A card tap only moves
 * the camera. Its button hands the location to VenueLocationSelectionActivity to switch to it.
 */
package prilatia.net.optixapp.venue.venueLocation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import prilatia.net.optixapp.R

/**
 * The switchable locations on a map, with a card per location below it. Tapping a card centres
 * the map on the location; its button switches to it.
 */
class VenueLocationSelectionMapFragment : Fragment() {

    private var mapView: MapView? = null
    private var cardsView: RecyclerView? = null
    private var networkItems = ArrayList<VenueLocationSelectionViewModel.NetworkItem>()
    /**
     * A value of -1 means no start location was requested. No real locationId is expected to equal
     * it, so the selected location is used instead.
     */
    private var startLocationId = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_venue_location_selection_map, container, false)
        mapView = view.findViewById(R.id.mapView)
        // showItems runs again once the style has loaded, so centring is retried after the map is
        // able to draw.
        mapView?.getMapboxMap()?.loadStyleUri("mapbox://styles/mapbox/streets-v11") { showItems() }
        cardsView = view.findViewById<RecyclerView>(R.id.locationsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        view.findViewById<View>(R.id.listButton).setOnClickListener {
            (activity as? VenueLocationSelectionActivity)?.switchingFragment()
        }
        showItems()
        return view
    }

    /** Centres the map on this location once the locations are known. */
    fun showLocationOnStart(locationId: Int) {
        // This only stores the id. The camera moves on the next showItems, so it must be called
        // before the items or the view arrive to take effect then.
        startLocationId = locationId
    }

    fun showVenueLocations(items: ArrayList<VenueLocationSelectionViewModel.NetworkItem>) {
        networkItems = items
        showItems()
    }

    private fun showItems() {
        // Until onCreateView has run there is no card list. The items stay stored and are shown by
        // the call at the end of onCreateView.
        val cards = cardsView ?: return
        cards.adapter = CardAdapter(networkItems)
        // The start location is chosen in priority order: the requested id, then the selected
        // location, then the first item with a latitude. With no request and nothing selected, the
        // map centres on the first current-venue location that has coordinates.
        val start = networkItems.firstOrNull { it.locationId == startLocationId }
            ?: networkItems.firstOrNull { it.selected }
            ?: networkItems.firstOrNull { it.latitude != null }
        start?.let { centreOn(it) }
    }

    private fun centreOn(item: VenueLocationSelectionViewModel.NetworkItem) {
        // Items from other venues carry no coordinates, so tapping their cards leaves the camera
        // where it is.
        val latitude = item.latitude ?: return
        val longitude = item.longitude ?: return
        // Point.fromLngLat takes longitude first. The camera jumps without animation to a fixed
        // zoom of 14.
        mapView?.getMapboxMap()?.setCamera(
            CameraOptions.Builder().center(Point.fromLngLat(longitude, latitude)).zoom(14.0).build())
    }

    private inner class CardAdapter(private val items: List<VenueLocationSelectionViewModel.NetworkItem>) :
        RecyclerView.Adapter<CardAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_venue_location_card, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.titleTextView.text = item.name
            holder.subtitleTextView.text = if (item.address.isNullOrBlank()) item.venueName else item.address
            // Tapping the card body only recentres the map; switching happens only through
            // selectButton.
            holder.itemView.setOnClickListener { centreOn(item) }
            holder.selectButton.setOnClickListener {
                (activity as? VenueLocationSelectionActivity)?.selectedVenueLocation(item.venueId, item.orgUuid, item.locationId)
            }
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val titleTextView: TextView = view.findViewById(R.id.titleTextView)
            val subtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
            val selectButton: Button = view.findViewById(R.id.selectButton)
        }
    }
}
