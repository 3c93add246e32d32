package prilatia.net.optixapp.notifications

/**
 * Push types whose notification carries actions instead of a tap target.
 */
object PushTypes {
    /** Asks the member to check in at the location the message names. */
    const val CHECK_IN = "check-in"

    /** The booking ends soon and can be extended. */
    const val BOOKING_ENDING = "booking-ending"

    /**
     * Plain string equality, so a null or unknown type has no action.
     */
    fun hasCheckInAction(type: String?): Boolean = type == CHECK_IN

    fun hasBookingEndingAction(type: String?): Boolean = type == BOOKING_ENDING
}
