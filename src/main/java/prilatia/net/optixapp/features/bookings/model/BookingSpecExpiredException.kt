package prilatia.net.optixapp.features.bookings.model

import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin

/**
 * The booking in progress under [bookingSpecId] is no longer known, e.g. after the app process
 * was restarted, so the booking has to be started again.
 */
class BookingSpecExpiredException(val bookingSpecId: Int) : ErrorInfo(
    ErrorOrigin.CUSTOM,
    "Booking session expired",
    "Your booking session has expired. Please start your booking again."
)
