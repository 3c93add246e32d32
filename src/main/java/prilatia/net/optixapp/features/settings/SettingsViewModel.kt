/*
 * Connects the settings screen to the user repository. getSettingsInfo combines the notification
 * settings with the member's directory flag into one SettingsInfo for the screen, and each update
 * method sends a single change. All subscriptions go into one CompositeDisposable that detaching
 * clears. Every failure ends in handleError, which stops the refresh indicator and shows the
 * parsed error, and results are dropped while no view is attached.
 */
package prilatia.net.optixapp.features.settings

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Loads and saves the user's notification settings and directory listing.
 */
class SettingsViewModel(
    private val app: PrilatiaApplication,
    private val userRepository: UserRepository
) : SettingsLifecycle.ViewModel {

    /**
     * Each notification's state (on/off) and whether the venue hides it (shown greyed out).
     */
    class SettingsInfo(
        val listOnDirectory: Boolean,
        val bookingConfirmationNotification: Boolean, val bookingConfirmationHidden: Boolean,
        val bookingChangesNotification: Boolean, val bookingChangesHidden: Boolean,
        val bookingCancellationNotification: Boolean, val bookingCancellationHidden: Boolean,
        val bookingCancellationPushNotification: Boolean, val bookingCancellationPushHidden: Boolean,
        val postCommentedPushNotification: Boolean, val postCommentedPushHidden: Boolean,
        val checkInConfirmationPushNotification: Boolean, val checkInConfirmationPushHidden: Boolean,
        val bookingReminderPushNotification: Boolean, val bookingReminderHidden: Boolean,
        val bookingEndingPushNotification: Boolean, val bookingEndingPushHidden: Boolean,
        val feedPostPushNotification: Boolean, val feedPostPushHidden: Boolean,
        val feedPostByUsersPushNotification: Boolean, val feedPostByUsersPushHidden: Boolean,
        val bookingInvitationPushNotification: Boolean, val bookingInvitationPushHidden: Boolean
    )

    private var view: SettingsLifecycle.View? = null
    /**
     * Holds every request of this model; clearing it on detach cancels them, so no callback runs
     * after the view is gone.
     */
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as SettingsLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * [defaultTrue] turns on every notification whose state the server does not know.
     */
    override fun getSettingsInfo(defaultTrue: Boolean) {
        view?.showRefreshing(true, false)
        val memberId = APIAuthService.getMemberId(app)
        // Without a stored member id (-1 or below), no member request is made and the directory
        // flag reads false.
        val listOnDirectory = if (memberId > -1) userRepository.getMember(memberId, true).map { it.listOnDirectory }
            else Flowable.just(false)
        // zip pairs each settings emission with a directory-flag emission, so the switches are set
        // only once both sources have answered; an error from either source goes to handleError.
        disposable.add(
            Flowable.zip(userRepository.notificationSettings, listOnDirectory) { settings, listed -> buildInfo(settings, listed, defaultTrue) }
                .withDefaultThreading()
                .subscribe({
                    view?.showRefreshing(false, false)
                    view?.triggerSettingSwitches(it)
                }, { handleError(it) })
        )
    }

    private fun buildInfo(settings: NotificationSettings, listOnDirectory: Boolean, defaultTrue: Boolean): SettingsInfo {
        // A setting marked ON or OFF keeps its state. An unknown status or a missing setting falls
        // back to defaultTrue, so with defaultTrue set to true an absent id reads as on.
        fun on(id: Int): Boolean = when (settings.getSettingById(id)?.status) {
            NotificationSettingItem.NotificationStatus.ON -> true
            NotificationSettingItem.NotificationStatus.OFF -> false
            else -> defaultTrue
        }
        // A setting the server does not return is shown as not hidden.
        fun hidden(id: Int): Boolean = settings.getSettingById(id)?.hidden ?: false
        // The arguments are all Booleans, in state-then-hidden pairs that follow SettingsInfo's
        // parameter order, so a swapped pair would still compile; keep the order in step with the
        // class.
        return SettingsInfo(
            listOnDirectory,
            on(NotificationSettingItem.BOOKING_CONFIRMATION), hidden(NotificationSettingItem.BOOKING_CONFIRMATION),
            on(NotificationSettingItem.BOOKING_CHANGE), hidden(NotificationSettingItem.BOOKING_CHANGE),
            on(NotificationSettingItem.BOOKING_CANCELLATION), hidden(NotificationSettingItem.BOOKING_CANCELLATION),
            on(NotificationSettingItem.BOOKING_CANCELLATION_PUSH), hidden(NotificationSettingItem.BOOKING_CANCELLATION_PUSH),
            on(NotificationSettingItem.POST_COMMENTED_PUSH), hidden(NotificationSettingItem.POST_COMMENTED_PUSH),
            on(NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH), hidden(NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH),
            on(NotificationSettingItem.BOOKING_REMINDER_PUSH), hidden(NotificationSettingItem.BOOKING_REMINDER_PUSH),
            on(NotificationSettingItem.BOOKING_ENDING_PUSH), hidden(NotificationSettingItem.BOOKING_ENDING_PUSH),
            on(NotificationSettingItem.FEED_POST_PUSH), hidden(NotificationSettingItem.FEED_POST_PUSH),
            on(NotificationSettingItem.FEED_POST_BY_USERS_PUSH), hidden(NotificationSettingItem.FEED_POST_BY_USERS_PUSH),
            on(NotificationSettingItem.BOOKING_INVITATION_PUSH), hidden(NotificationSettingItem.BOOKING_INVITATION_PUSH)
        )
    }

    override fun updateNotificationSettings(notificationId: Int, status: NotificationSettingItem.NotificationStatus?) {
        // A null status sends nothing and reports nothing.
        if (status == null) return
        // Success updates nothing on screen; only a failure reaches the view.
        disposable.add(
            userRepository.updateNotificationSettings(notificationId, status)
                .withDefaultThreading()
                .subscribe({}, { handleError(it) })
        )
    }

    override fun updateMember(listOnDirectory: Int) {
        // -1 leaves the member status as it is.
        disposable.add(
            userRepository.updateMember(APIAuthService.getMemberId(app), -1, listOnDirectory)
                .withDefaultThreading()
                .subscribe({}, { handleError(it) })
        )
    }

    override fun updateUserInfo(phone: String?) {
        // Without an authenticated user, the call returns before the refresh indicator is shown,
        // so nothing is sent.
        val user = APIAuthService.getAuthenticatedUser(app) ?: return
        view?.showRefreshing(true, false)
        // All other profile fields are sent back as stored for the user, so only the phone
        // changes; a null phone is sent as an empty string.
        disposable.add(
            userRepository.updateUserInfo(user.firstname, user.lastname, user.city, phone ?: "", user.company, user.title)
                .withDefaultThreading()
                .subscribe({ view?.showRefreshing(false, false) }, { handleError(it) })
        )
    }

    /**
     * Shared by every request here, so any failure also stops a refresh indicator that another
     * call started.
     */
    private fun handleError(t: Throwable) {
        view?.showRefreshing(false, false)
        view?.showError(ErrorHandling.parseError(t))
    }
}
