/*
 * Supplies small member thumbnails to a GroupItemRecyclerView by inflating list_item_member_thumb
 * and binding each ProfileItem, looked up by position, to an avatar, the member's initials and a
 * presence state. Unlike the card and list delegates, it does not check whether a user is blocked.
 * A tap first flags the item to show a bottom menu and then passes it to the optional click
 * listener.
 */
package prilatia.net.optixapp.features.connect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.homepage.model.ProfileItem
import prilatia.net.optixapp.features.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.image.loadAvatar
import prilatia.net.optixapp.widgets.ProfileHeadImageView

class ProfileThumbnailsItemAdapterDelegate(val context: Context,
                                           val items: List<ProfileItem>,
                                           val clickListener: GroupItemRecyclerView.GroupItemClickListener?)
    : GroupItemRecyclerView.GroupAdapterDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.list_item_member_thumb, parent, false)
        return ViewHolder(itemView)
    }

    override fun itemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = items[position]
        // The holder must come from this delegate's onCreateViewHolder, or the cast fails.
        val viewHolder = vh as ViewHolder

        // Shows fullInitial rather than the full name, and a null member leaves the text empty.
        viewHolder.nameTextView.text = item.member?.fullInitial ?: ""

        item.member?.also {
            (viewHolder.profileImageView as ImageView).loadAvatar(it.images.xlarge
                    ?: "", 56, it.userId, it.name, it.surname, isPerson = true) // The user's image.
        }

        // A missing member, presence or status falls back to "unknown", which, like any status not
        // listed, goes to setUnknownPresenceState; every branch calls a presence setter.
        when (item.member?.presence?.status ?: "unknown") {
            "in_location" -> {
                viewHolder.profileImageView.setInLocation(true, false)
            }
            "in_venue" -> {
                viewHolder.profileImageView.setInVenue(true, false)
            }
            "away" -> {
                viewHolder.profileImageView.setInVenue(false, false)
            }
            else -> viewHolder.profileImageView.setUnknownPresenceState()
        }

        viewHolder.itemView.setOnClickListener {
            // The flag is set on the shared item before the listener runs, so the listener sees
            // it, and it stays set on the item afterwards.
            item.showBottomMenu = true
            clickListener?.onGroupItemClicked(item)
        }
    }

    /**
     * Declared inner, so each holder keeps a reference to the delegate that created it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val profileImageView = itemView.findViewById<ProfileHeadImageView>(R.id.profileImage)
        val nameTextView = itemView.findTextView(R.id.nameTextView)
    }
}
