/*
 * Fetches one assignment by the id of the short record the screen was opened with and keeps it in
 * assignment. Each set method then reads that assignment to fill or hide one part of the screen.
 * Until the load succeeds, those methods find no assignment and hide their rows and the status
 * chip, and the title falls back to the short record's name. The rows show data only when they are
 * filled again after assignmentLoaded, and detaching cancels a pending load.
 */
package prilatia.net.optixapp.features.resourceAssignments.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ResourceAssignmentsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.features.resourceAssignments.model.ResourceAssignmentShort
import prilatia.net.optixapp.type.RecurrenceFrequency
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * One resource assignment, read from the server, and the text of each row of its screen; a row
 * with nothing to show is hidden.
 */
class ResourceAssignmentDetailActivityViewModel(
    private val context: Context,
    private val short: ResourceAssignmentShort,
    private val repository: ResourceAssignmentsRepository,
    private val venueRepository: VenueRepository
) : Lifecycle.ViewModel {

    /**
     * Null until a load succeeds; every row method reads it.
     */
    var assignment: ResourceAssignment? = null
        private set

    private val disposable = CompositeDisposable()
    private var view: ResourceAssignmentDetailActivityLifecycle.View? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as ResourceAssignmentDetailActivityLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    fun loadAssignmentDetail() {
        view?.showRefreshing(true)
        disposable.add(repository.getResourceAssignment(short.id)
            .withDefaultThreading()
            .subscribe({ result ->
                view?.showRefreshing(false)
                // The assignment is stored before the view is told, so row methods called from
                // assignmentLoaded already see it.
                val loaded = ResourceAssignment.fromQueryAssignmentFragment(result.assignmentFragment)
                assignment = loaded
                view?.assignmentLoaded(loaded)
            }, { e ->
                view?.showRefreshing(false)
                view?.showError(ErrorHandling.parseError(e))
            }))
    }

    fun resourceTitle(): String = assignment?.resource?.title ?: short.resName

    fun setStatusChip(textView: TextView) {
        val status = assignment?.status?.rawValue
        // UNKNOWN__ is treated like a missing status and hides the chip.
        if (status == null || status == "UNKNOWN__") {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            // Example: IN_PROGRESS becomes In progress.
            textView.text = status.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
        }
    }

    fun setAssignedToRow(row: View, title: TextView, subtitle: TextView) {
        show(row, title, R.string.resource_assignments_assigned_to, assignment?.owner?.name, subtitle)
    }

    fun setDatesRow(row: View, title: TextView, subtitle: TextView) {
        val a = assignment
        val timeZone = short.resTimezone
        val text = if (a == null) null else {
            val start = AppUtil.dateStringMMMD_YYYY(context, a.startTimestamp, timeZone)
            val end = a.endTimestamp?.let { AppUtil.dateStringMMMD_YYYY(context, it, timeZone) }
            // With no end date the from-string is used; otherwise the two dates are joined. Both
            // dates are formatted in the resource's time zone.
            if (end == null) context.getString(R.string.resource_assignments_dates_from, start) else "$start - $end"
        }
        show(row, title, R.string.resource_assignments_dates, text, subtitle)
    }

    fun setRestrictionsRow(row: View, title: TextView, subtitle: TextView) {
        val a = assignment
        // Joins whichever recurrence parts exist; with neither, the blank result becomes null and
        // the row hides.
        val text = listOfNotNull(a?.recurrenceDaysOfWeek, a?.recurrenceTimeOfDay).joinToString(", ").ifBlank { null }
        show(row, title, R.string.resource_assignments_restrictions, text, subtitle)
    }

    fun setLocationRow(row: View, title: TextView, subtitle: TextView) {
        // Prefers the name of the locally known venue location and falls back to the location name
        // carried by the resource.
        val location = assignment?.resource?.let { VenueLocation.getVenueLocation(it.locationId) }
        show(row, title, R.string.resource_assignments_location, location?.name ?: assignment?.resource?.locationName, subtitle)
    }

    fun setCostSectionTitle(row: View, title: TextView) {
        val a = assignment
        // The cost header shows when a price or a deposit exists, matching the payment and deposit
        // rows below it.
        row.visibility = if (a != null && (a.price != null || a.depositAmount != null)) View.VISIBLE else View.GONE
        title.setText(R.string.resource_assignments_cost)
    }

    fun setPaymentRow(row: View, title: TextView, subtitle: TextView) {
        val a = assignment
        val text = a?.price?.let { price ->
            val amount = AppUtil.formatCurrency(currencySymbol(), price)
            // A missing interval counts as 1. Example: a weekly price with interval 2 gives the
            // formatted amount followed by "every 2 weeks".
            val every = frequency(a.priceFrequency, a.priceInterval ?: 1)
            if (every == null) amount else "$amount $every"
        }
        show(row, title, R.string.resource_assignments_payment, text, subtitle)
    }

    fun setDepositRow(row: View, title: TextView, subtitle: TextView) {
        val text = assignment?.depositAmount?.let { AppUtil.formatCurrency(currencySymbol(), it) }
        show(row, title, R.string.resource_assignments_deposit, text, subtitle)
    }

    fun setPayerRow(row: View, title: TextView, subtitle: TextView) {
        val a = assignment
        // The payer is shown only when there is a price.
        show(row, title, R.string.resource_assignments_payer, if (a?.price == null) null else a.payer.name, subtitle)
    }

    /**
     * Hides the row for null or blank text. When no subtitle view is given, the text overwrites
     * the title that was just set.
     */
    private fun show(row: View, title: TextView, titleRes: Int, text: String?, subtitle: TextView? = null) {
        if (text.isNullOrBlank()) {
            row.visibility = View.GONE
            return
        }
        row.visibility = View.VISIBLE
        title.setText(titleRes)
        if (subtitle != null) subtitle.text = text else title.text = text
    }

    private fun currencySymbol(): String = APIVenueService.organization?.currency_symbol ?: "$"

    private fun frequency(frequency: RecurrenceFrequency?, interval: Int): String? {
        val unit = when (frequency?.rawValue) {
            "DAILY" -> "day"
            "WEEKLY" -> "week"
            "MONTHLY" -> "month"
            "YEARLY" -> "year"
            else -> return null
        }
        // An interval of 1 or less reads as "per unit". A frequency outside the four handled
        // values yields null, so no suffix is added.
        return if (interval <= 1) "per $unit" else "every $interval ${unit}s"
    }
}
