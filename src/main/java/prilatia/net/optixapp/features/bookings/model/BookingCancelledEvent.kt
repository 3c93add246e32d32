/*
 * An empty class with no fields or methods; only its type matters.
 */
package prilatia.net.optixapp.features.bookings.model

class BookingCancelledEvent
