/*
 * Shows the members of the resource selected in a stored booking spec and prepares a separate spec
 * once the user picks some. onViewAttached reads the spec named by the intent's booking_spec_id
 * and pushes its members to the view. Both pick methods go through select, which edits the spec
 * whose id copySpec returns and hands that id to the view. A BookingSpecExpiredException at either
 * step is shown to the view as an error instead.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Intent

import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.features.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * The resources of the group picked in the listing; one picked resource, or several, go on to be
 * booked in a spec of their own.
 */
class MultiResourceSelectionViewModel(
    intent: Intent?,
    private val bookingsRepository: BookingsRepository
) : MultiResourceSelectionLifecycle.ViewModel {

    /**
     * Is -1 when the intent is null or carries no booking_spec_id.
     */
    private val bookingSpecId = intent?.getIntExtra("booking_spec_id", -1) ?: -1
    private var view: MultiResourceSelectionLifecycle.View? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        val view = viewCallback as MultiResourceSelectionLifecycle.View
        this.view = view
        try {
            val group = bookingsRepository.planner.getSpec(bookingSpecId).selectedResource
            // A group with workspaces lists those, and one without workspaces lists itself as the
            // only item. No selected resource gives an empty list.
            val members = group?.workspaces ?: listOfNotNull(group)
            view.showResources(members.map { AvailableResourceListItem(it) }, group)
        } catch (e: BookingSpecExpiredException) {
            view.showError(e)
        }
    }

    override fun onViewDetached() {
        view = null
    }

    override fun confirmResourceSelection(item: AvailableResourceListItem) {
        select(listOf(item))?.let { view?.confirmSelection(it) }
    }

    override fun selectResourcesForBooking(items: List<AvailableResourceListItem>) {
        select(items)?.let { view?.openBookingConfirmation(it) }
    }

    /**
     * Returns the new spec id, or null after showing the error. One item sets selectedResource and
     * clears selectedResources, while several items set only selectedResources. Quantity is the
     * item count, for example 3 for three picks.
     */
    private fun select(items: List<AvailableResourceListItem>): Int? {
        val planner = bookingsRepository.planner
        return try {
            val id = planner.copySpec(bookingSpecId)
            val spec = planner.getSpec(id)
            if (items.size == 1) {
                spec.selectedResource = items[0].availability
                spec.selectedResources = null
            } else {
                spec.selectedResources = items.map { it.availability }
            }
            spec.quantity = items.size
            spec.costs = null
            spec.paymentMethod = null
            id
        } catch (e: BookingSpecExpiredException) {
            view?.showError(e)
            null
        }
    }
}
