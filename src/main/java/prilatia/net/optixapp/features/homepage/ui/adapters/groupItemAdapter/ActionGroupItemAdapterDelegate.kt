/*
 * Binds the home screen's action items into row views for a group RecyclerView. onCreateViewHolder
 * inflates one row layout, and ActionViewHolder looks up its image and title views once.
 * onBindViewHolder then fills those views from items by position and sets a click listener that
 * reports to clickListener. itemCount reads the size of the list passed in.
 */
package prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.homepage.model.ActionItem
import prilatia.net.optixapp.features.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.isHttpUrl

/**
 * The home screen's action buttons: an icon (a URL or the name of a drawable) over a title; a tap
 * follows the action's link.
 */
class ActionGroupItemAdapterDelegate(
    private val context: Context,
    private val items: List<ActionItem>,
    val clickListener: GroupItemRecyclerView.GroupItemClickListener?
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    /**
     * Rebinds an action whose check-in state changed.
     */
    class CheckInChangedPayload(val adapterPosition: Int)

    override fun itemCount(): Int = items.size

    /**
     * The row is inflated without attaching it to parent, because RecyclerView adds item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_action, parent, false))

    /**
     * payloads are ignored, so a CheckInChangedPayload update still rebinds the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val viewHolder = holder as ActionViewHolder
        val item = items[position]
        viewHolder.titleTextView.text = item.title
        val image = item.image
        // The URL test comes first, so web images never reach the drawable lookup. The last branch
        // clears the image so a recycled row does not keep the previous action's icon.
        when {
            image.isHttpUrl() -> loadImage(viewHolder.imageView, image, AppUtil.dpToPixel(32f), AppUtil.dpToPixel(32f), false, false)
            !image.isNullOrEmpty() -> {
                // A non-URL name such as "check-in" becomes "check_in" before the lookup;
                // getIdentifier returns 0 when no drawable has that name.
                val resource = context.resources.getIdentifier(image.replace("-", "_"), "drawable", context.packageName)
                viewHolder.imageView.setImageResource(resource)
            }
            else -> viewHolder.imageView.setImageDrawable(null)
        }
        // The listener is set on every bind because rows are recycled, and with no clickListener a
        // tap does nothing. An empty or null linkTarget reports the item itself; any other target
        // is sent as a deep link with the title, or an empty string if the title is null.
        viewHolder.itemView.setOnClickListener {
            val target = item.linkTarget
            if (target.isNullOrEmpty()) clickListener?.onGroupItemClicked(item)
            else clickListener?.onGroupDeepLinkClicked(target, item.title.orEmpty())
        }
    }

    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.actionImageView)
        val titleTextView: TextView = itemView.findTextView(R.id.titleTextView)
    }
}
