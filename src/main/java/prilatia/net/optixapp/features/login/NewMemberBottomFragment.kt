/*
 * Bottom sheet that shows the entered email address and offers three choices: continue the login
 * with it, open the invited-member sheet, or go back to use a different address. The email reaches
 * the sheet through the bundle that newInstance builds under the key "email". It is formatted into
 * the detail text, and both buttons call back into the hosting LoginEmailActivity before the sheet
 * dismisses itself.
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

class NewMemberBottomFragment : ScrollableBottomFragment() {

    /**  Optix new member email */
    private var email: String = ""

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Log the modal event to Amplitude
        context?.let {
            // Logged on every onCreateView, so a recreated view, for example after a configuration
            // change, logs the event again.
            AmplitudeAnalytics.trackEvent(it, LogEvents.NEW_MEMBER_MODAL_REGISTERED)
        }

        val v: View = inflater.inflate(R.layout.fragment_new_login, container, false)

        /** Get sent email address and display it in text view */
        email = arguments?.getString("email") ?: ""

        val detailTextView = v.findTextView(R.id.detailTextView)
        var detailText = getString(R.string.new_member_bottom_email_address)
        // The string resource is expected to hold a format placeholder for the email, which
        // becomes empty when the argument is missing.
        detailText = detailText.format(email)
        detailTextView.text = detailText

        /** Continues the login from LoginEmailActivity */
        val registerButton = v.findViewById<Button>(R.id.registerButton)
        registerButton.setOnClickListener {
            // The cast throws if any activity other than LoginEmailActivity hosts the sheet; when
            // no activity is attached, the callback is skipped.
            activity?.let {
                (it as LoginEmailActivity).loginFromNewMemberBottomFragment()
            }
            // The sheet is dismissed after the activity callback has run, whether or not an
            // activity was present.
            dismiss()
        }

        /** Opens the invited member bottom sheet */
        val invitedButton = v.findViewById<Button>(R.id.invitedButton)
        invitedButton.setOnClickListener {
            activity?.let {
                (it as LoginEmailActivity).openNewMemberInvitedBottomFragment()
            }
            dismiss()
        }

        val exitTextView = v.findTextView(R.id.exitTextView)
        // The exit text only dismisses the sheet and makes no activity callback, so the user stays
        // on the email screen.
        exitTextView.text = getString(R.string.new_member_bottom_use_different_email_address)
        exitTextView.setOnClickListener {
            dismiss()
        }

        return v
    }

    companion object {
        /**
         * Static function that returns a new instance of this fragment.
         *
         * @return A new instance of fragment NewMemberBottomFragment.
         */
        @JvmStatic
        fun newInstance(email: String): NewMemberBottomFragment {
            val args = Bundle()
            // The key must match the one read in onCreateView, or the sheet shows an empty
            // address.
            args.putString("email", email)
            val fragment = NewMemberBottomFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
