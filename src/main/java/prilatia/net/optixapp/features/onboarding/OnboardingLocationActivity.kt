/*
 * Onboarding screen that asks for location access and then routes the user onward. An optional
 * assets object arrives as an Intent extra and is passed unchanged to whichever screen comes next.
 * The main button moves through a chain of checks: missing location permission, then location
 * services switched off, then missing notification permission on Android 13+, and finally the
 * sections overview. The secondary text link skips location and goes to the notification screen.
 * The runtime permission answer comes back through onRequestPermissionsResult, which uses the
 * request code stored here.
 */
package prilatia.net.optixapp.features.onboarding

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents

class OnboardingLocationActivity : GenericActivity() {

    companion object {

        /**
         * Extra key shared by getStartingIntent when writing and onCreate when reading.
         */
        const val ON_BOARDING_ASSETS = "on_boarding_assets"

        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            // With null assets no extra is added, and onCreate then leaves onboardingAsset null,
            // so null is forwarded to the next screens.
            return Intent(context, OnboardingLocationActivity::class.java).apply {
                onBoardingAssets?.let {
                    // The cast selects the putExtra(String, Parcelable) overload.
                    putExtra(ON_BOARDING_ASSETS, it as Parcelable)
                }
            }
        }
    }

    private var onboardingAsset: OnBoardingAssets? = null
    /**
     * Request code sent at requestPermissions and matched in onRequestPermissionsResult.
     */
    private val FINE_LOCATION_CODE = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppComponent().inject(this)

        setContentView(R.layout.activity_onboarding_location)
        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar("")

        val extras = intent.extras
        // Without the key, onboardingAsset stays null.
        if (extras != null && extras.containsKey(OnboardingLocationActivity.ON_BOARDING_ASSETS)) {
            onboardingAsset = extras.get(OnboardingLocationActivity.ON_BOARDING_ASSETS) as OnBoardingAssets
        }

        findViewById<Button>(R.id.locationButton).setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_LOCATION_SCREEN_USE_LOCATION_CONFIRM_PRESSED)
            // When fine location is already granted but this check still fails, the inner if is
            // false. No dialog is shown, and the tap only logs the two events.
            if (!DeviceMetrics.checkAllLocationPermission(this)) {
                AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_LOCATION_SCREEN_PERMISSION_ASKED)
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), FINE_LOCATION_CODE)
                }
            } else if (!APIAuthService.isLocationEnabled(this)) {
                // Opens the system location settings. The user comes back here and must tap again
                // to continue.
                startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // TIRAMISU is API 33, where POST_NOTIFICATIONS is a runtime permission. On older
                // versions this branch never runs.
                OptixNavUtils.OnBoarding.openOnBoardingNotification(this, onboardingAsset)
            } else {
                // Reached only when location permission, location services and (on API 33+)
                // notifications all pass.
                OptixNavUtils.OnBoarding.openOnBoardingSectionsOverviewPage(this, onboardingAsset)
            }
        }

        findViewById<TextView>(R.id.manualTextView).setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_LOCATION_SCREEN_NO_LOCATION_CONFIRM_PRESSED)
            // Goes to the notification screen whatever the location permission or setting state
            // is.
            OptixNavUtils.OnBoarding.openOnBoardingNotification(this, onboardingAsset)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like the back button.
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode) {
            FINE_LOCATION_CODE -> {
                // The result arrays can be empty when the permission interaction is cancelled. In
                // that case nothing happens and the user stays on this screen.
                if (grantResults.isNotEmpty()) {
                    // Only one permission is requested, so index 0 is its result.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_LOCATION_SCREEN_PERMISSION_ALLOWED)
                        OptixNavUtils.OnBoarding.openOnBoardingNotification(this, onboardingAsset)
                    } else {
                        AmplitudeAnalytics.trackEvent(this, LogEvents.ONBOARDING_LOCATION_SCREEN_PERMISSION_DENIED)
                        // The user stays on this screen and can tap the button again to be asked
                        // once more.
                        Toast.makeText(this, "Please grant location permission.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
