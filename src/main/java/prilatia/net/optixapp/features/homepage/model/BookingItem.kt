/*
 * Wraps one booking so that a home group can hold it as an item.
 */
package prilatia.net.optixapp.features.homepage.model

import prilatia.net.optixapp.dataModels.BookingInfo

class BookingItem(val booking: BookingInfo)
