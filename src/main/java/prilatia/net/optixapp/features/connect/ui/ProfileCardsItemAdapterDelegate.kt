/*
 * Supplies member cards to a GroupItemRecyclerView by inflating list_item_member_card rows and
 * filling them from a fixed list of ProfileItem objects, looked up by adapter position. The base
 * class drives the calls: it creates holders through onCreateViewHolder, gets the row count from
 * itemCount and fills each row in onBindViewHolder. The bind step replaces a blocked user's
 * details with a placeholder and passes taps to the optional click listener.
 */
package prilatia.net.optixapp.features.connect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.authUser.BlockedUsers
import prilatia.net.optixapp.features.homepage.model.ProfileItem
import prilatia.net.optixapp.features.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.isNotNull
import prilatia.net.optixapp.utilities.image.loadAvatar
import prilatia.net.optixapp.widgets.ProfileHeadImageView

/**
 * items is read by position on every bind, so the positions passed in must stay within the size
 * that itemCount reports from this same list.
 */
class ProfileCardsItemAdapterDelegate(val context: Context,
                                      val items: List<ProfileItem>,
                                      val clickListener: GroupItemRecyclerView.GroupItemClickListener?)
    : GroupItemRecyclerView.GroupAdapterDelegate() {

    /**
     * Built once from the constructor's context and reused for every row this delegate inflates.
     */
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false, so the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        val itemView = inflater.inflate(R.layout.list_item_member_card, parent, false)
        return ViewHolder(itemView)
    }

    override fun itemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = items[position]
        // The holder must be one made by this delegate's onCreateViewHolder, because the cast
        // fails for null or for any other holder type.
        val viewHolder = vh as ViewHolder

        item.member?.also { member ->
            // Check for a blocked member.
            if (BlockedUsers.isBlocked(member.userId)) {
                // For a blocked member, the name becomes a placeholder, the title is cleared and
                // the avatar gets an empty image URL in place of the stored one.
                viewHolder.nameTextView.text = "Blocked user"
                viewHolder.professionTextView.text = ""
                (viewHolder.profileImageView as ImageView).loadAvatar("", 80, member.userId, member.name, member.surname, isPerson = true) // No image.
            } else {
                viewHolder.nameTextView.text = member.fullName ?: ""
                viewHolder.professionTextView.text = member.title ?: ""
                (viewHolder.profileImageView as ImageView).loadAvatar(member.images.xlarge
                        ?: "", 80, member.userId, member.name, member.surname, isPerson = true) // The user's image.
            }
        }

        viewHolder.labelTextView.text = item.labelText ?: ""

        // INVISIBLE rather than GONE keeps the label's space in the layout when there is no label.
        if (item.labelText.isNotNull())
            viewHolder.labelTextView.visibility = View.VISIBLE
        else
            viewHolder.labelTextView.visibility = View.INVISIBLE

        // The listener is replaced on each bind so that a recycled card reports the item now bound
        // to it.
        viewHolder.itemView.setOnClickListener {
            clickListener?.onGroupItemClicked(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Presence drawing is switched off once, when the holder is created, because binding never
         * sets a presence state for cards.
         */
        val profileImageView = itemView.findViewById<ProfileHeadImageView>(R.id.profileImage).apply {
            drawPresenceState = false
        }
        val nameTextView = itemView.findTextView(R.id.nameTextView)
        val labelTextView = itemView.findTextView(R.id.labelTextView)
        val professionTextView = itemView.findTextView(R.id.professionTextView)
    }
}
