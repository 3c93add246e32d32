/*
 * Shows a server-supplied app-check message with a title, a body, an optional action button and an
 * optional cancel button, and logs what is shown and what the user does. getStartingIntent starts
 * this screen as the root of a fresh task with the info parcelled in. onCreate requires that info
 * and sends all of its fields as one analytics event. It then hides each view whose data is
 * missing. The action button takes the first case that matches: a link, then authentication, then
 * organization selection, then location selection. The dismissible flag controls both the cancel
 * button and the back behaviour.
 */
package prilatia.net.optixapp.activities.termsAndStatuses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents

class MobileAppCheckMessageActivity : GenericActivity() {

    companion object {
        fun getStartingIntent(context: Context, mobileAppCheckInfo: MobileAppCheckInfo): Intent {
            val intent = Intent(context, MobileAppCheckMessageActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity from the target task, so
            // this screen starts as its only activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("mobileAppCheckInfo", mobileAppCheckInfo)
            return intent
        }
    }

    /**
     * This is set in onCreate, which throws if the extra is absent.
     */
    private var mobileAppCheckInfo: MobileAppCheckInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_app_check)
        setupDefaultToolbar("")

        // Capture the incoming data
        mobileAppCheckInfo = intent.getParcelableExtra("mobileAppCheckInfo") ?: throw Exception("This page requires mobileAppCheckInfo")

        val titleTextView = findViewById<TextView>(R.id.app_check_title)
        val messageTextView = findViewById<TextView>(R.id.app_check_detail)
        val linkButton = findViewById<Button>(R.id.app_check_button)
        val cancelButton = findViewById<TextView>(R.id.app_check_cancel_button)

        // Each field is turned into a string, and absent values become empty strings, so every key
        // is present in the event.
        val logEventProperties = HashMap<String, String>()
        logEventProperties["title"] = mobileAppCheckInfo?.title ?: ""
        logEventProperties["message"] = mobileAppCheckInfo?.message ?: ""
        logEventProperties["messageScreen"] = mobileAppCheckInfo?.messageScreen?.toString() ?: ""
        logEventProperties["canvasUrl"] = mobileAppCheckInfo?.canvasUrl ?: ""
        logEventProperties["dismissible"] = mobileAppCheckInfo?.dismissible?.toString() ?: ""
        logEventProperties["linkTo"] = mobileAppCheckInfo?.linkTo ?: ""
        logEventProperties["linkText"] = mobileAppCheckInfo?.linkText ?: ""
        logEventProperties["doNotRepeatUntil"] = mobileAppCheckInfo?.doNotRepeatUntil?.toString() ?: ""
        logEventProperties["shouldAuthenticate"] = mobileAppCheckInfo?.shouldAuthenticate?.toString() ?: ""
        logEventProperties["shouldSelectOrganization"] = mobileAppCheckInfo?.shouldSelectOrganization?.toString() ?: ""
        logEventProperties["shouldSelectLocation"] = mobileAppCheckInfo?.shouldSelectLocation?.toString() ?: ""
        AmplitudeAnalytics.trackEvent(this, LogEvents.MOBILE_APP_CHECK_DATA, logEventProperties)

        // Setup title
        if (mobileAppCheckInfo?.title == null) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.text = mobileAppCheckInfo?.title
        }

        // Setup message
        if (mobileAppCheckInfo?.message == null) {
            messageTextView.visibility = View.GONE
        } else {
            messageTextView.text = mobileAppCheckInfo?.message
        }

        // Setup link button
        if (mobileAppCheckInfo?.linkTo != null && mobileAppCheckInfo?.linkText != null) {
            linkButton.text = mobileAppCheckInfo?.linkText
            linkButton.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.MOBILE_APP_CHECK_BUTTON_PRESSED)
                val isEmail = mobileAppCheckInfo?.linkTo?.contains("mailto:") ?: false
                val email = mobileAppCheckInfo?.linkTo?.removePrefix("mailto:") ?: ""
                if (isEmail && AppUtil.validateEmailStringPattern(email)) {
                    OptixNavUtils.openEmailIntent(this, email, null)
                } else {
                    OptixNavUtils.Misc.openCustomExtensions(this, mobileAppCheckInfo?.linkTo, mobileAppCheckInfo?.linkText)
                }
            }
        } else if (mobileAppCheckInfo?.shouldAuthenticate == true) {
            linkButton.text = "Continue"
            linkButton.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.MOBILE_APP_CHECK_BUTTON_PRESSED)
                logout()
            }
        } else if (mobileAppCheckInfo?.shouldSelectOrganization == true) {
            linkButton.text = "Continue"
            linkButton.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.MOBILE_APP_CHECK_BUTTON_PRESSED)
                OptixNavUtils.Login.showUserVenueList(this)
            }
        } else if (mobileAppCheckInfo?.shouldSelectLocation == true) {
            linkButton.text = "Continue"
            linkButton.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.MOBILE_APP_CHECK_BUTTON_PRESSED)
                OptixNavUtils.Login.showUserVenueList(this)
            }
        } else {
            linkButton.visibility = View.GONE
        }

        // Setup cancel button
        if (mobileAppCheckInfo?.dismissible == true) {
            cancelButton.setOnClickListener {
                onBackPressed()
            }
        } else {
            cancelButton.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        AmplitudeAnalytics.trackEvent(this, LogEvents.MOBILE_APP_CHECK_BACK_PRESSED)
        // A dismissible message is left by starting MainActivity as a new task root, which clears
        // this screen. Otherwise finish closes it. When the screen was launched through
        // getStartingIntent, no earlier screen is left beneath it.
        if (mobileAppCheckInfo?.dismissible == true) {
            // Clear this potentially modal page
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } else {
            finish()
        }
    }

}
