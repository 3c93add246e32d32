/*
 * Binds search results to plain rows that all share one click listener, set when each holder is
 * created. A row shows the title, a subtitle and an optional picture; a group's subtitle counts
 * its members, and any other row shows its description.
 */
package prilatia.net.optixapp.features.bookings.resource

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage

/**
 * Resources (and groups, with how many of them are free) as plain rows, for resource types
 * booked from a list.
 */
class ListViewListAdapter(
    private val context: Context,
    private val items: ArrayList<AvailableResourceListItem>,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<ListViewListAdapter.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(inflater.inflate(R.layout.list_item_resource_list, parent, false))
        holder.itemView.setOnClickListener(clickListener)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resource = items[position].availability
        holder.titleTextView.text = resource.title
        // Non-null only for groups, so a group always shows a count, zero included, and never its
        // description.
        val count = resource.workspaces?.size
        val subtitle = when {
            count != null -> context.resources.getQuantityString(R.plurals.resource_list_available_count, count, count)
            // Descriptions made only of spaces count as missing.
            !resource.description.isNullOrBlank() -> resource.description
            else -> null
        }
        holder.subtitleTextView.text = subtitle
        holder.subtitleTextView.visibility = if (subtitle == null) View.GONE else View.VISIBLE
        // Hides the divider under the last row only.
        holder.sectionBottomBorder.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        val url = resource.image?.medium
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            holder.imageView.visibility = View.VISIBLE
            // Medium size at 88 by 64 dp, converted to pixels; when the URL is missing or not
            // http(s) the picture is hidden, not replaced.
            loadImage(holder.imageView, url, AppUtil.dpToPixel(88f), AppUtil.dpToPixel(64f), false, true)
        } else {
            holder.imageView.visibility = View.GONE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
        val imageView: ImageView = itemView.findViewById(R.id.iconImageView)
        val sectionBottomBorder: View = itemView.findViewById(R.id.sectionBottomBorder)
    }
}
