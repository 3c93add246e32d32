/*
 * Turns one booking of a GraphQL booking set into the times, resources and payment figures a cost
 * summary needs. Missing payment data becomes zero or empty strings, and a missing location id
 * becomes -1. The allowance unit is sorted into hours, days or anything else.
 */
package prilatia.net.optixapp.dataModels

import prilatia.net.optixapp.fragment.BookingSetFragment
import prilatia.net.optixapp.type.UnitType as GraphqlUnitType
import java.util.concurrent.TimeUnit

/**
 * What one booking of a drafted booking set costs: its time, the money total and the allowance it
 * would use (in hours, days, or another unit with its symbol and names).
 */
class BookingCost(
    val bookingId: String?,
    val checkinTimestamp: Int,
    val checkoutTimestamp: Int,
    val workspaceIds: List<Int>,
    val locationId: Int,
    val total: Float,
    val planUsed: Float,
    val planTimeUnit: BookingCostTimeUnit,
    val uniqueUnitSymbol: String,
    val uniqueUnitName: String,
    val uniqueUnitNamePlural: String
) {

    enum class BookingCostTimeUnit {
        HOUR,
        DAY,
        ETC
    }

    /**
     * Resource ids that are not numbers are dropped. The location comes from the first resource
     * only.
     */
    constructor(booking: BookingSetFragment.Booking) : this(
        booking.booking_id,
        booking.start_timestamp,
        booking.end_timestamp,
        booking.resource_id.mapNotNull { it.toIntOrNull() },
        booking.resources.firstOrNull()?.resourceFragment?.location?.location_id?.toIntOrNull() ?: -1,
        booking.payment?.bookingPaymentFragment?.total?.toFloat() ?: 0f,
        booking.payment?.bookingPaymentFragment?.allowance_used?.toFloat() ?: 0f,
        timeUnitOf(booking.payment?.bookingPaymentFragment?.allowance_unit?.priceUnitFragment?.type,
            booking.payment?.bookingPaymentFragment?.allowance_unit?.priceUnitFragment?.name),
        booking.payment?.bookingPaymentFragment?.allowance_unit?.priceUnitFragment?.currency_symbol ?: "",
        booking.payment?.bookingPaymentFragment?.allowance_unit?.priceUnitFragment?.name ?: "",
        booking.payment?.bookingPaymentFragment?.allowance_unit?.priceUnitFragment?.name_plural ?: ""
    )

    /**
     * Timestamps are in seconds, so a booking from 1000 to 8200 lasts 7200 seconds, which converts
     * to 2 hours. The conversion truncates, so 5400 seconds gives 1 hour.
     */
    fun durationAs(unit: TimeUnit): Long =
        unit.convert((checkoutTimestamp - checkinTimestamp).toLong(), TimeUnit.SECONDS)

    companion object {
        // An HOURS type wins first. Otherwise a unit named "day" or "days", in any case, counts as
        // DAY. Anything else, including a null type with a null name, is ETC.
        private fun timeUnitOf(type: GraphqlUnitType?, name: String?): BookingCostTimeUnit = when {
            type == GraphqlUnitType.HOURS -> BookingCostTimeUnit.HOUR
            name.equals("day", ignoreCase = true) || name.equals("days", ignoreCase = true) -> BookingCostTimeUnit.DAY
            else -> BookingCostTimeUnit.ETC
        }
    }
}
