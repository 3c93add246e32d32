/*
 * Converts resource availability results from the server queries into ResourceAvailability objects
 * for the booking listings. fromGroup turns a whole availability group into one entry and builds
 * each member with fromResource. The home screen variant passes already mapped times to
 * fromResourceFragment. Every path maps open intervals, taken times and named time slots to
 * ResourceAvailability.Times and copies the booking policy limits, with a missing advance booking
 * time set to 0. Images become ImageSet lists; a group prefers its type group's images.
 */
@file:JvmName("ResourceAvailabilities")

package prilatia.net.optixapp.features.bookings.model

import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery
import prilatia.net.optixapp.fragment.ImageFragment
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.fragment.ResourceTypeGroupFragment
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Seconds in one day: 86400.
 */
private const val DAY_SECONDS = 24 * 3600

/**
 * One entry of the listing from an availability group: the resource itself when the group holds
 * one, else the group with its resources as workspaces.
 */
fun fromGroup(group: ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup): ResourceAvailability {
    // Each member is built like a single resource, so its taken times and its policy come from
    // fromResource.
    val members = group.resources.map { fromResource(it) }
    // A group with one resource is listed as that resource, with the resource's own id and
    // intervals rather than the group's.
    if (members.size == 1) return members[0]
    // A group with no resources cannot be listed and throws IllegalArgumentException.
    val first = members.firstOrNull() ?: throw IllegalArgumentException("Empty resource group ${group.name}")
    // The combined entry takes its location, capacity, type, invitee and recurrence rules, all-day
    // flag and policy limits from the first member. Values that differ in later members are not
    // reflected. Its id is -1, it is a favorite only if every member is, and its booked times join
    // all members' taken times.
    val typeGroup = first.typeGroup
    return ResourceAvailability(
        -1,
        group.name,
        typeGroup?.resourceTypeGroupFragment?.description,
        first.locationId,
        first.capacity,
        members.all { it.isFavorite },
        typeGroup?.resourceTypeGroupFragment?.let { groupImages(it) } ?: first.images,
        typeGroup,
        first.selectedType,
        members,
        first.allowInvitee,
        first.enableRecurringBookings,
        first.availableAllDay,
        group.available_time_intervals.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp) },
        members.flatMap { it.booked },
        group.available_time_slots.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp, it.name) },
        first.minBookingDurationSec,
        first.maxBookingDurationSec,
        first.minAdvanceBooking,
        first.maxAdvanceBooking,
        first.minAdvanceBookingUnit,
        first.maxAdvanceBookingUnit
    )
}

fun fromResource(item: ResourceAvailabilityGroupQuery.Resource): ResourceAvailability {
    val resource = item.resource.minimumResourceFragment
    val policy = resource.booking_policy
    // Taken times join bookings, labelled with the owner name or else the account name, then
    // assignments and blocks labelled with their names, then unlabelled buffers, in that order.
    val taken = item.booked.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp, it.owner_name ?: it.account_name) } +
            item.assigned.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp, it.name) } +
            item.blocked.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp, it.name) } +
            item.buffer.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp) }
    val serviceHours = item.service_hours.filterNotNull()
    // Available all day when the policy allows booking outside service hours, or when any
    // service-hours interval spans at least a full day; e.g. 0 to 86400 counts, 0 to 86399 does
    // not.
    return ResourceAvailability(
        AppUtil.parseStringToInt(resource.resource_id),
        resource.name.orEmpty(),
        resource.description,
        AppUtil.parseStringToInt(resource.location.location_id),
        resource.capacity,
        resource.is_favorite == true,
        images(resource.images.map { it.imageFragment }),
        resource.type_group?.let { ResourceAvailability.TypeGroup(it.resourceTypeGroupFragment) },
        ResourceType(resource.type.resourceTypeFragment),
        null,
        policy.can_have_invitees,
        policy.can_have_repeat_bookings,
        policy.is_bookable_outside_service_hours || serviceHours.any { it.end_timestamp - it.start_timestamp >= DAY_SECONDS },
        item.available_time_intervals.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp) },
        taken,
        item.available_time_slots.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp, it.name) },
        policy.min_booking_duration_sec,
        policy.max_booking_duration_sec,
        policy.min_advance_booking_time ?: 0,
        policy.max_advance_booking_time ?: 0,
        policy.min_advance_booking_unit,
        policy.max_advance_booking_unit
    )
}

/**
 * Home screen entries take only bookings as taken times, labelled with the owner or account name;
 * no assigned, blocked or buffer times are added.
 */
fun fromResource(item: HomeScreenQuery.Resource_availability): ResourceAvailability =
    fromResourceFragment(
        item.resource.resourceFragment,
        item.available_time_intervals.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp) },
        item.booked.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp, it.owner_name ?: it.account_name) },
        item.available_time_slots.filterNotNull().map { ResourceAvailability.Times(it.start_timestamp, it.end_timestamp, it.name) }
    )

fun fromResourceFragment(
    resource: ResourceFragment,
    allTimes: List<ResourceAvailability.Times>,
    booked: List<ResourceAvailability.Times>,
    timeSlots: List<ResourceAvailability.Times>
): ResourceAvailability {
    val policy = resource.booking_policy
    // Unlike fromResource, availableAllDay here comes from the policy flag alone, with no
    // service-hours check.
    return ResourceAvailability(
        AppUtil.parseStringToInt(resource.resource_id),
        resource.name.orEmpty(),
        resource.description,
        AppUtil.parseStringToInt(resource.location.location_id),
        resource.capacity,
        resource.is_favorite == true,
        images(resource.images.map { it.imageFragment }),
        resource.type_group?.let { ResourceAvailability.TypeGroup(it.resourceTypeGroupFragment) },
        ResourceType(resource.type.resourceTypeFragment),
        null,
        policy.can_have_invitees,
        policy.can_have_repeat_bookings,
        policy.is_bookable_outside_service_hours,
        allTimes,
        booked,
        timeSlots,
        policy.min_booking_duration_sec,
        policy.max_booking_duration_sec,
        policy.min_advance_booking_time ?: 0,
        policy.max_advance_booking_time ?: 0,
        policy.min_advance_booking_unit,
        policy.max_advance_booking_unit
    )
}

/**
 * Each image fragment becomes one ImageSet built from its URL, in the same order.
 */
private fun images(fragments: List<ImageFragment>): List<ResourceAvailability.ImageSet> =
    fragments.map { ResourceAvailability.ImageSet(it.url) }

private fun groupImages(group: ResourceTypeGroupFragment): List<ResourceAvailability.ImageSet>? {
    // The type group's main image comes first, followed by its other images. With neither, the
    // null return makes fromGroup fall back to the first member's images.
    val urls = listOfNotNull(group.main_image?.imageFragment) + group.images.map { it.imageFragment }
    return if (urls.isEmpty()) null else images(urls)
}
