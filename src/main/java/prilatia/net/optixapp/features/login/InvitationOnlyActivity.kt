package prilatia.net.optixapp.features.login

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Displayed once the user enters their email on the Login page but there is no account with that email address
 *
 * Tells the user that they need an invitation from the administrator to create an account
 */
class InvitationOnlyActivity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppComponent().inject(this)
        setContentView(R.layout.activity_invitation_only)
        // This screen is reached before sign-in, so the terms and conditions check is turned off
        // here.
        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar("")

        val detailTextView = findViewById<TextView>(R.id.detailTextView)

        // The text is only replaced when an "email" extra is present and non-null; otherwise the
        // layout's default message stays.
        if(intent.hasExtra("email") && !AppUtil.isNull(intent.getStringExtra("email"))) {
            detailTextView.text = "There is no account with the email ${intent.getStringExtra("email")}. Please contact the administrator and ask for an invitation."
        }
    }

    /**
     * The toolbar home arrow behaves like the system back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
