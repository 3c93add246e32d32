/*
 * Shows a list of homepage items as rows inside a grouped RecyclerView. onCreateViewHolder
 * inflates one row layout per item. onBindViewHolder reads each item's link target to choose the
 * corner style, an override image and the button text, then passes them to the view holder's bind.
 * bind fills in the text, the image and the button. It chooses the image in a fixed order: the
 * override drawable first, then an HTTP URL loaded as an avatar, then a bundled drawable named by
 * the string. Clicking a whole row sends the bound item to the optional listener.
 */
package prilatia.net.optixapp.features.homepage.ui.adapters.sectionAdapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getColorCompat
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.image.loadAvatar
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class HomepageListSectionAdapterDelegate constructor(
    private val items: List<HomepageListItemUIModel>,
    val context: Context,
    val clickListener: GroupItemRecyclerView.OnGroupItemClickListener<HomepageListItemUIModel>?) : GroupItemRecyclerView.GroupAdapterDelegate() {

    class HomepageListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageCardView: CardView = itemView.findViewById(R.id.imageCardView)
        val imageView: ImageView = itemView.findImageView(R.id.logoImageView)
        val titleTextView: TextView = itemView.findTextView(R.id.nameTextView)
        val descTextView: TextView = itemView.findTextView(R.id.descTextView)
        private val linkTextView: TextView = itemView.findTextView(R.id.profileButtonTextView)
        private val linkButton: View = itemView.findViewById(R.id.profileButton)

        /**
         * Every view property set here is set on both branches, so a recycled holder keeps nothing
         * from the item it showed before.
         */
        fun bind(context: Context, item: HomepageListItemUIModel,
                 roundImage: Boolean,
                 overrideImage: Drawable? = null,
                 imagePlaceholderText : String?,
                 buttonText : String?,
                 clickListener: GroupItemRecyclerView.OnGroupItemClickListener<HomepageListItemUIModel>?) {

            titleTextView.text = item.title

            // A null or blank description hides the line entirely instead of showing empty text.
            if (item.description.isNullOrBlank()) {
                descTextView.visibility = View.GONE
            } else {
                descTextView.visibility = View.VISIBLE
                descTextView.text = item.description
            }

            // Round rows get 28 dp corners and all other rows get 12 dp. Elevation starts at 1 dp
            // each time and drops to 0 for override and bundled images.
            if (roundImage) {
                imageCardView.radius = AppUtil.dpToPixelFloat(28f)
            } else {
                imageCardView.radius = AppUtil.dpToPixelFloat(12f)
            }
            imageCardView.elevation = AppUtil.dpToPixelFloat(1f)

            val image = item.image
            // An override drawable wins over item.image, even when the image is a URL. It is drawn
            // on a white background.
            if (overrideImage != null) {
                imageView.setBackgroundColor(context.getColorCompat(R.color.white))
                imageView.setImageDrawable(overrideImage)
                imageCardView.elevation = 0f
            } else if (image.isHttpUrl()) {
                imageView.loadAvatar(image,  56, 0, imagePlaceholderText, null, "", true)
            } else {
                // A null or empty image still goes to loadAvatar, with an empty source and the
                // placeholder text.
                if (image.isNullOrEmpty()) {
                    imageView.loadAvatar("", 56, 0, imagePlaceholderText, null, "", true)
                } else {
                    // Non-URL images name a bundled drawable resource
                    var formattedImageSource = image.replace("-", "_")
                    // getIdentifier returns 0 when no drawable has that name. For example,
                    // "icon-star" is looked up as "icon_star".
                    var sourceDrawableResourceId = context.resources.getIdentifier(formattedImageSource, "drawable", context.packageName)
                    imageCardView.elevation = 0f
                    if (sourceDrawableResourceId > 0) {
                        imageView.setImageResource(sourceDrawableResourceId)
                    } else {
                        // Resource id 0 clears the image, so an unknown name shows nothing.
                        imageView.setImageResource(0)
                    }
                }
            }

            // A null or blank button text hides the whole button.
            if (buttonText.isNullOrBlank()) {
                linkButton.visibility = View.GONE
            } else {
                linkButton.visibility = View.VISIBLE
                linkTextView.text = buttonText
            }

            // The listener is set again on each bind, so a click always reports the item currently
            // shown.
            itemView.setOnClickListener {clickListener?.onItemClicked(item)}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_connect_profile, parent, false)
        return HomepageListItemViewHolder(view)
    }

    /**
     * payloads are ignored. The cast depends on onCreateViewHolder always creating
     * HomepageListItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val itemHolder = holder as HomepageListItemViewHolder
        val item = items[position]
        // Only "location/profile" rows get the 12 dp corners; every other target is round.
        val roundImage = item.linkTarget != "location/profile"
        // Message-host rows take their image from the selected venue location's host. If there is
        // no selected location or no host, the method returns before bind runs.
        if (item.linkTarget == "location/message-host") {
            val venueLocation = VenueLocation.getSelectedVenueLocation(context) ?: return
            val host = venueLocation.host ?: return
            // This writes to the item in the shared list, so the host image stays on the item
            // after this call.
            item.image = host.roundImage
            // If the host's photo is the default one, the contact-admin icon is shown instead.
            val imageOverride = if (User.isUsingDefaultPhoto(item.image)) context.getDrawable(R.drawable.icon_contact_admin) else null
            itemHolder.bind(context, items[position], roundImage, imageOverride, null, context.getString(R.string.MessageAdmin), clickListener)
        } else if (item.linkTarget == "location/profile") {
            // A profile row with a blank image falls back to the location icon.
            if (item.image.isNullOrBlank()) {
                val imageOverride = context.getDrawable(R.drawable.icon_location)
                itemHolder.bind(context, items[position], roundImage, imageOverride, null, null, clickListener)
            } else {
                itemHolder.bind(context, items[position], roundImage, null, null, null, clickListener)
            }
        } else {
            itemHolder.bind(context, items[position], roundImage, null, null, null, clickListener)
        }
    }

    /**
     * The count equals the list size, because onBindViewHolder indexes items directly by position.
     */
    override fun itemCount(): Int {
        return items.size
    }
}
