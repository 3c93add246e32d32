/*
 * Turns the recurrence returned by several server queries and a mutation into a BookingRecurrence.
 * Every variant goes through the shared RecurrenceFragment overload. A fragment without parts
 * gives an UNKNOWN frequency and null parts, so the result falls back to its raw rule text.
 */
@file:JvmName("BookingRecurrenceParsing")

package prilatia.net.optixapp.features.bookings.model

import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.fragment.RecurrenceFragment

fun parseRecurrence(fragment: RecurrenceFragment): BookingRecurrence {
    val parts = fragment.parts
    return BookingRecurrence(
        fragment.rrule,
        if (parts == null) RecurrenceFrequency.UNKNOWN else RecurrenceFrequency.fromName(parts.freq.rawValue),
        parts?.interval,
        parts?.count,
        parts?.until,
        parts?.bymonthday,
        parts?.byday?.toMutableList(),
        fragment.description.orEmpty()
    )
}

fun parseRecurrence(recurrence: BookingQuery.Recurrence): BookingRecurrence = parseRecurrence(recurrence.recurrenceFragment)

fun parseRecurrence(recurrence: BookingsQuery.Recurrence): BookingRecurrence = parseRecurrence(recurrence.recurrenceFragment)

fun parseRecurrence(recurrence: HomeScreenQuery.Recurrence): BookingRecurrence = parseRecurrence(recurrence.recurrenceFragment)

fun parseRecurrence(recurrence: BookingSetInviteeStatusMutation.Recurrence): BookingRecurrence = parseRecurrence(recurrence.recurrenceFragment)
