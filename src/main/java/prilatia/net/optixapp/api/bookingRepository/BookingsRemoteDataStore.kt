/*
 * Wraps the booking Apollo operations that BookingsRepository calls, each returned as a Single
 * mapped down to the field the caller needs. Two builders, bookingSetInput and resourceSearch,
 * turn nullable Kotlin arguments into GraphQL input objects. Null arguments, and empty or
 * out-of-range ones, are left absent rather than sent as null. The same BookingSetInput type feeds
 * both the draft query and the commit mutation.
 */
package prilatia.net.optixapp.api.bookingRepository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.core.Single

import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsCommitQueryMutation
import prilatia.net.optixapp.BookingsDraftQuery
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery
import prilatia.net.optixapp.ResourceFiltersQuery
import prilatia.net.optixapp.ResourceTypesQuery
import prilatia.net.optixapp.api.rxSingle
import prilatia.net.optixapp.fragment.BookingSetFragment
import prilatia.net.optixapp.type.AccountInput
import prilatia.net.optixapp.type.BookingSetInput
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.ResourceAvailabilityInput
import prilatia.net.optixapp.type.ResourceSearchInput

/**
 * The bookings' GraphQL operations: drafts (pricing and checking a booking), commits (making,
 * changing and cancelling one), booking lists, availability and the filters' choices.
 */
internal class BookingsRemoteDataStore(
    private val app: PrilatiaApplication,
    private val apolloClient: ApolloClient
) {

    /**
     * What the booking would be and cost, without making it.
     */
    fun draft(organizationId: String, input: BookingSetInput): Single<BookingSetFragment> =
        apolloClient.query(BookingsDraftQuery(input, Optional.Present(organizationId)))
            .rxSingle(app)
            .map { it.bookingsDraft.bookingSetFragment }

    /**
     * Takes the same input as draft but sends it as the bookingsCommit mutation. The repository
     * calls it with no booking id to create a booking, with an id to change one, and with
     * is_canceled true to cancel one.
     */
    fun commit(organizationId: String, input: BookingSetInput): Single<BookingSetFragment> =
        apolloClient.mutation(BookingsCommitQueryMutation(input, Optional.Present(organizationId)))
            .rxSingle(app)
            .map { it.bookingsCommit.bookingSetFragment }

    /**
     * Each nullable argument goes through presentIfNotNull, so a null leaves the field out of the
     * input instead of sending null. An empty resourceIds list is also left out. Ids are sent as
     * strings: booking 42 becomes "42", and resources [3, 8] become ["3", "8"]. An account id is
     * wrapped in an AccountInput that holds only that id. accessId fills allowance_id. Only the
     * two timestamps are always present.
     */
    fun bookingSetInput(
        bookingId: Int?,
        resourceIds: List<Int>?,
        accountId: Int?,
        startTimestamp: Int,
        endTimestamp: Int,
        rrule: String?,
        accessId: String?,
        title: String?,
        notes: String?,
        inviteeEmails: List<String>? = null,
        createOnlineMeeting: Boolean? = null,
        isCanceled: Boolean? = null,
        applyToRecurrence: Boolean? = null
    ): BookingSetInput = BookingSetInput(
        booking_id = Optional.presentIfNotNull(bookingId?.toString()),
        resource_id = Optional.presentIfNotNull(resourceIds?.takeIf { it.isNotEmpty() }?.map { it.toString() }),
        account = Optional.presentIfNotNull(accountId?.let { AccountInput(account_id = Optional.Present(it.toString())) }),
        start_timestamp = startTimestamp,
        end_timestamp = endTimestamp,
        rrule = Optional.presentIfNotNull(rrule),
        allowance_id = Optional.presentIfNotNull(accessId),
        title = Optional.presentIfNotNull(title),
        notes = Optional.presentIfNotNull(notes),
        invitee_email = Optional.presentIfNotNull(inviteeEmails),
        create_online_meeting = Optional.presentIfNotNull(createOnlineMeeting),
        is_canceled = Optional.presentIfNotNull(isCanceled),
        apply_to_recurrence = Optional.presentIfNotNull(applyToRecurrence)
    )

    /**
     * The member's bookings starting in [startFrom, startTo), or going on now with [inProgress].
     */
    fun getBookings(
        organizationId: String,
        startFrom: Int?,
        startTo: Int?,
        inProgress: Boolean?,
        locationIds: List<String>?,
        resourceIds: List<String>?
    ): Single<List<BookingsQuery.Data1>> =
        apolloClient.query(
            BookingsQuery(
                organization_id = organizationId,
                limit = Optional.Present(500),
                page = Optional.Present(1),
                include_new = Optional.Present(true),
                include_approved = Optional.Present(true),
                include_completed = Optional.Present(inProgress != true),
                include_cancelled = Optional.Present(false),
                include_rejected = Optional.Present(false),
                resource_id = Optional.presentIfNotNull(resourceIds),
                location_id = Optional.presentIfNotNull(locationIds),
                start_timestamp_from = Optional.presentIfNotNull(startFrom),
                start_timestamp_to = Optional.presentIfNotNull(startTo),
                in_progress = Optional.presentIfNotNull(inProgress)
            )
        ).rxSingle(app).map { data -> data.bookings.data.filterNotNull() }

    /**
     * A null booking in the response becomes a NoSuchElementException naming the id. The Single
     * then fails instead of emitting null.
     */
    fun getBooking(bookingId: Int): Single<BookingQuery.Booking> =
        apolloClient.query(BookingQuery(bookingId.toString()))
            .rxSingle(app)
            .map { it.booking ?: throw NoSuchElementException("No booking $bookingId") }

    /**
     * Both ids are sent as strings. The result is the mutation's payload, which BookingsRepository
     * turns into a BookingInfo.
     */
    fun setInviteeStatus(bookingId: Int, userId: Int, status: InviteeStatus): Single<BookingSetInviteeStatusMutation.BookingSetInviteeStatus> =
        apolloClient.mutation(BookingSetInviteeStatusMutation(bookingId.toString(), userId.toString(), status))
            .rxSingle(app)
            .map { it.bookingSetInviteeStatus }

    /**
     * quantity is sent only when it is above 1, so null, 0 and 1 are all left out, while 3 is
     * sent. excludeBookingId is left out when null, which lets a booking being moved not block its
     * own slot. The search object is always sent.
     */
    fun getAvailability(
        organizationId: String,
        startTimestamp: Int,
        endTimestamp: Int,
        search: ResourceSearchInput,
        quantity: Int?,
        excludeBookingId: Int?
    ): Single<List<ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup>> =
        apolloClient.query(
            ResourceAvailabilityGroupQuery(
                organization_id = organizationId,
                input = ResourceAvailabilityInput(startTimestamp, endTimestamp, Optional.Present(search)),
                quantity = Optional.presentIfNotNull(quantity?.takeIf { it > 1 }),
                exclude_booking_id = Optional.presentIfNotNull(excludeBookingId)
            )
        ).rxSingle(app).map { it.resourceAvailabilityGroups }

    /**
     * locationId counts only above 0 and goes as a one-element list. capacity counts only above 1,
     * name only when not blank, and onlyFavorite only when true. Empty id lists are left out, and
     * prices pass through as given. is_bookable is always true.
     */
    fun resourceSearch(
        locationId: Int?,
        resourceTypeId: Int?,
        resourceIds: List<Int>?,
        capacity: Int?,
        amenityIds: List<Int>?,
        types: List<Int>?,
        priceHourFrom: Double?,
        priceHourTo: Double?,
        name: String?,
        onlyFavorite: Boolean?
    ): ResourceSearchInput {
        // Merges types with resourceTypeId, then drops ids of 0 or below and duplicates. For
        // example, types [2, 0, 5] with resourceTypeId 5 give [2, 5]. An empty result leaves the
        // field out.
        val typeIds = (types.orEmpty() + listOfNotNull(resourceTypeId)).filter { it > 0 }.distinct()
        return ResourceSearchInput(
            resource_id = Optional.presentIfNotNull(resourceIds?.takeIf { it.isNotEmpty() }?.map { it.toString() }),
            name = Optional.presentIfNotNull(name?.takeIf { it.isNotBlank() }),
            resource_type_id = Optional.presentIfNotNull(typeIds.takeIf { it.isNotEmpty() }?.map { it.toString() }),
            location_id = Optional.presentIfNotNull(locationId?.takeIf { it > 0 }?.let { listOf(it.toString()) }),
            capacity_from = Optional.presentIfNotNull(capacity?.takeIf { it > 1 }),
            price_hour_from = Optional.presentIfNotNull(priceHourFrom),
            price_hour_to = Optional.presentIfNotNull(priceHourTo),
            is_bookable = Optional.Present(true),
            amenity_id = Optional.presentIfNotNull(amenityIds?.takeIf { it.isNotEmpty() }?.map { it.toString() }),
            only_favorite = Optional.presentIfNotNull(onlyFavorite?.takeIf { it })
        )
    }

    /**
     * Location and resource type are each sent only when above 0. The location goes as a single
     * string and the type as a one-element list.
     */
    fun getResourceFilters(organizationId: String, locationId: Int?, resourceTypeId: Int?): Single<ResourceFiltersQuery.ResourceFilters> =
        apolloClient.query(
            ResourceFiltersQuery(
                organization_id = organizationId,
                location_id = Optional.presentIfNotNull(locationId?.takeIf { it > 0 }?.toString()),
                resource_type_id = Optional.presentIfNotNull(resourceTypeId?.takeIf { it > 0 }?.let { listOf(it.toString()) })
            )
        ).rxSingle(app).map { it.resourceFilters }

    /**
     * A location id of 0 or below, or null, leaves location_id out.
     */
    fun getResourceTypes(organizationId: String, locationId: Int?): Single<List<ResourceTypesQuery.Data1>> =
        apolloClient.query(
            ResourceTypesQuery(
                organization_id = organizationId,
                location_id = Optional.presentIfNotNull(locationId?.takeIf { it > 0 }?.let { listOf(it.toString()) })
            )
        ).rxSingle(app).map { it.resourceTypes.data }

    /**
     * Returns the whole query data rather than one field. The location id is sent as a string.
     */
    fun getHomeScreen(locationId: Int): Single<HomeScreenQuery.Data> =
        apolloClient.query(HomeScreenQuery(locationId.toString())).rxSingle(app)
}
