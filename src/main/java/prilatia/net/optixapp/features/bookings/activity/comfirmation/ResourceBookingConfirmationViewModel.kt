/*
 * Backs the confirmation screen with a BookingSpec owned by the repository's planner, found by the
 * intent's id. Recurrence, conflicts and payment method are written straight into that shared
 * spec, while title, notes and invitees live only here. On attach it builds the layout from costs
 * already stored, or validates first and builds once the costs arrive. createRoomBooking sends the
 * spec with the invitee addresses and drops the spec on success. The spec lookup can throw
 * BookingSpecExpiredException, which each entry point catches and shows as an error.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation

import android.content.Intent
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.features.bookings.BookingPlanner
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.features.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The last step of a booking: the spec's resource and time, priced by the server, with a title,
 * notes, invitees, a recurrence and a way to pay; confirming makes the booking.
 */
class ResourceBookingConfirmationViewModel(
    private val app: PrilatiaApplication,
    intent: Intent?,
    private val bookingsRepository: BookingsRepository
) : ResourceBookingConfirmationLifeCycle.ViewModel {

    /**
     * -1 when there is no intent or no extra.
     */
    override val bookingSpecId: Int = intent?.getIntExtra("booking_spec_id", -1) ?: -1

    private val disposable = CompositeDisposable()
    private var view: ResourceBookingConfirmationLifeCycle.View? = null
    private val invitees = ArrayList<ContactItem>()
    private var layoutBuilt = false

    /**
     * Looked up again on every read, so it always reflects the planner's current spec, and any
     * read may throw BookingSpecExpiredException.
     */
    private val spec: BookingPlanner.BookingSpec
        get() = bookingsRepository.planner.getSpec(bookingSpecId)

    /**
     * Only the first cost is used; this throws until validateBooking has stored a non-empty costs
     * list.
     */
    override val bookingConfirmationInfo: BookingCost
        get() = spec.costs?.firstOrNull() ?: throw IllegalStateException("The booking has not been priced")

    override val resource: ResourceAvailability?
        get() = spec.selectedResource

    /**
     * Explicitly chosen resources take precedence; otherwise this is the selected resource's own
     * workspaces, or null.
     */
    private val workspaces: List<ResourceAvailability>?
        get() = spec.selectedResources ?: spec.selectedResource?.workspaces

    override val currentInvitees: List<ContactItem>
        get() = invitees

    /**
     * A method set on the spec wins; otherwise one is derived from the allowance chosen by the
     * pricing.
     */
    override val selectedBookingPaymentMethod: BookingPaymentMethod
        get() = spec.paymentMethod ?: BookingPaymentMethod.of(spec.costs?.selectedAllowance)

    /**
     * A new ArrayList copy on every read; null until the booking is priced.
     */
    override val availableAllowances: ArrayList<Allowance>?
        get() = spec.costs?.availableAllowances?.let { ArrayList(it) }

    override var bookingRecurrence: BookingRecurrence?
        get() = spec.recurrence
        set(value) {
            spec.recurrence = value
        }

    override var bookingRecurrenceConflicts: List<RecurrenceConflictItem>?
        get() = spec.conflicts
        set(value) {
            spec.conflicts = value
        }

    /**
     * Not stored on the spec, so it is kept only while this view model lives; it is sent with
     * createRoomBooking.
     */
    override var bookingTitle: String? = null

    override var bookingNotes: String? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        // Throws ClassCastException if the attached view is not this screen's View.
        val view = viewCallback as ResourceBookingConfirmationLifeCycle.View
        this.view = view
        try {
            // An unpriced spec is validated first, which builds the layout when the costs arrive;
            // a priced one is built straight away.
            if (spec.costs.isNullOrEmpty()) validateBooking() else buildLayout()
        } catch (e: BookingSpecExpiredException) {
            view.showError(e)
        }
    }

    override fun onViewDetached() {
        // clear disposes of pending validate and create requests but leaves the container usable
        // for the next attach.
        disposable.clear()
        view = null
    }

    private fun buildLayout() {
        // Without a selected resource nothing is built and layoutBuilt stays false, so a later
        // successful validation tries again.
        val resource = spec.selectedResource ?: return
        layoutBuilt = true
        view?.buildLayout(resource, workspaces)
        view?.initiateResourceViewPager(resource, workspaces)
    }

    /**
     * 0 before pricing, or when the server lists no allowances.
     */
    override fun plansCount(): Int = availableAllowances?.size ?: 0

    override fun setSelectedPaymentMethod(bookingPaymentMethod: BookingPaymentMethod) {
        spec.paymentMethod = bookingPaymentMethod
    }

    override fun clearCurrentInvitees() {
        invitees.clear()
    }

    override fun addToCurrentInvitees(invitee: ContactItem) {
        invitees.add(invitee)
    }

    override fun validateBooking() {
        // The spec is read once, so the request and its callback work on the same object; an
        // expired spec is shown and nothing is sent.
        val spec = try {
            spec
        } catch (e: BookingSpecExpiredException) {
            view?.showError(e)
            return
        }
        val plan = spec.paymentMethod?.plan
        view?.showRefreshing(true, false)
        disposable.add(bookingsRepository.validateBooking(spec.organizationId, spec.selectedResourceIds, plan?.accountId,
                spec.startTimeInSeconds, spec.bookingId, spec.durationInSeconds, plan?.allowanceId, spec.recurrence, false, false)
            .withDefaultThreading()
            .subscribe({ costs ->
                spec.costs = costs
                // The latest recurrenceError replaces any earlier conflicts.
                spec.conflicts = costs.recurrenceError
                view?.showRefreshing(false, false)
                // An empty result means nothing could be priced; the layout is not built and an
                // error is shown instead.
                if (costs.isEmpty()) {
                    view?.showError(ErrorHandling.parseError(IllegalStateException("This time can't be booked")))
                } else if (!layoutBuilt) {
                    buildLayout()
                } else {
                    view?.onBookingValidated()
                }
            }, { e ->
                view?.showRefreshing(false, false)
                view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.BOOKING_VALIDATE_FAILED, e, null))
            }))
    }

    override fun createRoomBooking(createSkypeMeeting: Boolean) {
        val spec = try {
            spec
        } catch (e: BookingSpecExpiredException) {
            view?.showError(e)
            return
        }
        val plan = spec.paymentMethod?.plan
        // When the spec has no duration, the priced cost's duration in seconds is used; reading it
        // throws if the booking was never priced.
        val duration = spec.durationInSeconds ?: bookingConfirmationInfo.durationAs(java.util.concurrent.TimeUnit.SECONDS).toInt()
        view?.showRefreshing(true, true)
        // Invitees with a null or blank address are left out of the email list.
        disposable.add(bookingsRepository.createBooking(spec.organizationId, spec.selectedResourceIds, plan?.accountId,
                spec.startTimeInSeconds, duration, plan?.allowanceId, spec.recurrence, bookingTitle, bookingNotes,
                invitees.mapNotNull { it.emailAddress?.takeIf { email -> email.isNotBlank() } }, createSkypeMeeting)
            .withDefaultThreading()
            .subscribe({ bookingInfo ->
                bookingsRepository.planner.removeSpec(bookingSpecId)
                view?.onBookingCreated(bookingInfo)
                view?.showRefreshing(false, true)
            }, { e ->
                view?.showRefreshing(false, false)
                view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.BOOKING_CREATE_FAILED, e, null))
            }))
    }
}
