/*
 * Holds the editable state of one booking read from the starting intent, and sends edits,
 * validation and cancellation to the bookings repository on behalf of an attached view. The view
 * attaches through onViewAttached, then uses the getters and setters to read and change the title,
 * notes, participants, recurrence and selected start and end times. validateBooking,
 * updateRoomBooking and getBookingSpecId all work from the selected start and a duration derived
 * from the two selected times. Every request is added to one CompositeDisposable that is cleared
 * on detach, and each result handler reaches the view through a nullable reference.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Intent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.emptyAsNull
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import java.util.concurrent.TimeUnit

class BookingEditViewModel(
        intent: Intent?,
        private val app: PrilatiaApplication,
        private val timeSource: TimeSource,
        private val bookingsRepository: BookingsRepository,
        private val venueRepository: VenueRepository
) : BookingEditLifecycle.ViewModel {
    private val disposable = CompositeDisposable()
    /**
     * Every other field and request is derived from this booking, so the "bookingInfo" extra must
     * be present in the intent.
     */
    private val bookingInfo = intent.getParcelableOrThrow<BookingInfo>("bookingInfo")
    /**
     * A null intent or a missing extra both give false; the flag is passed unchanged to the
     * update, cancel and validate requests.
     */
    private val changeMultipleBooking = intent?.getBooleanExtra("changeMultipleBooking", false) ?: false
    private var view: BookingEditLifecycle.View? = null
    /**
     * While this is null, getBookingTitle returns an empty string; setBookingTitle later stores
     * whatever string it is given, including an empty one.
     */
    private var bookingTitle = bookingInfo.bookingTitle?.emptyAsNull()
    private var bookingNotes = bookingInfo.notes?.emptyAsNull()
    private var bookingRecurrence = bookingInfo.recurrence
    /**
     * The time zone is fixed at construction from the booking's location, and is used for the
     * midnight calendar in onEditBookingTimeClicked.
     */
    private val timeZone = AppUtil.getVenueLocationTimezone(app, VenueLocation.getVenueLocation(bookingInfo.locationId))
    /**
     * The list is a new ArrayList, so adding or removing participants here leaves
     * bookingInfo.participants unchanged.
     */
    private var currentParticipants: ArrayList<Participant>? = ArrayList<Participant>().apply { addAll(bookingInfo.participants) }
    /**
     * This is set only by a successful validateBooking, to the first cost it returns.
     */
    private var newValidatedCost: BookingCost? = null
    /**
     * Both selected times stay null until the view sets them, and until then the derived duration
     * is also null.
     */
    private var newSelectedStartTime: Int? = null
    private var newSelectedEndTime: Int? = null
    private var activityDismissionTriggeredBy: String? = null

    /**
     * The result is end minus start, or null if either time is unset; for example, start 36000 and
     * end 39600 give 3600.
     */
    private fun getDurationInSeconds() = newSelectedStartTime?.let { s -> newSelectedEndTime?.let { e -> e - s } }

    /**
     * The cast throws if the callback is not a BookingEditLifecycle.View; participant editing is
     * allowed only when the booking allows invitees.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as BookingEditLifecycle.View
        callback.enableTitleEditing(true)
        callback.enableParticipantsEditing(bookingInfo.allowInvitee)
        callback.enableNotesEditing(true)
    }

    override fun onViewDetached() {
        // clear disposes pending requests so their handlers no longer run, and it leaves the
        // container usable if a view attaches again.
        disposable.clear()
        view = null
    }

    override fun getBookingInfo() = bookingInfo

    override fun getNewValidatedCost() = newValidatedCost


    /**
     * Participants match by userId rather than by object equality; the first match is returned, or
     * null if there is none.
     */
    override fun getParticipantInParticipantArray(participantArrayList: java.util.ArrayList<Participant>, m_participant: Participant): Participant? = participantArrayList.firstOrNull { participant -> participant.userId == m_participant.userId }

    /**
     * Removing through the iterator allows deletion during the loop, and every entry with the same
     * userId is removed, not only the first.
     */
    override fun removeParticipantIfExistsInArrayList(participantArrayList: java.util.ArrayList<Participant>, m_participant: Participant) {
        val it = participantArrayList.iterator()
        while (it.hasNext()) {
            val next = it.next()
            if (next.userId == m_participant.userId) {
                it.remove()
            }
        }
    }

    /**
     * Only the participants' emails are sent to the repository on update.
     */
    private fun getEmailsFromParticipants(list: java.util.ArrayList<Participant>): java.util.ArrayList<String> = list.mapTo(arrayListOf(), { t -> t.email })

    override fun getTimeZone() = timeZone

    override fun getBookingTitle() = bookingTitle ?: ""

    override fun getBookingNotes() = bookingNotes ?: ""

    /**
     * This returns the stored list itself, so changes the caller makes to it change this state
     * directly.
     */
    override fun getCurrentParticipants() = currentParticipants ?: ArrayList()

    override fun setBookingRecurrence(bookingRecurrence: BookingRecurrence?) {
        this.bookingRecurrence = bookingRecurrence
    }

    override fun getBookingRecurrence(): BookingRecurrence? = bookingRecurrence

    override fun getNewSelectedStartTime() = newSelectedStartTime

    override fun getNewSelectedEndTime() = newSelectedEndTime

    override fun getActivityDismissionTriggeredBy() = activityDismissionTriggeredBy

    override fun setBookingTitle(bookingTitle: String) {
        this.bookingTitle = bookingTitle
    }

    override fun setBookingNotes(bookingNotes: String) {
        this.bookingNotes = bookingNotes
    }

    override fun setCurrentParticipants(participants: ArrayList<Participant>) {
        // The incoming list is copied so that later changes to the caller's list do not reach this
        // state.
        val list = ArrayList<Participant>()
        list.addAll(participants)
        this.currentParticipants = list
    }

    override fun setNewSelectedStartTime(newSelectedStartTime: Int) {
        this.newSelectedStartTime = newSelectedStartTime
    }

    override fun setNewSelectedEndTime(newSelectedEndTime: Int) {
        this.newSelectedEndTime = newSelectedEndTime
    }

    override fun getChangeMultipleBooking(): Boolean {
        return changeMultipleBooking
    }

    /**
     * The update sends the selected start time, the derived duration, the title, the notes, the
     * participant emails and the recurrence; showRefreshing gets true as its second argument only
     * on success.
     */
    override fun updateRoomBooking() {
        AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_EDIT_UPDATING)
        disposable.add(bookingsRepository
                .updateBooking(bookingInfo.organizationId, newSelectedStartTime, bookingInfo.bookingId,
                        getDurationInSeconds(), bookingTitle, bookingNotes, getEmailsFromParticipants(getCurrentParticipants()), bookingRecurrence, changeMultipleBooking)
                .observeOnMain()
                .subscribe(
                        {
                            AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_EDIT_UPDATE_SUCCESS)
                            // "save" is recorded before the view is updated, so the view can read
                            // it through getActivityDismissionTriggeredBy.
                            activityDismissionTriggeredBy = "save"
                            view?.showRefreshing(false, true)
                            view?.enableButtons(true)
                        },
                        { e ->
                            view?.showRefreshing(false, false)
                            view?.enableButtons(true)
                            // The failure is logged under BOOKING_EDIT_UPDATE_FAILED before the
                            // parsed error is shown.
                            val errorInfo = ErrorHandling.parseErrorAndLog(app, LogEvents.BOOKING_EDIT_UPDATE_FAILED, e, null)
                            view?.showError(errorInfo)
                        }))
    }

    override fun cancelRoomBooking() {
        // A booking counts as ended when its checkout time is at or before now; with checkout 1000
        // and now 1000 the dialog shows and no request is sent.
        if (bookingInfo.checkoutTime <= timeSource.currentTimeSeconds()) {
            view?.showBookingAlreadyEndedDialog()
        } else {
            view?.showRefreshing(true, true)
            view?.enableButtons(false)
            // Cancellation sends the original bookingInfo, not the edited values.
            disposable.add(bookingsRepository.cancelBooking(bookingInfo, changeMultipleBooking)
                    .observeOnMain()
                    .subscribe(
                            {
                                // "cancel" marks the dismissal as caused by a successful
                                // cancellation.
                                activityDismissionTriggeredBy = "cancel"
                                view?.showRefreshing(false, true)
                                view?.enableButtons(true)
                            },
                            { e ->
                                view?.showRefreshing(false, false)
                                view?.enableButtons(true)
                                view?.showError(ErrorHandling.parseError(e))
                            }))
        }
    }

    /**
     * Only the selected time and recurrence are validated here; the edited title, notes and
     * participants are not part of the request.
     */
    override fun validateBooking() {
        view?.showRefreshing(true, false)
        disposable.add(bookingsRepository
                .validateBooking(bookingInfo.organizationId, null, null, newSelectedStartTime, bookingInfo.bookingId,
                        getDurationInSeconds(), null, bookingRecurrence, changeMultipleBooking, false)
                .observeOnMain()
                .logErrors()
                .subscribe(
                        { costs ->
                            view?.showRefreshing(false, false)
                            // Only the first cost is kept for getNewValidatedCost, while the
                            // recurrence and its error go to the recurring-booking row.
                            newValidatedCost = costs.first()
                            view?.setupRecurringBookingRow(true, costs.recurrence, costs.recurrenceError)
                        },
                        { e ->
                            view?.showRefreshing(false, false)
                            view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.BOOKING_EDIT_VALIDATE_FAILED, e, null))
                        }))
    }

    override fun onEditBookingTimeClicked() {
        val minutesAroundMidnight = 24 * 60 // 24 hours x 60 minutes
        val midnight = AppUtil.getCalendarInstance(bookingInfo.checkinTime, minutesAroundMidnight, timeZone)
        val midnightSeconds = TimeUnit.MILLISECONDS.toSeconds(midnight.timeInMillis)
        view?.showRefreshing(true, false)
        // The workspace resource is fetched from the server each time so the scheduler spec is
        // built from the current resource.
        disposable.add(venueRepository.getResourceFromServer(bookingInfo.wsId).observeOnMain().subscribe(
                { resource ->
                    view?.showRefreshing(false, false)
                    // If the result holds no resource, the spinner stops and nothing opens.
                    resource.get()?.let { r ->
                        val bookingSpec = bookingsRepository.getPlanner().bookingSpec(bookingInfo, r)
                        view?.openBookingScheduler(bookingSpec)
                    }
                },
                { e ->
                    view?.showRefreshing(false, false)
                    view?.showError(ErrorHandling.parseError(e))
                }
        ))
    }
    /**
     * The spec comes from the planner using the current edits, so it reflects any newly selected
     * time, duration and recurrence.
     */
    override fun getBookingSpecId(): Int {
        return bookingsRepository.planner.specForBooking(bookingInfo, newSelectedStartTime, getDurationInSeconds(), bookingRecurrence)
    }


}
