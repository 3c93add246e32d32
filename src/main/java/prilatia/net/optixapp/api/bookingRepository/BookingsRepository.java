package prilatia.net.optixapp.api.bookingRepository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apollographql.apollo3.ApolloClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import prilatia.net.optixapp.BookingQuery;
import prilatia.net.optixapp.BookingsQuery;
import prilatia.net.optixapp.HomeScreenQuery;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery;
import prilatia.net.optixapp.ResourceTypesQuery;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.localStores.MemoryCache;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.features.bookings.BookingPlanner;
import prilatia.net.optixapp.features.bookings.active.ActiveBookings;
import prilatia.net.optixapp.features.bookings.model.BookingCosts;
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence;
import prilatia.net.optixapp.features.bookings.model.FilterSettings;
import prilatia.net.optixapp.features.bookings.model.ResourceAvailabilities;
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.features.bookings.model.ResourceType;
import prilatia.net.optixapp.fragment.BookingSetFragment;
import prilatia.net.optixapp.type.InviteeStatus;
import prilatia.net.optixapp.type.ResourceSearchInput;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * The member's bookings on the venue's GraphQL server: checking and pricing a booking
 * (bookingsDraft), making, changing, extending and cancelling it (bookingsCommit), answering an
 * invitation, listing bookings and the resources free at a time. Keeps the bookings being planned
 * ({@link #getPlanner()}) and the active bookings last read.
 */
public class BookingsRepository {

    /**
     * The cache key for the ActiveBookings last read. Each successful commit here removes it, so
     * the next read goes to the server.
     */
    private static final String KEY_ACTIVE_BOOKINGS = "bookings_active";

    private final PrilatiaApplication app;
    private final MemoryCache memoryCache;
    private final VenueManager venueManager;
    private final BookingsRemoteDataStore remote;
    /**
     * There is one planner per repository, shared by everything that holds this repository.
     */
    private final BookingPlanner planner = new BookingPlanner();

    public BookingsRepository(PrilatiaApplication app, MemoryCache memoryCache, VenueManager venueManager, ApolloClient apolloClient) {
        this.app = app;
        this.memoryCache = memoryCache;
        this.venueManager = venueManager;
        this.remote = new BookingsRemoteDataStore(app, apolloClient);
    }

    public BookingPlanner getPlanner() {
        return planner;
    }

    public String getOrganizationId() {
        // The id is read from the venue manager on each call, so it follows a change of venue.
        return String.valueOf(venueManager.getVenueId());
    }

    private int userId() {
        return APIAuthService.getUserId(app);
    }

    // Drafts and commits

    /**
     * Checks a booking (a new one on {@code workspaceIds}, or a change of {@code bookingId}) with
     * the server and returns what it would cost. With {@code validateOnly} no account or
     * allowance is sent: only the time and recurrence are checked. Times left null for an
     * existing booking stay as they are. {@code changeMultipleBooking} checks the change for all
     * the occurrences of a recurring booking from this one on.
     */
    @NonNull
    public Flowable<BookingCosts> validateBooking(String orgId, @Nullable List<Integer> workspaceIds, @Nullable Integer bookingAccountId,
                                                  @Nullable Integer newEventTime, @Nullable Integer bookingId,
                                                  @Nullable Integer newEventDurationInSeconds, @Nullable String allowanceId,
                                                  @Nullable BookingRecurrence recurrence, boolean validateOnly,
                                                  boolean changeMultipleBooking) {
        // The times are resolved first, which can cost a fetch of the existing booking. With
        // validateOnly, the account and allowance are left out. The caller's workspace ids are
        // reported back in preference to the server's.
        return times(bookingId, newEventTime, newEventDurationInSeconds)
                .flatMap(times -> remote.draft(orgId, remote.bookingSetInput(
                        bookingId, workspaceIds,
                        validateOnly ? null : bookingAccountId,
                        times[0], times[1],
                        rrule(recurrence),
                        validateOnly ? null : allowanceId,
                        null, null, null, null, null, applyToRecurrence(bookingId, changeMultipleBooking))))
                .map(set -> BookingSets.toBookingCosts(set, workspaceIds))
                .toFlowable();
    }

    /**
     * Makes a booking on {@code workspaceIds}; returns the first booking made.
     */
    @NonNull
    public Flowable<BookingInfo> createBooking(String orgId, List<Integer> workspaceIds, @Nullable Integer bookingAccountId,
                                               int startTime, int durationInSeconds, @Nullable String allowanceId,
                                               @Nullable BookingRecurrence recurrence, @Nullable String title, @Nullable String notes,
                                               @Nullable List<String> inviteeEmails, boolean createOnlineMeeting) {
        // The end is start plus duration, for example 36000 + 3600 = 39600. The active-bookings
        // cache is dropped only if a booking was actually made and read back.
        return remote.commit(orgId, remote.bookingSetInput(null, workspaceIds, bookingAccountId, startTime,
                        startTime + durationInSeconds, rrule(recurrence), allowanceId, title, notes, inviteeEmails,
                        createOnlineMeeting, null, null))
                .flatMap(this::firstBooking)
                .doOnSuccess(info -> memoryCache.remove(KEY_ACTIVE_BOOKINGS))
                .toFlowable();
    }

    /**
     * Changes an existing booking; null times stay as they are. With {@code changeMultipleBooking}
     * the change goes to all the occurrences of a recurring booking from this one on.
     */
    @NonNull
    public Flowable<BookingInfo> updateBooking(String orgId, @Nullable Integer newStartTime, int bookingId,
                                               @Nullable Integer newDurationInSeconds, @Nullable String title, @Nullable String notes,
                                               @Nullable List<String> inviteeEmails, @Nullable BookingRecurrence recurrence,
                                               boolean changeMultipleBooking) {
        // A null title, notes or invitee list is sent as an empty string or list, never left out,
        // unlike the other fields.
        return times(bookingId, newStartTime, newDurationInSeconds)
                .flatMap(times -> remote.commit(orgId, remote.bookingSetInput(bookingId, null, null, times[0], times[1],
                        rrule(recurrence), null, title == null ? "" : title, notes == null ? "" : notes,
                        inviteeEmails == null ? new ArrayList<>() : inviteeEmails, null, null,
                        applyToRecurrence(bookingId, changeMultipleBooking))))
                .flatMap(this::firstBooking)
                .doOnSuccess(info -> memoryCache.remove(KEY_ACTIVE_BOOKINGS))
                .toFlowable();
    }

    /**
     * Cancels a booking that has not started (with {@code changeMultipleBooking}, and the later
     * occurrences of its recurrence too); a booking that has started ends now.
     */
    @NonNull
    public Flowable<Boolean> cancelBooking(BookingInfo bookingInfo, boolean changeMultipleBooking) {
        // Epoch seconds, as the booking timestamps use.
        int now = (int) (System.currentTimeMillis() / 1000);
        // A booking counts as started from its check-in second on.
        boolean started = bookingInfo.getCheckinTime() <= now;
        // An empty organization id falls back to the current venue. A started booking is not
        // cancelled; its end moves to max(now, check-in + 60), which always keeps it at least one
        // minute long. For example, check-in 1000 and now 1030 gives an end of 1060. The cancel
        // flag and the recurrence flag are sent only for a booking that hasn't started.
        return remote.commit(bookingInfo.getOrganizationId().isEmpty() ? getOrganizationId() : bookingInfo.getOrganizationId(),
                        remote.bookingSetInput(bookingInfo.getBookingId(), null, null, bookingInfo.getCheckinTime(),
                                started ? Math.max(now, bookingInfo.getCheckinTime() + 60) : bookingInfo.getCheckoutTime(),
                                null, null, null, null, null, null, started ? null : true,
                                started ? null : applyToRecurrence(bookingInfo.getBookingId(), changeMultipleBooking)))
                .map(set -> true)
                .doOnSuccess(done -> memoryCache.remove(KEY_ACTIVE_BOOKINGS))
                .toFlowable();
    }

    /**
     * Moves the end of a booking {@code minutes} later.
     */
    @NonNull
    public Flowable<BookingInfo> extendBooking(int bookingId, int minutes) {
        // The booking is read first, so the start, the old end and the organization all come from
        // the server. The end grows by minutes × 60; for example, 15 minutes adds 900 seconds.
        return remote.getBooking(bookingId)
                .flatMap(booking -> remote.commit(booking.getOrganization_id(), remote.bookingSetInput(bookingId, null, null,
                        booking.getStart_timestamp(), booking.getEnd_timestamp() + minutes * 60,
                        null, null, null, null, null, null, null, null)))
                .flatMap(this::firstBooking)
                .doOnSuccess(info -> memoryCache.remove(KEY_ACTIVE_BOOKINGS))
                .toFlowable();
    }

    /**
     * What extending a booking {@code minutes} later would cost.
     */
    @NonNull
    public Flowable<BookingCosts> validateExtension(BookingInfo bookingInfo, int minutes) {
        // The new length is the old length plus the extension, keeping the check-in. For example,
        // 3600→7200 plus 30 minutes gives 3600 + 1800 = 5400 seconds.
        int duration = bookingInfo.getCheckoutTime() - bookingInfo.getCheckinTime() + minutes * 60;
        // No account or allowance is passed, so the draft only prices the changed times.
        return validateBooking(bookingInfo.getOrganizationId(), null, null, bookingInfo.getCheckinTime(),
                bookingInfo.getBookingId(), duration, null, null, false, false);
    }

    // Bookings

    @NonNull
    public Flowable<BookingInfo> getBooking(int bookingId) {
        return remote.getBooking(bookingId).map(booking -> new BookingInfo(booking, userId())).toFlowable();
    }

    /**
     * The member's bookings starting from {@code startFrom} up to, not including, {@code startTo}.
     */
    @NonNull
    public Flowable<List<BookingsQuery.Data1>> getBookings(int startFrom, int startTo) {
        return remote.getBookings(getOrganizationId(), startFrom, startTo, null, null, null).toFlowable();
    }

    /**
     * The member's bookings going on now; the ones read last unless {@code forceUpdate}.
     */
    @NonNull
    public Flowable<ActiveBookings> getActiveBookings(boolean forceUpdate) {
        // The cached list is returned until a commit here removes it or forceUpdate is set. It is
        // not checked against the clock, so it can hold bookings that have since ended.
        ActiveBookings cached = memoryCache.get(KEY_ACTIVE_BOOKINGS);
        if (cached != null && !forceUpdate) {
            return Flowable.just(cached);
        }
        int userId = userId();
        // Completed bookings are not asked for here, since in-progress is true.
        return remote.getBookings(getOrganizationId(), null, null, true, null, null)
                .map(list -> {
                    List<BookingInfo> bookings = new ArrayList<>();
                    int now = (int) (System.currentTimeMillis() / 1000);
                    for (BookingsQuery.Data1 data : list) {
                        // Cancelled, rejected and already-ended bookings are dropped even if the
                        // server returns them.
                        if (data.is_canceled() || data.is_rejected() || data.getEnded_timestamp() != null) continue;
                        // Only bookings with start ≤ now < end are kept, judged by the device
                        // clock.
                        if (data.getStart_timestamp() > now || data.getEnd_timestamp() <= now) continue;
                        BookingInfo info = new BookingInfo(data, userId);
                        // Only bookings whose BookingInfo user is the signed-in user are kept.
                        if (info.getUserId() == userId) bookings.add(info);
                    }
                    ActiveBookings activeBookings = new ActiveBookings(bookings);
                    // The cache is written inside map, so only a successful read replaces it.
                    memoryCache.put(KEY_ACTIVE_BOOKINGS, activeBookings);
                    return activeBookings;
                })
                .toFlowable();
    }

    /**
     * Answers the invitation to a booking for the signed-in member.
     */
    @NonNull
    public Flowable<BookingInfo> changeBookingInvitation(int bookingId, InviteeStatus status) {
        // The user id is read when this method is called, not when the Single is subscribed.
        int userId = userId();
        return remote.setInviteeStatus(bookingId, userId, status)
                .map(booking -> new BookingInfo(booking, userId))
                .toFlowable();
    }

    // Resources

    /**
     * The resources (and groups of resources) free between {@code startTime} and {@code endTime}
     * that match the filters; null filters are left out.
     */
    @NonNull
    public Flowable<List<ResourceAvailability>> getResourceAvailability(int startTime, int endTime, @Nullable Integer locationId,
                                                                        @Nullable Integer resourceTypeId, @Nullable Integer capacity,
                                                                        @Nullable Integer quantity, @Nullable List<Integer> amenities,
                                                                        @Nullable List<Integer> types, @Nullable Integer lowHourlyPrice,
                                                                        @Nullable Integer highHourlyPrice, @Nullable String title,
                                                                        @Nullable Boolean onlyFavorite, @Nullable Integer excludeBookingId) {
        // Whole-unit hourly prices become doubles. A null price stays null and is left out of the
        // search.
        ResourceSearchInput search = remote.resourceSearch(locationId, resourceTypeId, null, capacity, amenities, types,
                lowHourlyPrice == null ? null : lowHourlyPrice.doubleValue(),
                highHourlyPrice == null ? null : highHourlyPrice.doubleValue(), title, onlyFavorite);
        return remote.getAvailability(getOrganizationId(), startTime, endTime, search, quantity, excludeBookingId)
                .map(groups -> {
                    List<ResourceAvailability> list = new ArrayList<>();
                    for (ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup group : groups) {
                        // Groups with no resources are dropped, so an empty list means nothing
                        // matched.
                        if (!group.getResources().isEmpty()) list.add(ResourceAvailabilities.fromGroup(group));
                    }
                    return list;
                })
                .toFlowable();
    }

    /**
     * How the given resources are free and taken between {@code startTime} and {@code endTime},
     * leaving out the booking {@code excludeBookingId} (the one being moved).
     */
    @NonNull
    public Flowable<List<ResourceAvailability>> getResourceAvailability(int startTime, int endTime, List<Integer> resourceIds,
                                                                        @Nullable Integer excludeBookingId) {
        // Only the given resource ids are searched, and they must still be bookable.
        ResourceSearchInput search = remote.resourceSearch(null, null, resourceIds, null, null, null, null, null, null, null);
        return remote.getAvailability(getOrganizationId(), startTime, endTime, search, null, excludeBookingId)
                .map(groups -> {
                    List<ResourceAvailability> list = new ArrayList<>();
                    for (ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup group : groups) {
                        // Groups are flattened to one entry per resource, and the grouping is
                        // lost.
                        for (ResourceAvailabilityGroupQuery.Resource resource : group.getResources()) {
                            list.add(ResourceAvailabilities.fromResource(resource));
                        }
                    }
                    return list;
                })
                .toFlowable();
    }

    /**
     * The choices the booking filters offer for a resource type at a location.
     */
    @NonNull
    public Flowable<FilterSettings> getResourceFilters(@Nullable Integer locationId, @Nullable Integer resourceTypeId) {
        return remote.getResourceFilters(getOrganizationId(), locationId, resourceTypeId)
                .map(FilterSettings::new)
                .toFlowable();
    }

    @NonNull
    public Flowable<List<ResourceType>> getResourceTypes(@Nullable Integer locationId) {
        return remote.getResourceTypes(getOrganizationId(), locationId)
                .map(types -> {
                    List<ResourceType> list = new ArrayList<>();
                    for (ResourceTypesQuery.Data1 type : types) list.add(new ResourceType(type));
                    return list;
                })
                .toFlowable();
    }

    /**
     * The home screen's content groups for a location.
     */
    @NonNull
    public Flowable<HomeScreenQuery.Data> getHomeScreen(int locationId) {
        return remote.getHomeScreen(locationId).toFlowable();
    }

    // Helpers

    @Nullable
    private static Boolean applyToRecurrence(@Nullable Integer bookingId, boolean changeMultipleBooking) {
        // Returns TRUE only when changing an existing booking with changeMultipleBooking.
        // Otherwise it returns null, so the field is left out and FALSE is never sent.
        return bookingId != null && changeMultipleBooking ? Boolean.TRUE : null;
    }

    @Nullable
    private static String rrule(@Nullable BookingRecurrence recurrence) {
        // A null recurrence leaves the rrule out. A recurrence with no rule sends "", which is a
        // different input from an absent rrule.
        if (recurrence == null) return null;
        String rule = recurrence.toRRule();
        return rule == null ? "" : rule;
    }

    /**
     * {start, end} of a booking: the new ones, or for an existing booking its current ones where
     * no new one is given.
     */
    private Single<int[]> times(@Nullable Integer bookingId, @Nullable Integer start, @Nullable Integer duration) {
        // With both values given, no fetch is needed. For example, start 36000 and duration 5400
        // give {36000, 41400}.
        if (start != null && duration != null) {
            return Single.just(new int[]{start, start + duration});
        }
        // A new booking with either value missing fails at once, with no request made.
        if (bookingId == null) {
            return Single.error(new IllegalArgumentException("A new booking needs a start time and a duration"));
        }
        return remote.getBooking(bookingId).map(booking -> {
            int newStart = start != null ? start : booking.getStart_timestamp();
            // A missing duration keeps the booking's current length. For example, a booking at
            // 3600→7200 moved to start 10800 gives {10800, 14400}.
            int newDuration = duration != null ? duration : booking.getEnd_timestamp() - booking.getStart_timestamp();
            return new int[]{newStart, newStart + newDuration};
        });
    }

    /**
     * Only the first booking id is read back, in one more request. A commit that returns no
     * numeric id fails with IllegalStateException.
     */
    private Single<BookingInfo> firstBooking(BookingSetFragment set) {
        List<Integer> ids = BookingSets.bookingIds(set);
        if (ids.isEmpty()) {
            return Single.error(new IllegalStateException("The server made no booking"));
        }
        int userId = userId();
        return remote.getBooking(ids.get(0)).map(booking -> new BookingInfo(booking, userId));
    }
}
