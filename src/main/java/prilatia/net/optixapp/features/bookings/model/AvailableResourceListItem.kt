/*
 * Pairs a resource's availability with whether its row is currently selected.
 */
package prilatia.net.optixapp.features.bookings.model

class AvailableResourceListItem(val availability: ResourceAvailability, var selected: Boolean = false)
