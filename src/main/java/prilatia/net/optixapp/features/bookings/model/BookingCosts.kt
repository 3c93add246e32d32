package prilatia.net.optixapp.features.bookings.model

import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost

/**
 * The outcome of checking a booking with the server: the cost of each booking it makes, the
 * recurrence as the server understood it with the occurrences that can't be booked, and the
 * allowances and plans that could pay for it, with the one the server chose.
 */
class BookingCosts(
    costs: List<BookingCost>,
    val recurrence: BookingRecurrence?,
    val recurrenceError: List<RecurrenceConflictItem>?,
    val workspaceIds: List<Int>?,
    val availableAllowances: List<Allowance> = emptyList(),
    val bookingSessionId: String? = null,
    val selectedAllowance: Allowance? = null
) : List<BookingCost> by costs
