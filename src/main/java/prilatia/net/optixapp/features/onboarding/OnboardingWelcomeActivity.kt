/*
 * Greets the user by the venue's name and, on the done button, picks the next onboarding step.
 * Missing location access comes first, then a missing notification permission. Only when both are
 * in place is the welcome step recorded and the wizard advanced. Each route passes on the assets
 * that getStartingIntent put into the launch Intent.
 */
package prilatia.net.optixapp.features.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.features.login.LoginBaseActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * First onboarding page after login: welcomes the user to the venue, then asks for location and
 * notifications where still missing, or goes on to the onboarding requirements.
 */
class OnboardingWelcomeActivity : LoginBaseActivity() {

    /**
     * Null when no assets were passed in; the final step then uses a default OnBoardingAssets.
     */
    private var onboardingAsset: OnBoardingAssets? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_onboarding_welcome)
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar("")
        loadVenueLogo(R.id.logoImageView)

        onboardingAsset = intent.getParcelableExtra(ON_BOARDING_ASSETS)
        // An unknown organization yields an empty name in the title rather than a null.
        findViewById<TextView>(R.id.titleTextView).text =
            getString(R.string.OnboardingWelcome_title, APIVenueService.organization?.name ?: "")

        findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener { continueOnboarding() }
    }

    private fun continueOnboarding() {
        // Either a missing location permission or location being turned off routes to the location
        // page, before notifications are checked.
        if (!DeviceMetrics.checkAllLocationPermission(this) || !APIAuthService.isLocationEnabled(this)) {
            OptixNavUtils.OnBoarding.openOnBoardingLocation(this, onboardingAsset)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            OptixNavUtils.OnBoarding.openOnBoardingNotification(this, onboardingAsset)
        } else {
            // The welcome is only marked finished on this path, so the user returns here from the
            // permission pages until both are granted.
            PersistenceUtil.finishOnboardingWelcome(this)
            OptixNavUtils.OnBoarding.nextOnBoardingPage(this, OptixNavUtils.OnBoarding.WELCOME_COMPLETE, onboardingAsset ?: OnBoardingAssets())
        }
    }

    companion object {
        const val ON_BOARDING_ASSETS = "on_boarding_assets"

        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            return Intent(context, OnboardingWelcomeActivity::class.java).apply {
                // Assets are only stored when non-null, and the cast picks the Parcelable overload
                // of putExtra.
                onBoardingAssets?.let { putExtra(ON_BOARDING_ASSETS, it as Parcelable) }
            }
        }
    }
}
