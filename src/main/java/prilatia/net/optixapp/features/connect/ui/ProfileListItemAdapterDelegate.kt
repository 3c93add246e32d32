/*
 * Supplies connect-profile rows to a GroupItemRecyclerView by inflating list_item_connect_profile
 * and filling each row from a fixed list of ProfileItem objects. onBindViewHolder picks a member
 * or an organization binder from the item's type string and then sets the tap handler. Both
 * binders follow the same steps: they show placeholder details for blocked users or teams, load an
 * avatar or logo at size 56 and collapse the description when it is blank.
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
import prilatia.net.optixapp.features.teams.BlockedTeams
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.unsupported
import prilatia.net.optixapp.utilities.image.loadAvatar

class ProfileListItemAdapterDelegate(val context: Context,
                                     val items: List<ProfileItem>,
                                     val clickListener: GroupItemRecyclerView.GroupItemClickListener?)
    : GroupItemRecyclerView.GroupAdapterDelegate() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.list_item_connect_profile, parent, false)
        return ViewHolder(itemView)
    }

    override fun itemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = items[position]
        // The cast succeeds only for a holder made by this delegate's onCreateViewHolder, so a
        // null or foreign holder fails here.
        val viewHolder = vh as ViewHolder

        // Only the exact strings "member" and "organization" are bound, and any other type value
        // is passed to unsupported.
        when (item.type) {
            "member" -> bindMember(item, viewHolder)
            "organization" -> bindOrganization(item, viewHolder)
            else -> unsupported("Unsupported profile list item type.")
        }

        // Replaced on every bind so that a recycled row reports the item now bound to it.
        viewHolder.itemView.setOnClickListener {
            clickListener?.onGroupItemClicked(item)
        }
    }

    /**
     * Fills the row from item.member, and does nothing to the views if member is null.
     */
    private fun bindMember(item: ProfileItem, vh: ViewHolder) {
        item.member?.also { member ->
            // Check for a blocked member.
            if (BlockedUsers.isBlocked(member.userId)) {
                vh.nameTextView.text = "Blocked user"
                vh.descTextView.text = ""
                // A blocked member's avatar gets a null image, and the title is cleared so the
                // check below hides it.
                vh.logoImageView.loadAvatar(null, 56, member.userId, member.name, member.surname, isPerson = true) // No image.
            } else {
                vh.nameTextView.text = member.fullName
                vh.descTextView.text = member.title
                vh.logoImageView.loadAvatar(member.images.xlarge
                        ?: "", 56, member.userId, member.name, member.surname, isPerson = true) // The user's image.
            }

            // Hide the description view if blank.
            if (vh.descTextView.text.isNullOrBlank()) {
                vh.descTextView.visibility = View.GONE
            } else {
                vh.descTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the row from item.organization, and does nothing to the views if organization is null.
     */
    private fun bindOrganization(item: ProfileItem, vh: ViewHolder) {
        item.organization?.also { organization ->
            // Check for a blocked team.
            if (BlockedTeams.isBlocked(organization.organizationId)) {
                // A blocked team keeps its profile text as the description; only the name and the
                // logo are replaced.
                vh.nameTextView.text = "Blocked team"
                vh.descTextView.text = organization.profile
                // Organizations pass an empty surname and leave isPerson at its default, unlike
                // members.
                vh.logoImageView.loadAvatar(null, 56, organization.organizationId, organization.name, "") // No image.
            } else {
                vh.nameTextView.text = organization.name
                vh.descTextView.text = organization.profile
                vh.logoImageView.loadAvatar(organization.logo, 56, organization.organizationId, organization.name, "") // Logo image.
            }

            // Hide the description view if blank.
            if (vh.descTextView.text.isNullOrBlank()) {
                vh.descTextView.visibility = View.GONE
            } else {
                vh.descTextView.visibility = View.VISIBLE
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Declared as ImageView, so loadAvatar is called on it directly, without the cast that the
         * other delegates need.
         */
        val logoImageView: ImageView = itemView.findViewById(R.id.logoImageView)
        val nameTextView = itemView.findTextView(R.id.nameTextView)
        val descTextView = itemView.findTextView(R.id.descTextView)
    }
}
