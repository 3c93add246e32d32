/*
 * Callback through which a list reports the resource type the member tapped.
 */
package prilatia.net.optixapp.features.bookings.activity

import prilatia.net.optixapp.features.bookings.model.ResourceType

interface ResourceClickListener {
    fun onClick(resourceType: ResourceType)
}
