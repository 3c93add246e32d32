/*
 * Builds the settings screen: onCreate labels each section and setting cell, hides cells whose app
 * features are off, and keeps a reference to every cell's switch. After attaching to its view
 * model, the activity shows a loading screen and asks for the settings. The view model answers
 * through triggerSettingSwitches, which enables or dims each switch, sets its checked state, then
 * attaches listeners that send each toggle back as a notification setting id with ON or OFF, or as
 * a directory listing flag. Errors arrive through showError, which offers a reload, and
 * onReturnText handles phone numbers typed into a text dialog.
 */
package prilatia.net.optixapp.features.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

/**
 * Acts as the view side of SettingsLifecycle and as the receiver for text typed into a
 * TextInputDialogFragment.
 */
class SettingsActivity : GenericActivity(), SettingsLifecycle.View, TextInputDialogFragment.TextInputDialogInterface {

    /**
     * Switch references start null and are filled in onCreate, including those in cells hidden by
     * feature flags, so the non-null assertions in triggerSettingSwitches and addSwitchListeners
     * hold once onCreate has run.
     */
    private var bookingConfirmationNotificationSwitch: SwitchCompat? = null
    private var bookingChangesNotificationSwitch: SwitchCompat? = null
    private var bookingCancellationNotificationSwitch: SwitchCompat? = null
    private var bookingCancellationPushNotificationSwitch: SwitchCompat? = null
    private var postCommentedPushNotificationSwitch: SwitchCompat? = null
    private var checkInConfirmationPushNotificationSwitch: SwitchCompat? = null
    private var bookingReminderPushNotificationSwitch: SwitchCompat? = null
    private var bookingEndingPushNotificationSwitch: SwitchCompat? = null
    private var feedPostPushNotificationSwitch: SwitchCompat? = null
    private var feedPostByUsersPushNotificationSwitch: SwitchCompat? = null
    private var bookingInvitationPushNotificationSwitch: SwitchCompat? = null
    private var listOnDirectorySwitch: SwitchCompat? = null

    /**
     * Filled by the app component's inject call in onCreate, and must be set before the view model
     * is built, since it is passed to the view model's constructor.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Assigned once in onCreate and used by every callback and listener after that.
     */
    private lateinit var viewModel: SettingsLifecycle.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place when the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setupDefaultToolbar("Settings")
        val context = this as Context
        // Injection has to happen here, before the next line reads userRepository; reading the
        // lateinit field earlier throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(context).inject(this)
        viewModel = SettingsViewModel(PrilatiaApplication.instance(context), userRepository)
        // Attached before getSettingsInfo is called at the end of onCreate, so that results and
        // errors have a view to report to.
        viewModel.onViewAttached(this)
        // The contact header is the first section, so its top border is hidden; the later section
        // headers turn their padding and border on instead.
        findViewById<ViewGroup>(R.id.contactSectionTitle).apply {
            findTextView(R.id.titleTextView).setText(R.string.contact_subtitle)
            findViewById<View>(R.id.sectionTopBorder).visibility = View.INVISIBLE
        }
        findViewById<ViewGroup>(R.id.pushNotificationSectionTitle).apply {
            findTextView(R.id.titleTextView).setText(R.string.pushNotification_subtitle)
            findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
            findViewById<View>(R.id.sectionTopBorder).visibility = View.VISIBLE
        }
        // Each cell in the layout reuses the same child ids (titleTextView, switchButton), so
        // lookups are made inside the cell's ViewGroup to reach that cell's own switch.
        findViewById<ViewGroup>(R.id.bookingCancelledPushNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.bookingCancelledPushNotification)
            findImageView(R.id.mainImageView).setBackgroundResource(R.drawable.ic_push_notifications)
            bookingCancellationPushNotificationSwitch = findViewById<SwitchCompat>(R.id.switchButton)
        }
        findViewById<ViewGroup>(R.id.bookingReminderPushNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.bookingReminderPushNotification)
            bookingReminderPushNotificationSwitch = findViewById<SwitchCompat>(R.id.switchButton)
        }
        // The three feed cells are looked up and their switches stored before the feature checks,
        // so the switches exist even when the cells end up hidden.
        val feedPostPushNotificationCell = findViewById<ViewGroup>(R.id.feedPostPushNotificationCell)
        val feedPostByUsersPushNotificationCell = findViewById<ViewGroup>(R.id.feedPostByUsersPushNotificationCell)
        val postCommentedPushNotificationCell = findViewById<ViewGroup>(R.id.postCommentedPushNotificationCell)
        feedPostPushNotificationSwitch = feedPostPushNotificationCell.findViewById<SwitchCompat>(R.id.switchButton)
        feedPostByUsersPushNotificationSwitch = feedPostByUsersPushNotificationCell.findViewById<SwitchCompat>(R.id.switchButton)
        postCommentedPushNotificationSwitch = postCommentedPushNotificationCell.findViewById<SwitchCompat>(R.id.switchButton)
        val features = Features.with(context)
        // Feed cells are shown only under feature.feed. Example: feed on, post_to_feed on,
        // comment_to_post off gives the feed post and user post cells visible and the commented
        // cell gone. With feed off, all three are gone whatever the other flags say.
        if (features.hasFeature("feature.feed")) {
            feedPostPushNotificationCell.apply {
                findTextView(R.id.titleTextView).setText(R.string.feedPostPushNotification)
                visibility = View.VISIBLE
            }
            // If post_to_feed is off, this cell gets no title here and its visibility is left as
            // the layout set it.
            if (features.hasFeature("feature.post_to_feed")) {
                feedPostByUsersPushNotificationCell.apply {
                    findTextView(R.id.titleTextView).setText(R.string.feedPostByUsersPushNotification)
                    visibility = View.VISIBLE
                }
            }
            if (features.hasFeature("feature.comment_to_post")
                    && features.hasFeature("feature.post_to_feed")) {
                postCommentedPushNotificationCell.apply {
                    findTextView(R.id.titleTextView).setText(R.string.postCommentedPushNotification)
                    visibility = View.VISIBLE
                }
            } else {
                postCommentedPushNotificationCell.visibility = View.GONE
            }
        } else {
            feedPostPushNotificationCell.visibility = View.GONE
            postCommentedPushNotificationCell.visibility = View.GONE
            feedPostByUsersPushNotificationCell.visibility = View.GONE
        }
        findViewById<ViewGroup>(R.id.notificationSectionTitle).apply {
            findTextView(R.id.titleTextView).setText(R.string.emailNotification_subtitle)
            findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
            findViewById<View>(R.id.sectionTopBorder).visibility = View.VISIBLE
        }
        findViewById<ViewGroup>(R.id.bookingConfirmationNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.emailConfirmationNotificationTitle)
            findImageView(R.id.mainImageView).setBackgroundResource(R.drawable.ic_email_notification)
            bookingConfirmationNotificationSwitch = findViewById<SwitchCompat>(R.id.switchButton)
        }
        findViewById<ViewGroup>(R.id.bookingCancellationNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.emailCancellationNotificationTitle)
            bookingCancellationNotificationSwitch = findViewById<SwitchCompat>(R.id.switchButton)
        }
        findViewById<ViewGroup>(R.id.bookingChangesNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.emailChangeNotificationTitle)
            bookingChangesNotificationSwitch = findViewById<SwitchCompat>(R.id.switchButton)
        }
        // Named checkInSwitch but holds the whole cell; its switch is stored before the feature
        // check, so it still exists when the cell is gone.
        val checkInSwitch = findViewById<ViewGroup>(R.id.checkInConfirmationPushNotificationCell)
        checkInConfirmationPushNotificationSwitch = checkInSwitch.findViewById<SwitchCompat>(R.id.switchButton)
        if (features.hasFeature("feature.check_in")) {
            checkInSwitch.findTextView(R.id.titleTextView).setText(R.string.checkInConfirmationPushNotification)
            checkInSwitch.visibility = View.VISIBLE
        } else {
            checkInSwitch.visibility = View.GONE
        }
        findViewById<ViewGroup>(R.id.bookingEndingPushNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.bookingEndingPushNotification)
            bookingEndingPushNotificationSwitch = findViewById(R.id.switchButton)
        }
        findViewById<ViewGroup>(R.id.bookingInvitationPushNotificationCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.bookingInvitationPushNotification)
            bookingInvitationPushNotificationSwitch = findViewById(R.id.switchButton)
        }
        findViewById<ViewGroup>(R.id.passwordChangeCell).apply {
            // Touching the password cell opens ChangePasswordActivity. performClick is called for
            // accessibility, and returning false leaves the touch event unconsumed.
            setOnTouchListener { view, _ ->
                startActivity(Intent(this@SettingsActivity, ChangePasswordActivity::class.java))
                view.performClick()
                false
            }
            findTextView(R.id.titleTextView).setText(R.string.passwordNotification_subtitle)
            findImageView(R.id.iconImageView).setBackgroundResource(R.drawable.ic_locked)
            findViewById<View>(R.id.sectionBottomPadding).visibility = View.VISIBLE
        }
        findViewById<ViewGroup>(R.id.sectionTitle).apply {
            findTextView(R.id.titleTextView).setText(R.string.settings_subtitle)
            findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        }
        findViewById<ViewGroup>(R.id.listOnDirectoryCell).apply {
            findTextView(R.id.titleTextView).setText(R.string.settingsListOnDirectoryTitle)
            findTextView(R.id.subtitleTextView).setText(R.string.settingsListOnDirectorySubtitle)
            listOnDirectorySwitch = findViewById<SwitchCompat>(R.id.switchButton)
        }
        // The loading screen stays up until triggerSettingSwitches receives the settings, or until
        // showError hides it.
        showLoadingScreen()
        viewModel.getSettingsInfo()
    }

    /**
     * Detached before the base class tears down, so the view model stops reporting to this
     * activity once it is destroyed.
     */
    override fun onDestroy() {
        viewModel.onViewDetached()
        super.onDestroy()
    }

    /**
     * A disabled switch is dimmed to 0.7 alpha as well as made non-interactive; an enabled one is
     * restored to full opacity.
     */
    private fun setNotificationSwitchEnabled(isEnabled: Boolean, switchCompat: SwitchCompat) {
        if (isEnabled) {
            switchCompat.alpha = 1f
        } else {
            switchCompat.alpha = 0.7f
        }

        switchCompat.isEnabled = isEnabled
    }

    /**
     * Called by the view model with loaded settings. Each *Hidden flag is inverted into the
     * enabled state. Example: bookingConfirmationHidden true makes that switch disabled and
     * dimmed, though it is still checked or unchecked from bookingConfirmationNotification.
     */
    public override fun triggerSettingSwitches(settingsInfo: SettingsViewModel.SettingsInfo) {
        listOnDirectorySwitch!!.isChecked = settingsInfo.listOnDirectory
        setNotificationSwitchEnabled(!settingsInfo.bookingConfirmationHidden, bookingConfirmationNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.bookingChangesHidden, bookingChangesNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.bookingCancellationHidden, bookingCancellationNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.bookingCancellationPushHidden, bookingCancellationPushNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.postCommentedPushHidden, postCommentedPushNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.checkInConfirmationPushHidden, checkInConfirmationPushNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.bookingReminderHidden, bookingReminderPushNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.bookingEndingPushHidden, bookingEndingPushNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.feedPostPushHidden, feedPostPushNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.feedPostByUsersPushHidden, feedPostByUsersPushNotificationSwitch!!)
        setNotificationSwitchEnabled(!settingsInfo.bookingInvitationPushHidden, bookingInvitationPushNotificationSwitch!!)
        // Checked states are set before addSwitchListeners runs, so filling in the saved values
        // does not send an update back for each switch.
        bookingConfirmationNotificationSwitch!!.isChecked = settingsInfo.bookingConfirmationNotification
        bookingChangesNotificationSwitch!!.isChecked = settingsInfo.bookingChangesNotification
        bookingCancellationNotificationSwitch!!.isChecked = settingsInfo.bookingCancellationNotification
        bookingCancellationPushNotificationSwitch!!.isChecked = settingsInfo.bookingCancellationPushNotification
        postCommentedPushNotificationSwitch!!.isChecked = settingsInfo.postCommentedPushNotification
        checkInConfirmationPushNotificationSwitch!!.isChecked = settingsInfo.checkInConfirmationPushNotification
        bookingReminderPushNotificationSwitch!!.isChecked = settingsInfo.bookingReminderPushNotification
        bookingEndingPushNotificationSwitch!!.isChecked = settingsInfo.bookingEndingPushNotification
        feedPostPushNotificationSwitch!!.isChecked = settingsInfo.feedPostPushNotification
        feedPostByUsersPushNotificationSwitch!!.isChecked = settingsInfo.feedPostByUsersPushNotification
        bookingInvitationPushNotificationSwitch!!.isChecked = settingsInfo.bookingInvitationPushNotification
        // Listeners go on only now that the switches show the values loaded from the view model,
        // and the loading screen is removed afterwards.
        addSwitchListeners()
        hideLoadingScreen(false)
    }

    // The numbers are the server-side notification setting type ids
    private fun addSwitchListeners() {
        // Each switch sends its own fixed id with ON when checked and OFF when unchecked. Example:
        // turning on the booking cancellation push switch calls updateNotificationSettings(23,
        // ON).
        bookingCancellationPushNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(23, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(23, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        postCommentedPushNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(30, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(30, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        bookingReminderPushNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(24, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(24, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        bookingConfirmationNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(19, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(19, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        bookingCancellationNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(20, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(20, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        bookingChangesNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(21, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(21, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        checkInConfirmationPushNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(26, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(26, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        bookingEndingPushNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(32, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(32, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        feedPostPushNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(33, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(33, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        feedPostByUsersPushNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(50, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(50, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        bookingInvitationPushNotificationSwitch!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.updateNotificationSettings(45, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(45, NotificationSettingItem.NotificationStatus.OFF)
            }
        }
        // The directory listing is not a notification setting; it is sent through updateMember as
        // 1 when checked and 0 when not.
        listOnDirectorySwitch!!.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateMember(if (isChecked) 1 else 0)
        }
    }

    /**
     * Only text from the dialog typed PHONE_DIALOG_FRAGMENT is handled, and any other dialog type
     * is ignored. A number that passes AppUtil.validatePhoneStringPattern goes to updateUserInfo;
     * anything else only shows a long toast and nothing is sent.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        if (dialogType == PHONE_DIALOG_FRAGMENT) {
            if (AppUtil.validatePhoneStringPattern(text)) {
                viewModel.updateUserInfo(text)
            } else {
                Toast.makeText(this, "This phone number does not match the global standard", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Maps the view model's refreshing state onto the loading screen, and passes instant through
     * to control whether the change is immediate.
     */
    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) {
            showLoadingScreen(instant)
        } else {
            hideLoadingScreen(instant)
        }
    }

    /**
     * Hides the loading screen immediately, then shows the error dialog with an Ok option. The
     * lambda passed to the dialog calls getSettingsInfo again to reload the settings.
     */
    override fun showError(errorInfo: ErrorInfo) {
        showRefreshing(false, true)
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null) {
            viewModel.getSettingsInfo()
        }
    }

    companion object {
        /**
         * The dialog type value that onReturnText compares against to pick out phone number input.
         */
        const val PHONE_DIALOG_FRAGMENT = 1

        @JvmStatic
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

}
