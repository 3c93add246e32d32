/*
 * Binds a home page group's bookings into booking cards, as a delegate the group view uses for the
 * count, holder creation and binding. Each bind picks one of two looks. One is a full-width
 * backdrop image with white text and no respond button. The other is a plain card with black text
 * and a respond button that opens the booking screen through OptixNavUtils. Taps on the whole card
 * go to the optional typed click listener with the BookingItem.
 */
package prilatia.net.optixapp.features.homepage.ui.adapters.groupItemAdapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.features.homepage.model.BookingItem
import prilatia.net.optixapp.features.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.image.InitialAvatarImage
import prilatia.net.optixapp.utilities.image.loadImage

class BookingGroupItemAdapterDelegate(val activity: Activity, private val items: List<BookingItem>, val clickListener: GroupItemRecyclerView.OnGroupItemClickListener<BookingItem>?) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun itemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder = BookingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_booking, parent, false))
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        holder as BookingViewHolder
        val item = items[position]
        val context = holder.itemView.context
        val booking = item.booking
        holder.nameText.text = booking.wsName
        holder.descText.text = booking.bookingTitle
        holder.labelText.text = booking.getBookingTimeString(context)
        // The layout is emptied before the avatar list is added because holders are reused.
        // Without this, avatar lists from earlier bookings would pile up in the same layout.
        holder.userListLayout.removeAllViews()
        holder.userListLayout.addView(InitialAvatarImage.getUserAvatarListLayout(context, booking, 0f, 40f, 8f, 0f))
        val ownerUserId = APIAuthService.getUserId(context)
        // The backdrop look applies when isNotPendingOwner is false, or when the booking's userId
        // equals the signed-in user id from APIAuthService. Otherwise the card shows the respond
        // button.
        if (!item.booking.isNotPendingOwner || item.booking.userId == ownerUserId) {
            holder.respondButton.visibility = View.GONE

            // The listener is removed as well as hidden, because a reused holder may still carry
            // the listener from a respond-style bind.
            holder.respondButton.setOnClickListener(null)

            val layoutParams = holder.mainImage.layoutParams

            // The image fills the screen width at 234dp tall, and these same numbers are passed to
            // loadImage below.
            layoutParams.width = AppUtil.getScreenWidth(context)
            layoutParams.height = AppUtil.dpToPixel(234f)

            holder.mainImage.layoutParams = layoutParams

            booking.wsImageUrl.let {
                // This is the same URL check as the article cards: only non-empty http or https
                // strings other than the literal "null" are loaded.
                if (!it.isNullOrEmpty() && it != "null" && (it.startsWith("http://") || it.startsWith("https://"))) {
                    loadImage(holder.mainImage, it, layoutParams.width, layoutParams.height, false, true)
                }
            }

            holder.backDrop.visibility = View.VISIBLE

            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.respondButton.visibility = View.VISIBLE
            holder.respondButton.setOnClickListener {
                OptixNavUtils.Bookings.showBooking(activity, item.booking, false)
            }

            // Clears any backdrop image left from a previous bind, since this look shows no image.
            holder.mainImage.setImageBitmap(null)

            holder.backDrop.visibility = View.GONE

            // Both branches set the respond button, the backdrop and all three text colours, so a
            // reused holder does not keep the other look's settings.
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.descText.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
        }
        holder.itemView.setOnClickListener {
            clickListener?.onItemClicked(item)
        }
    }

    class BookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findTextView(R.id.titleTextView)
        val descText: TextView = itemView.findTextView(R.id.descTextView)
        val labelText: TextView = itemView.findTextView(R.id.labelTextView)
        val mainImage: ImageView = itemView.findViewById(R.id.backdropImageView)
        val backDrop: View = itemView.findViewById(R.id.backDrop)
        val userListLayout: RelativeLayout = itemView.findViewById(R.id.userListLayout)
        val respondButton: View = itemView.findViewById(R.id.respondButton)
    }
}
