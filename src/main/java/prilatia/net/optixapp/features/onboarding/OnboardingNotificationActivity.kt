/*
 * Runs the onboarding step where the user sets three push notification preferences. It fills them
 * in from the settings view model, saves them, and then moves on to the onboarding sections
 * overview. onCreate ties each switch to a status field, so the status fields follow the switches
 * and feed both analytics and the button label. The view model sends current values back through
 * triggerSettingSwitches, which sets the switches and so runs their listeners. Pressing confirm
 * first obtains the notification permission where the platform requires it, then
 * updateNotification sends three chained setting updates and navigates on success.
 */
package prilatia.net.optixapp.features.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.NotificationSettingItem.NotificationStatus
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.settings.SettingsLifecycle
import prilatia.net.optixapp.features.settings.SettingsViewModel
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Acts as the View for SettingsLifecycle, so the view model can push settings, loading state and
 * errors into this screen.
 */
class OnboardingNotificationActivity : GenericActivity(), SettingsLifecycle.View {

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * which ignores any other code.
     */
    private val NOTIFICATION_CODE = 4
    /**
     * Holds the subscription to the update chain started in updateNotification.
     */
    private val disposable = CompositeDisposable()
    /**
     * Onboarding assets from the launching intent, passed on unchanged to the overview page. It
     * stays null when the intent carries none.
     */
    private var onboardingAsset: OnBoardingAssets? = null

    private lateinit var viewModel: SettingsLifecycle.ViewModel
    private lateinit var cancellationPushNotificationSwitch: SwitchCompat
    private lateinit var bookingReminderPushNotificationSwitch: SwitchCompat
    private lateinit var postCommentedPushNotificationSwitch: SwitchCompat
    private lateinit var confirmButton: DoneButtonLayout

    /**
     * The status fields start OFF and only the switch listeners change them. updateNotification
     * and changeNextButtonTitle read these fields, not the switches.
     */
    private var cancellationPushNotificationSwitchStatus: NotificationStatus = NotificationStatus.OFF
    private var bookingReminderPushNotificationSwitchStatus: NotificationStatus = NotificationStatus.OFF
    private var postCommentedPushNotificationSwitchStatus: NotificationStatus = NotificationStatus.OFF

    companion object {
        const val ON_BOARDING_ASSETS = "on_boarding_assets"

        /**
         * Builds the launch intent. A null onBoardingAssets adds no extra, which onCreate then
         * reads back as no asset.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            return Intent(context, OnboardingNotificationActivity::class.java).also { intent ->
                onBoardingAssets?.let {
                    intent.putExtra(ON_BOARDING_ASSETS, it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the view model is built, because userRepository is lateinit
        // and is passed into it.
        getAppComponent().inject(this)

        setContentView(R.layout.activity_onboarding_notification)
        setAllowTermsAndConditionsCheck(false)
        setupDefaultToolbar("")

        // Attaching this activity to the view model makes its later callbacks
        // (triggerSettingSwitches, showRefreshing, showError) arrive here.
        viewModel = SettingsViewModel(PrilatiaApplication.instance(this), userRepository).also {
            it.onViewAttached(this)
        }

        // An asset is stored only when the key is present. Otherwise onboardingAsset keeps its
        // null default.
        intent.extras?.let {
            val asset = if (it.containsKey(ON_BOARDING_ASSETS))
                it.get(ON_BOARDING_ASSETS) as OnBoardingAssets
            else null
            asset?.let {
                this.onboardingAsset = it
            }
        }

        // Each cell holds its own titleTextView and switchButton, so both are looked up inside the
        // cell rather than on the activity.
        findViewById<ViewGroup>(R.id.bookingCancelledPushNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.bookingCancelledPushNotification)
            cancellationPushNotificationSwitch = this.findViewById(R.id.switchButton)
            // Every toggle, whether made by the user or by triggerSettingSwitches, sets the status
            // field before changeNextButtonTitle runs, so the label and analytics see the new
            // value.
            cancellationPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
                cancellationPushNotificationSwitchStatus = if (isChecked) NotificationStatus.ON else NotificationStatus.OFF
                changeNextButtonTitle()
            }
        }

        findViewById<ViewGroup>(R.id.bookingReminderPushNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.bookingReminderPushNotification)
            bookingReminderPushNotificationSwitch = this.findViewById(R.id.switchButton)
            bookingReminderPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
                bookingReminderPushNotificationSwitchStatus = if (isChecked) NotificationStatus.ON else NotificationStatus.OFF
                changeNextButtonTitle()
            }
        }

        findViewById<ViewGroup>(R.id.postCommentedPushNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.postCommentedPushNotification)
            postCommentedPushNotificationSwitch = this.findViewById(R.id.switchButton)
            postCommentedPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
                postCommentedPushNotificationSwitchStatus = if (isChecked) NotificationStatus.ON else NotificationStatus.OFF
                changeNextButtonTitle()
            }
        }

        confirmButton = findViewById(R.id.doneButton)
        confirmButton.showBlackLine(false)
        confirmButton.setPrimaryButtonClickListener {
            // From API 33, posting notifications needs a runtime grant. If it is missing, saving
            // waits for onRequestPermissionsResult; otherwise it starts at once. Older versions
            // skip the check.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        NOTIFICATION_CODE)
                } else {
                    showLoadingScreen()
                    updateNotification()
                }
            } else {
                showLoadingScreen()
                updateNotification()
            }
        }

        // Called last, so that all three switches and the confirm button are assigned before the
        // view model can call triggerSettingSwitches or showRefreshing.
        viewModel.getSettingsInfo(true)
    }

    /**
     * Logs the three chosen statuses as one confirm event, then saves them through the repository
     * chain below.
     */
    private fun updateNotification() {
        val params = HashMap<String, String>()
        params["cancellationStatus"] =
            cancellationPushNotificationSwitchStatus.toString()
        params["bookingReminderStatus"] = bookingReminderPushNotificationSwitchStatus.toString()
        params["postCommentedStatus"] =
            postCommentedPushNotificationSwitchStatus.toString()
        AmplitudeAnalytics.trackEvent(
            this,
            LogEvents.ONBOARDING_NOTIFICATIONS_CONFIRM_PRESSED,
            params)
        // Settings 23, 24 and 30 are updated one after another
        disposable.add(
            userRepository.updateNotificationSettings(23, cancellationPushNotificationSwitchStatus)
                .flatMap {
                    // Each flatMap starts the next update only after the previous one emits. A
                    // failure therefore skips the remaining updates and goes straight to the error
                    // callback.
                    userRepository.updateNotificationSettings(24, bookingReminderPushNotificationSwitchStatus)
                }
                .flatMap {
                    userRepository.updateNotificationSettings(30, postCommentedPushNotificationSwitchStatus)
                }
                .withDefaultThreading()
                .subscribe({ response ->
                    hideLoadingScreen(false)
                    // The onboarding welcome is marked finished only after all three updates
                    // succeed. On error only the loading screen is hidden, and the user stays here
                    // and can press confirm again.
                    PersistenceUtil.finishOnboardingWelcome(this)
                    OptixNavUtils.OnBoarding.openOnBoardingSectionsOverviewPage(this, onboardingAsset)
                }, { error ->
                    hideLoadingScreen(false)
                })
        )
    }

    /**
     * Called from every switch listener. It logs the current combination and relabels the confirm
     * button. For example, cancellation ON with the others OFF gives Allow notifications; the
     * label reads Set up notifications later only when all three are OFF.
     */
    private fun changeNextButtonTitle() {
        val params = HashMap<String, String>()
        params["cancellationStatus"] =
            cancellationPushNotificationSwitchStatus.toString()
        params["bookingReminderStatus"] = bookingReminderPushNotificationSwitchStatus.toString()
        params["postCommentedStatus"] =
            postCommentedPushNotificationSwitchStatus.toString()

        AmplitudeAnalytics.trackEvent(
            this,
            LogEvents.ONBOARDING_NOTIFICATIONS_ITEM_TOGGLED,
            params)

        confirmButton.setPrimaryActionButtonText(
            if (cancellationPushNotificationSwitchStatus != NotificationStatus.ON &&
                bookingReminderPushNotificationSwitchStatus != NotificationStatus.ON &&
                postCommentedPushNotificationSwitchStatus != NotificationStatus.ON) {
                "Set up notifications later"
            } else {
                "Allow notifications"
            }
        )
    }

    /**
     * A hidden setting leaves its switch visible but disabled. Assigning isChecked fires the
     * listener only when the value changes, which updates the status field, relabels the button
     * and logs a toggle event. Writing false onto an unchecked switch fires nothing.
     */
    override fun triggerSettingSwitches(settingsInfo: SettingsViewModel.SettingsInfo) {
        setNotificationSwitchEnabled(!settingsInfo.bookingCancellationPushHidden, cancellationPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.postCommentedPushHidden,
            postCommentedPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingReminderHidden, bookingReminderPushNotificationSwitch)

        cancellationPushNotificationSwitch.isChecked = settingsInfo.bookingCancellationPushNotification
        postCommentedPushNotificationSwitch.isChecked = settingsInfo.postCommentedPushNotification
        bookingReminderPushNotificationSwitch.isChecked = settingsInfo.bookingReminderPushNotification
    }

    /**
     * Dims a disabled switch to 0.7 alpha and restores full opacity when it is enabled.
     */
    private fun setNotificationSwitchEnabled(enabled: Boolean, switchCompat: SwitchCompat) {
        if (enabled) {
            switchCompat.alpha = 1f
        } else {
            switchCompat.alpha = 0.7f
        }
        switchCompat.isEnabled = enabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow acts like the back action.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The view model's loading state is shown on the confirm button itself, apart from the full
     * loading screen used while saving.
     */
    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) {
            confirmButton.showLoadingAnimation()
        } else {
            confirmButton.hideLoadingAnimation()
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            NOTIFICATION_CODE -> {
                // An empty result, as when the request is interrupted, does nothing, and the user
                // can press confirm again. A grant resumes the same save path the button takes
                // when permission is already held. A denial only shows a toast and saves nothing.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showLoadingScreen()
                        updateNotification()
                    } else {
                        Toast.makeText(this, "Please grant push notification permission.", Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> {
            }
        }

    }

}
