/*
 * Each call inflates a fresh chip with no parent, so the caller must add it to a layout; the item
 * is kept as the view's tag.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.CircleImageView

/**
 * Makes the chip that shows an invitee: avatar and name, or the email address when there is no
 * name.
 */
class ContactViewFactory(private val activity: Activity) {

    fun createView(item: ContactItem): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.chip_invitee, null)
        val name = AppUtil.formatUserName(item.firstname, item.lastname).trim()
        // The email address is shown when the trimmed formatted name is empty.
        view.findViewById<TextView>(R.id.titleTextView).text = if (name.isEmpty()) item.emailAddress else name
        val avatar = view.findViewById<CircleImageView>(R.id.avatarImageView)
        // With no image path the avatar is hidden rather than left blank.
        if (item.imagePath.isNullOrEmpty()) {
            avatar.visibility = View.GONE
        } else {
            item.setContactImage(activity, avatar)
        }
        view.tag = item
        return view
    }
}
