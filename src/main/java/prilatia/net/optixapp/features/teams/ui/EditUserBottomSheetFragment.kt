/*
 * newInstance packs the user's details into the fragment arguments. onCreateView reads them back
 * to fill the name, email and avatar, and to choose the admin button's label and action from the
 * team admin flag. Each action button reports through returnButton, which tells the host activity
 * and then closes the sheet; the cancel text only closes it.
 */
package prilatia.net.optixapp.features.teams.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.widgets.bottomSheets.ScrollableBottomFragment

/**
 * Bottom sheet for a team member: make or revoke admin, or remove from the team. The choice goes
 * to the host activity ([BottomSheetDialogFragmentInterface]).
 */
class EditUserBottomSheetFragment : ScrollableBottomFragment() {

    enum class ButtonClicked { SetAdminButton, SetRevokeAdminButton, DeleteButton }

    interface BottomSheetDialogFragmentInterface {
        fun onReturnButton(bottomSheetFragment: EditUserBottomSheetFragment, buttonClicked: ButtonClicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_user_bottom_sheet, container, false)
        // Throws if the fragment was not given arguments, so it must be built through newInstance.
        val args = requireArguments()
        val teamAdmin = args.getBoolean(TEAM_ADMIN)
        // Null or blank name parts are dropped before joining, so a first name "X" with no last
        // name shows "X" without a trailing space.
        view.findViewById<TextView>(R.id.nameTextView).text =
            listOf(args.getString(FIRSTNAME), args.getString(LASTNAME)).filter { !it.isNullOrBlank() }.joinToString(" ")
        view.findViewById<TextView>(R.id.emailTextView).text = args.getString(EMAIL)
        // The avatar is loaded only when an image path was given; otherwise the layout's image
        // stays.
        args.getString(IMAGE_PATH)?.let { view.findViewById<ImageView>(R.id.avatarImageView).loadImage(it, 128, 128, true, true) }

        val adminButton = view.findViewById<Button>(R.id.adminButton)
        // Admins get the revoke label and action, and everyone else gets the set-admin ones; both
        // are fixed from the flag read at creation.
        adminButton.setText(if (teamAdmin) R.string.EditUserBottomSheet_revoke_admin else R.string.EditUserBottomSheet_set_admin)
        adminButton.setOnClickListener {
            returnButton(if (teamAdmin) ButtonClicked.SetRevokeAdminButton else ButtonClicked.SetAdminButton)
        }
        view.findViewById<Button>(R.id.deleteButton).setOnClickListener { returnButton(ButtonClicked.DeleteButton) }
        view.findViewById<TextView>(R.id.cancelTextView).setOnClickListener { dismiss() }
        return view
    }

    /**
     * A host that does not implement the interface gets no callback, but the sheet still closes.
     */
    private fun returnButton(buttonClicked: ButtonClicked) {
        (activity as? BottomSheetDialogFragmentInterface)?.onReturnButton(this, buttonClicked)
        dismiss()
    }

    companion object {
        private const val USER_ID = "user_id"
        private const val FIRSTNAME = "firstname"
        private const val LASTNAME = "lastname"
        private const val EMAIL = "email"
        private const val TEAM_ADMIN = "team_admin"
        private const val IMAGE_PATH = "image_path"

        @JvmStatic
        fun newInstance(userId: Int, firstname: String?, lastname: String?, email: String?, teamAdmin: Boolean, imagePath: String?): EditUserBottomSheetFragment {
            val fragment = EditUserBottomSheetFragment()
            fragment.arguments = Bundle().apply {
                putInt(USER_ID, userId)
                putString(FIRSTNAME, firstname)
                putString(LASTNAME, lastname)
                putString(EMAIL, email)
                putBoolean(TEAM_ADMIN, teamAdmin)
                putString(IMAGE_PATH, imagePath)
            }
            return fragment
        }
    }
}
