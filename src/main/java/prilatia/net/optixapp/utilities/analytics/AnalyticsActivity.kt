package prilatia.net.optixapp.utilities.analytics

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity

/**
 * This class will automatically log an AmplitudeAnalytics event when tied into an activity
 * simply extend this instead of AppCompatActivity and be sure to name the class appropriately.
 * The mechanism for sending out events is that the Activity names will be logged out of the app
 * whenever an Activity is resumed. If You want to specifically log out an event, use
 * AmplitudeAnalytics.trackEvent.
 */

abstract class AnalyticsActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        // The event name comes from the runtime subclass name, so renaming a subclass renames its
        // analytics event.
        val event = humanReadableClassName()
        AmplitudeAnalytics.trackActivityResumeEvent(this, event)
    }

    /**
     * This will convert class names of children of this class to human readable names with the following set up rules:
     * Anything with just "Activity" in the title gets set as "Screen" and anything with Fragment in the title just
     * get set as fragment so any naming convention should try and take this into consideration.
     * The camel case name is then split into space separated words.
     */
    private fun humanReadableClassName(): String {
        var name = javaClass.simpleName
        // Anonymous subclasses have an empty simple name and are logged with an empty event name.
        if (TextUtils.isEmpty(name)) {
            return ""
        }
        name = if (name.contains("Activity")) {
            name.replace("Activity", "Screen")
        } else {
            name
        }
        name = if (name.contains("Fragment")) {
            name.replace("Fragment", "Fragment")
        } else {
            name
        }
        // Splits at three boundaries: before a capitalized word that follows capitals, before a
        // capital that follows a non-capital, and between a letter and a non-letter.
        // "HTTPLoginActivity" becomes "HTTPLoginScreen", then "HTTP Login Screen".
        name = String.format(
            "%s|%s|%s",
            "(?<=[A-Z])(?=[A-Z][a-z])",
            "(?<=[^A-Z])(?=[A-Z])",
            "(?<=[A-Za-z])(?=[^A-Za-z])"
        ).toRegex().replace(name, " ")
        return name
    }
}
