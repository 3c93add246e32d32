/*
 * Waits for the venue to activate the member's account. Tapping the done button asks the plans
 * repository for the account's plans. A non-empty list finishes onboarding with the assets the
 * screen was started with; an empty list keeps the screen up with a "not yet" text so the user can
 * check again. Each request goes into one CompositeDisposable that is cleared in onDestroy.
 */
package prilatia.net.optixapp.features.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.features.login.LoginBaseActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.widgets.DoneButtonLayout
import javax.inject.Inject

/**
 * Shown while the venue has not activated the member yet. "Check again" looks for an active plan
 * on the account; once there is one the account counts as active and onboarding finishes.
 */
class OnboardingActivatingAccountActivity : LoginBaseActivity() {

    @Inject lateinit var plansRepository: PlansRepository

    /**
     * Null when the screen was started without assets, because getStartingIntent then adds no
     * extra.
     */
    private var onboardingAsset: OnBoardingAssets? = null
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_onboarding_activating_account)
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar("")
        loadVenueLogo(R.id.logoImageView)

        onboardingAsset = intent.getParcelableExtra(ON_BOARDING_ASSETS)
        findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener { checkActivation() }
        findViewById<TextView>(R.id.logoutTextView).setOnClickListener { logout() }
    }

    private fun checkActivation() {
        // The spinner is hidden on both success and failure, so every outcome of the request ends
        // the loading state.
        showLoadingScreen()
        disposable.add(
            plansRepository.getAccountPlans(true)
                .withDefaultThreading()
                .subscribe({ plans ->
                    hideLoadingScreen(false)
                    if (plans.isNotEmpty()) {
                        // Falls back to a default-constructed OnBoardingAssets when no assets were
                        // passed in.
                        OptixNavUtils.OnBoarding.onBoardingFinished(this, onboardingAsset ?: OnBoardingAssets())
                    } else {
                        findViewById<TextView>(R.id.descriptionTextView).text = getString(R.string.OnboardingActivatingAccount_not_yet)
                    }
                }, {
                    hideLoadingScreen(false)
                    // The dialog is only built while the activity is resumed; a failure that
                    // arrives while paused only hides the spinner.
                    if (isActivityResumed) ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok(), null, null)
                })
        )
    }

    override fun onDestroy() {
        // Clearing drops a pending plans request, so its callbacks cannot touch this destroyed
        // activity.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        const val ON_BOARDING_ASSETS = "on_boarding_assets"

        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            return Intent(context, OnboardingActivatingAccountActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra. Null assets are simply not
                // stored.
                onBoardingAssets?.let { putExtra(ON_BOARDING_ASSETS, it as Parcelable) }
            }
        }
    }
}
