/*
 * Shows an upgrade screen: getStartingIntent launches it as the only activity in a new task, and
 * its button logs an analytics event and then opens the app's store listing, first in the store
 * app and then on the web. Pressing back just finishes the screen.
 */
package prilatia.net.optixapp.activities.termsAndStatuses

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents

class UpgradePromptActivity : GenericActivity() {

    companion object {

        fun getStartingIntent(context: Context) : Intent {
            val intent = Intent(context, UpgradePromptActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task before
            // this one starts, so no earlier screen remains behind it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_prompt)
        setupDefaultToolbar("")
        findViewById<Button>(R.id.upgradeButton).setOnClickListener { openGooglePlayApp() }
    }

    override fun onBackPressed() {
        // Finishing here replaces the default back handling; with the task cleared, no earlier
        // activity of the task remains to return to.
        finish()
    }

    // Opens the store app, falling back to the store web page when no store app is installed
    private fun openGooglePlayApp() {
        // The event is logged before either launch, so it is recorded even if both launches fail.
        AmplitudeAnalytics.trackEvent(this, LogEvents.UPGRADE_PROMPT_OPEN_GOOGLE_PLAY_PAGE)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=prilatia.net.optixapp.examplevenue")))
        } catch (error: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught, so if nothing handles the web URL either,
            // that exception propagates.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=prilatia.net.optixapp.examplevenue")))
        }
    }
}
