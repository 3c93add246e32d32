/*
 * Turns GraphQL booking-set and payment fragments into the app's models. It builds the costs of a
 * drafted set with its recurrence conflicts and payment choices, the ids of the bookings a commit
 * returned, and each payment option as an Allowance. The JvmName lets Java callers reach these
 * functions as BookingSets.toBookingCosts and so on.
 */
@file:JvmName("BookingSets")

package prilatia.net.optixapp.api.bookingRepository

import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.UnitType
import prilatia.net.optixapp.features.bookings.model.BookingCosts
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.features.bookings.model.parseRecurrence
import prilatia.net.optixapp.fragment.BookingPaymentFragment
import prilatia.net.optixapp.fragment.BookingSetFragment

/**
 * The costs of a drafted booking set. Occurrences of a recurrence the server had to leave out
 * are the recurrence's conflicts.
 */
fun toBookingCosts(set: BookingSetFragment, workspaceIds: List<Int>?): BookingCosts {
    // Cancelled bookings are dropped before the split. A cancelled recurrence exception is
    // therefore neither booked nor a conflict.
    val bookings = set.bookings.filter { !it.is_canceled }
    val booked = bookings.filter { !it.is_recurrence_exception }
    // Each recurrence exception becomes a conflict at its start time, carrying its source text.
    // When source is null, the fixed message is used instead.
    val conflicts = bookings.filter { it.is_recurrence_exception }.map {
        RecurrenceConflictItem(it.start_timestamp, it.source ?: "Not available at this time")
    }
    // Workspace ids given by the caller win. Otherwise the first booking's resource ids are used,
    // with non-numeric ids dropped: ["12", "x", "7"] gives [12, 7]. This reads the unfiltered
    // list, so that first booking may be a cancelled one. The result is null when workspaceIds is
    // null and the set has no bookings.
    val resourceIds = workspaceIds ?: set.bookings.firstOrNull()?.resource_id?.mapNotNull { it.toIntOrNull() }
    // Payment choices come only from the first booking. No bookings, or null available_payments,
    // give an empty list.
    val allowances = set.bookings.firstOrNull()?.available_payments.orEmpty().map { allowanceOf(it.bookingPaymentFragment) }
    return BookingCosts(
        booked.map { BookingCost(it) },
        set.recurrence?.recurrenceFragment?.let { parseRecurrence(it) },
        conflicts,
        resourceIds,
        allowances,
        set.booking_session_id,
        set.bookings.firstOrNull()?.payment?.let { allowanceOf(it.bookingPaymentFragment) }
    )
}

/**
 * The ids of the bookings a commit made or changed.
 */
fun bookingIds(set: BookingSetFragment): List<Int> =
    set.bookings.mapNotNull { it.booking_id?.toIntOrNull() }

/**
 * A way to pay for a booking, as the plans screen lists it.
 */
fun allowanceOf(payment: BookingPaymentFragment): Allowance {
    val account = payment.account.accountFragment
    val unit = payment.allowance_unit?.priceUnitFragment
    // The id joins the account id and the unit id with a colon: account 5 with unit 3 gives "5:3",
    // and with no unit it gives "5:". Any account type other than TEAM is labelled "Member". The
    // amount before discount is unit_amount_without_discount times quantity, so 10.0 × 3 = 30.0. A
    // missing available allowance or discount becomes 0.0.
    return Allowance(
        account.account_id + ":" + (unit?.unit_id ?: ""),
        payment.price_description,
        if (Account.AccountType.fromString(account.type) == Account.AccountType.TEAM) "Team" else "Member",
        account.account_id.toIntOrNull(),
        account.name,
        payment.allowance_used,
        payment.allowance_available ?: 0.0,
        payment.unlimited_allowance,
        payment.unit_amount_without_discount * payment.quantity,
        payment.discount_pct ?: 0.0,
        payment.total,
        unit?.let { UnitType.fromString(it.type.rawValue) },
        unit?.currency_symbol,
        unit?.name,
        unit?.name_plural,
        payment.accesses.size
    )
}
