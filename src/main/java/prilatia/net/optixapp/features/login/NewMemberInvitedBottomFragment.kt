/*
 * Bottom sheet for an invited member that shows the entered email in two formatted texts. The user
 * can close the sheet or continue the login with that address. The email comes from the bundle
 * that newInstance builds under the key "email". Continuing calls back into the hosting
 * LoginEmailActivity, the same way the other new-member sheet does.
 */
package prilatia.net.optixapp.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.widgets.bottomSheets.ScrollableBottomFragment

class NewMemberInvitedBottomFragment : ScrollableBottomFragment() {

    /**  Optix new member email */
    private var email: String = ""

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Log the modal event to Amplitude
        context?.let {
            // Logged on each onCreateView, so a recreated view logs the event again.
            AmplitudeAnalytics.trackEvent(it, LogEvents.NEW_MEMBER_MODAL_INVITED)
        }

        val v: View = inflater.inflate(R.layout.fragment_new_login_invited, container, false)

        /** Get sent email address and display it in text view */
        email = arguments?.getString("email") ?: ""

        val detailTextView = v.findTextView(R.id.detailTextView)
        var detailText = getString(R.string.new_member_invited_different_email)
        // The resource's placeholder is filled with the email, or with an empty string when the
        // argument is absent.
        detailText = detailText.format(email)
        detailTextView.text = detailText

        /** Closes the bottom sheet */
        val exitButton = v.findViewById<Button>(R.id.exitButton)
        exitButton.setOnClickListener {
            // Closing only dismisses the sheet, with no activity callback.
            dismiss()
        }

        val registerTextView = v.findTextView(R.id.registerTextView)
        var registerText = getString(R.string.new_member_invited_register_email)
        // The register text carries the email as well, so the user sees which address the login
        // will continue with.
        registerText = registerText.format(email)
        registerTextView.text = registerText
        registerTextView.setOnClickListener {
            // Continue the login from LoginEmailActivity
            activity?.let {
                (it as LoginEmailActivity).loginFromNewMemberBottomFragment()
            }
            dismiss()
        }

        return v
    }

    companion object {

        /**
         * Static function that returns a new instance of this fragment.
         * @return A new instance of fragment NewMemberInvitedBottomFragment.
         */
        @JvmStatic
        fun newInstance(email: String): NewMemberInvitedBottomFragment {
            val args = Bundle()
            // Must use the same key that onCreateView reads back.
            args.putString("email", email)
            val fragment = NewMemberInvitedBottomFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
