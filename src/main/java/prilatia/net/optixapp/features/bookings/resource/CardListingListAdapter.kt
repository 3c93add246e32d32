/*
 * Binds search results to card rows and routes their touches back to the host. Each holder is
 * wired once when created: the row click listener, the fixed image size, and timeline listeners
 * that report taps and horizontal scrolls through AdapterCallback. Each bind then fills the card
 * from items and gives its timeline a fresh HorizontalTimeLineAdapter built from the resource,
 * startTime and duration. A bind carrying a LikePayload stops after the favourite icon and leaves
 * text, image and timeline as they were.
 */
package prilatia.net.optixapp.features.bookings.resource

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.image.loadImage

/**
 * Resources as cards: a picture, the name and capacity, a favourite toggle and a timeline of the
 * day's free and taken quarter hours. The timelines of all cards scroll together.
 */
class CardListingListAdapter(
    private val context: Context,
    private val items: ArrayList<AvailableResourceListItem>,
    private val clickListener: View.OnClickListener,
    private val startTime: Int,
    private val duration: Int,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val callback: AdapterCallback
) : RecyclerView.Adapter<CardListingListAdapter.CardViewHolder>() {

    /**
     * Implemented by the host; the adapter changes no favourite flag itself and only reports
     * touches and scrolls.
     */
    interface AdapterCallback {
        fun onFavoriteStatusChanged(position: Int, favorite: Boolean)
        /**
         * The first argument receives the timeline's horizontal scroll delta dx from the holder's
         * scroll listener.
         */
        fun onScrollChange(position: Int, view: CardViewHolder)
        fun onClick(view: CardViewHolder)
    }

    /**
     * Rebinds only the favourite toggle of a card.
     */
    class LikePayload

    private val inflater = LayoutInflater.from(context)

    /**
     * Builds a new list on each call, in adapter order.
     */
    fun getResources(): List<ResourceAvailability> = items.map { it.availability }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // Listeners and size set here stay with the holder for its life, so binds need not repeat
        // them.
        val holder = CardViewHolder(inflater.inflate(R.layout.list_item_resource_card, parent, false))
        holder.itemView.setOnClickListener(clickListener)
        holder.imageView.layoutParams = holder.imageView.layoutParams.apply {
            width = imageWidth
            height = imageHeight
        }
        return holder
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // An empty payload list means a full bind.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int, payloads: MutableList<Any>) {
        val resource = items[position].availability
        // The icon is set before the payload check, so both full and partial binds refresh it.
        bindFavorite(holder, resource)
        if (payloads.any { it is LikePayload }) return

        holder.titleTextView.text = resource.title
        val capacity = resource.capacity
        // A capacity that is null, zero or negative hides the line; 4 shows the plural text for 4.
        if (capacity != null && capacity > 0) {
            holder.subtitleTextView.visibility = View.VISIBLE
            holder.subtitleTextView.text = context.resources.getQuantityString(R.plurals.resource_card_capacity, capacity, capacity)
        } else {
            holder.subtitleTextView.visibility = View.GONE
        }
        val url = resource.image?.large
        // Only http and https URLs are loaded; null, empty or any other scheme shows the
        // placeholder.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            loadImage(holder.imageView, url, imageWidth, imageHeight, true, true)
        } else {
            holder.imageView.setImageResource(R.drawable.image_placeholder_resource)
        }

        holder.favoriteImageView.setOnClickListener {
            // Read at click time, not at bind time, since rows may have moved; NO_POSITION, for a
            // row on its way out, is ignored.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                // Sends the opposite of the current flag; the icon changes only when the host
                // rebinds the row.
                callback.onFavoriteStatusChanged(adapterPosition, !items[adapterPosition].availability.isFavorite)
            }
        }

        val timeline = holder.getTimelineRecyclerView()
        // A new timeline adapter on each bind, so a recycled holder never shows the previous
        // resource's times.
        timeline.adapter = HorizontalTimeLineAdapter(context, resource, object : HorizontalTimeLineAdapter.AdapterCallback {
            override fun onClick() {
                // A tap on the timeline goes through the card's own click listener, as a tap on
                // the card.
                holder.itemView.performClick()
            }

            override fun widthMultiplier(multiplier: Int, itemCount: Int) {}
        }, startTime, duration)
    }

    private fun bindFavorite(holder: CardViewHolder, resource: ResourceAvailability) {
        holder.favoriteImageView.setImageResource(if (resource.isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.resourceImageView)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val favoriteImageView: ImageView = itemView.findViewById(R.id.favoriteImageView)
        private val timelineRecyclerView: RecyclerView = itemView.findViewById(R.id.timelineRecyclerView)

        init {
            // Set once per holder; recycled holders keep this layout manager.
            timelineRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            timelineRecyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Reports every touch start on the timeline; returning false leaves the touch
                    // to the timeline, so it still scrolls.
                    if (e.action == MotionEvent.ACTION_DOWN) callback.onClick(this@CardViewHolder)
                    return false
                }
            })
            timelineRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // onScrolled also fires for scrolls made from code, such as scrollBy, so a
                    // host that moves other timelines in answer gets called back for those as
                    // well.
                    callback.onScrollChange(dx, this@CardViewHolder)
                }
            })
        }

        fun getTimelineRecyclerView(): RecyclerView = timelineRecyclerView
    }
}
