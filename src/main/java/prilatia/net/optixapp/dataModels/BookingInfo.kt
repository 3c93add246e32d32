/*
 * Flattens one booking from any of four GraphQL result types into mutable fields that screens
 * read, and lets the object travel between Android components as a Parcelable. Each query
 * constructor follows the same steps: it stops early when the booking has no resource, then
 * derives the participants, the first online meeting and the invitation status, and then copies
 * and converts each field. The Parcel constructor and writeToParcel form a pair that must handle
 * the same fields in the same order. getBookingTimeString and the two durationAs functions build
 * display values from the stored check-in and check-out times and the duration.
 */
package prilatia.net.optixapp.dataModels

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.features.bookings.model.parseRecurrence
import prilatia.net.optixapp.features.homepage.data.sections.getInvitationStatus
import prilatia.net.optixapp.features.homepage.data.sections.toParticipants
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.orZero
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class BookingInfo : Parcelable {
    /**
     * Kept non-null: the query constructors assign the result's organization_id, and the Parcel
     * constructor turns a null read into an empty string.
     */
    var organizationId = ""
    var allowanceUsedDescription = ""
    /**
     * Each query constructor replaces this with a new ArrayList copy of the derived participants,
     * so later edits here do not touch the source list.
     */
    var participants: ArrayList<Participant> = ArrayList()

    /**
     * Filled in place: by mapTo in the query constructors and by readStringList in the Parcel
     * constructor, so the empty initializer must exist before either runs.
     */
    var wsImages: ArrayList<String> = ArrayList()

    var bookingId = 0

    var bookingTitle: String? = null

    var notes: String? = null

    var maximumBooking = 0

    var userId = 0

    var wsId = 0

    var wsName: String? = null

    /**
     * Private and set once per constructor as end minus start timestamp; callers read it only
     * through durationAs, e.g. start 1000 and end 4600 give 3600, which is 1 hour.
     */
    private var durationInSeconds = 0

    /**
     * Holds the booking's start_timestamp unchanged; getBookingTimeString turns it into minutes of
     * the day in the venue's timezone.
     */
    var checkinTime = 0

    var checkoutTime = 0

    /**
     * Stays 0 when the result carries no ended_timestamp.
     */
    var endedTime = 0

    var costTotal = 0f

    var accountId = 0

    var accountName: String? = null

    var allowanceUsed = 0f

    var allowanceDiscountPercentage = 0f

    var wsImageUrl: String? = null

    var skypeUrl: String? = null

    var skypeTollNumber: String? = null

    var skypeTollFreeNumber: String? = null

    var skypePassCode: String? = null

    /**
     * Takes the first component of the pair returned by getInvitationStatus, and ownerStatus takes
     * the second.
     */
    var isNotPendingOwner = false

    var ownerStatus: Int = 0

    var recurringBookingEnabled = false

    var recurrence: BookingRecurrence? = null

    /**
     * True unless the resource type's time selection is TIME_SLOTS; it also stays true when a
     * constructor returns early.
     */
    var freeHand = true

    var allowInvitee = true

    /**
     * -1 marks no known location; getBookingTimeString passes it to VenueLocation.getVenueLocation
     * to pick the timezone.
     */
    var locationId = -1

    var available24_7 = false

    /**
     * Reads fields in exactly the order and with exactly the types that writeToParcel writes them;
     * inserting, removing or reordering one read shifts every later value. Booleans arrive as one
     * byte, where 1 means true.
     */
    constructor(`in`: Parcel) {
        bookingId = `in`.readInt()
        organizationId = `in`.readString().orEmpty()
        bookingTitle = `in`.readString()
        notes = `in`.readString()
        maximumBooking = `in`.readInt()
        userId = `in`.readInt()
        wsId = `in`.readInt()
        wsName = `in`.readString()
        durationInSeconds = `in`.readInt()
        checkinTime = `in`.readInt()
        checkoutTime = `in`.readInt()
        endedTime = `in`.readInt()
        costTotal = `in`.readFloat()
        accountId = `in`.readInt()
        accountName = `in`.readString()
        allowanceUsed = `in`.readFloat()
        allowanceUsedDescription = `in`.readString().orEmpty()
        allowanceDiscountPercentage = `in`.readFloat()
        // A fresh list is assigned before readTypedList fills it with Participant.CREATOR.
        participants = ArrayList()
        `in`.readTypedList(participants, Participant.CREATOR)
        wsImageUrl = `in`.readString()
        // readStringList fills the already initialised wsImages list.
        `in`.readStringList(wsImages)
        skypeUrl = `in`.readString()
        skypeTollNumber = `in`.readString()
        skypeTollFreeNumber = `in`.readString()
        skypePassCode = `in`.readString()
        isNotPendingOwner = `in`.readByte().toInt() == 0x1
        ownerStatus = `in`.readInt()
        recurringBookingEnabled = `in`.readByte().toInt() == 0x1
        // The BookingRecurrence class loader is needed to rebuild the nested Parcelable; a null
        // written by writeToParcel reads back as null.
        recurrence = `in`.readParcelable(BookingRecurrence::class.java.classLoader)
        freeHand = `in`.readByte().toInt() == 0x1
        allowInvitee = `in`.readByte().toInt() == 0x1
        locationId = `in`.readInt()
        available24_7 = `in`.readByte().toInt() == 0x1
    }

    /**
     * When the booking has no resource the constructor returns at once, so every field keeps its
     * initializer: bookingId 0, organizationId empty, locationId -1, freeHand and allowInvitee
     * true. The userId parameter only feeds getInvitationStatus; the stored userId comes from the
     * booking's own user.
     */
    constructor(booking: BookingQuery.Booking, userId: Int) {
        val resource = booking.resource ?: return

        // Get participants from booking.
        val bookingParticipants = booking.toParticipants()

        // Get first Online_meeting.
        val onlineMeeting = booking.online_meeting?.getOrNull(0)

        // Get invitation status
        val (isPendingOwner, status) = booking.getInvitationStatus(userId, bookingParticipants)

        // String ids from the result are converted with AppUtil.parseStringToInt.
        bookingId = AppUtil.parseStringToInt(booking.booking_id)
        organizationId = booking.organization_id
        bookingTitle = booking.title
        notes = booking.notes
        // An empty string is passed when the booking has no user or user fragment.
        this.userId = AppUtil.parseStringToInt(booking.user?.userFragment?.user_id ?: "")
        wsId = AppUtil.parseStringToInt(booking.resource.resourceFragment.resource_id)
        wsName = booking.resource.resourceFragment.name.orEmpty()
        // The difference is stored, not recomputed later, e.g. start 36000 and end 41400 give
        // 5400, which durationAs turns into 90 minutes.
        durationInSeconds = booking.end_timestamp - booking.start_timestamp
        checkinTime = booking.start_timestamp
        checkoutTime = booking.end_timestamp
        // The nullable timestamp is converted with toInt, and 0 is used when it is absent.
        endedTime = booking.ended_timestamp?.toInt() ?: 0
        // Without a payment or total the cost is 0f.
        costTotal = booking.payment?.paymentFragment?.total?.toFloat() ?: 0f
        skypeUrl = onlineMeeting?.join_url
        skypeTollNumber = onlineMeeting?.toll_number
        skypeTollFreeNumber = onlineMeeting?.toll_free_number
        skypePassCode = onlineMeeting?.pass_code
        participants = ArrayList(bookingParticipants)
        // wsImageUrl is only the first image's url and can be null, while wsImages gets one entry
        // per image with a null url replaced by an empty string, so the positions match the
        // resource's image list.
        wsImageUrl = resource.resourceFragment.images.firstOrNull()?.imageFragment?.url
        resource.resourceFragment.images.mapTo(wsImages) {
            it.imageFragment.url.orEmpty()
        }
        // The policy's maximum duration in seconds is narrowed with toInt.
        maximumBooking = resource.resourceFragment.booking_policy.max_booking_duration_sec.toInt()
        isNotPendingOwner = isPendingOwner
        ownerStatus = status

        // Recurrent booking
        recurringBookingEnabled = resource.resourceFragment.booking_policy.can_have_repeat_bookings
        // Stays null when the booking has no recurrence; otherwise parseRecurrence builds it.
        recurrence = booking.recurrence?.let(::parseRecurrence)

        // Time selection type
        freeHand = resource.resourceFragment.type.resourceTypeFragment.time_selection_type != TimeSelectionType.TIME_SLOTS

        // Allow multiple guests
        allowInvitee = resource.resourceFragment.booking_policy.can_have_invitees

        // Venue: Location id (for timezone)
        locationId = AppUtil.parseStringToInt(booking.location?.location_id)

        // Is bookable outside of service hours
        available24_7 = resource.resourceFragment.booking_policy.is_bookable_outside_service_hours

        // Payment
        val payment = booking.payment?.paymentFragment
        // The account and the amounts below all come from the same payment fragment, so a booking
        // without payment gets account id and amounts from the same null path.
        val account = payment?.account

        // Payment: Account
        accountId = AppUtil.parseStringToInt(account?.accountFragment?.account_id)
        // orEmpty keeps accountName non-null even without an account.
        accountName = account?.accountFragment?.name.orEmpty()

        // Payment: Allowance
        allowanceUsedDescription = payment?.allowance_used_description.orEmpty()
        // payment?.allowance_used is converted with toFloat and passed through orZero for the
        // missing case.
        allowanceUsed = payment?.allowance_used?.toFloat().orZero()

        // Payment: Discount
        allowanceDiscountPercentage = payment?.discount_pct?.toFloat().orZero()
    }

    /**
     * The same mapping as the BookingQuery constructor, line for line, but from the home-screen
     * query's booking type; a change to one of the four query constructors has to be repeated in
     * the others.
     */
    constructor(booking: HomeScreenQuery.Booking, userId: Int) {
        val resource = booking.resource ?: return

        // Get participants from booking.
        val bookingParticipants = booking.toParticipants()

        // Get first Online_meeting.
        val onlineMeeting = booking.online_meeting?.getOrNull(0)

        // Get invitation status
        val (isPendingOwner, status) = booking.getInvitationStatus(userId, bookingParticipants)

        // The field assignments below mirror the BookingQuery constructor, including the early
        // return when resource is null.
        bookingId = AppUtil.parseStringToInt(booking.booking_id)
        organizationId = booking.organization_id
        bookingTitle = booking.title
        notes = booking.notes
        this.userId = AppUtil.parseStringToInt(booking.user?.userFragment?.user_id ?: "")
        wsId = AppUtil.parseStringToInt(booking.resource.resourceFragment.resource_id)
        wsName = booking.resource.resourceFragment.name.orEmpty()
        // As in the other constructors, the duration is fixed here from the two timestamps.
        durationInSeconds = booking.end_timestamp - booking.start_timestamp
        checkinTime = booking.start_timestamp
        checkoutTime = booking.end_timestamp
        endedTime = booking.ended_timestamp?.toInt() ?: 0
        costTotal = booking.payment?.paymentFragment?.total?.toFloat() ?: 0f
        skypeUrl = onlineMeeting?.join_url
        skypeTollNumber = onlineMeeting?.toll_number
        skypeTollFreeNumber = onlineMeeting?.toll_free_number
        skypePassCode = onlineMeeting?.pass_code
        participants = ArrayList(bookingParticipants)
        wsImageUrl = resource.resourceFragment.images.firstOrNull()?.imageFragment?.url
        resource.resourceFragment.images.mapTo(wsImages) {
            it.imageFragment.url.orEmpty()
        }
        maximumBooking = resource.resourceFragment.booking_policy.max_booking_duration_sec.toInt()
        isNotPendingOwner = isPendingOwner
        ownerStatus = status

        // Recurrent booking
        recurringBookingEnabled = resource.resourceFragment.booking_policy.can_have_repeat_bookings
        recurrence = booking.recurrence?.let(::parseRecurrence)

        // Time selection type
        freeHand = resource.resourceFragment.type.resourceTypeFragment.time_selection_type != TimeSelectionType.TIME_SLOTS

        // Allow multiple guests
        allowInvitee = resource.resourceFragment.booking_policy.can_have_invitees

        // Venue: Location id (for timezone)
        locationId = AppUtil.parseStringToInt(booking.location?.location_id)

        // Is bookable outside of service hours
        available24_7 = resource.resourceFragment.booking_policy.is_bookable_outside_service_hours

        // Payment
        val payment = booking.payment?.paymentFragment
        val account = payment?.account

        // Payment: Account
        accountId = AppUtil.parseStringToInt(account?.accountFragment?.account_id)
        accountName = account?.accountFragment?.name.orEmpty()

        // Payment: Allowance
        allowanceUsedDescription = payment?.allowance_used_description.orEmpty()
        allowanceUsed = payment?.allowance_used?.toFloat().orZero()

        // Payment: Discount
        allowanceDiscountPercentage = payment?.discount_pct?.toFloat().orZero()
    }

    /**
     * The same mapping again, from the bookings list query's Data1 element type.
     */
    constructor(booking: BookingsQuery.Data1, userId: Int) {
        val resource = booking.resource ?: return

        // Get participants from booking.
        val bookingParticipants = booking.toParticipants()

        // Get first Online_meeting.
        val onlineMeeting = booking.online_meeting?.getOrNull(0)

        // Get invitation status
        val (isPendingOwner, status) = booking.getInvitationStatus(userId, bookingParticipants)

        // The field assignments below mirror the BookingQuery constructor.
        bookingId = AppUtil.parseStringToInt(booking.booking_id)
        organizationId = booking.organization_id
        bookingTitle = booking.title
        notes = booking.notes
        this.userId = AppUtil.parseStringToInt(booking.user?.userFragment?.user_id ?: "")
        wsId = AppUtil.parseStringToInt(booking.resource.resourceFragment.resource_id)
        wsName = booking.resource.resourceFragment.name.orEmpty()
        durationInSeconds = booking.end_timestamp - booking.start_timestamp
        checkinTime = booking.start_timestamp
        checkoutTime = booking.end_timestamp
        endedTime = booking.ended_timestamp?.toInt() ?: 0
        costTotal = booking.payment?.paymentFragment?.total?.toFloat() ?: 0f
        skypeUrl = onlineMeeting?.join_url
        skypeTollNumber = onlineMeeting?.toll_number
        skypeTollFreeNumber = onlineMeeting?.toll_free_number
        skypePassCode = onlineMeeting?.pass_code
        participants = ArrayList(bookingParticipants)
        wsImageUrl = resource.resourceFragment.images.firstOrNull()?.imageFragment?.url
        resource.resourceFragment.images.mapTo(wsImages) {
            it.imageFragment.url.orEmpty()
        }
        maximumBooking = resource.resourceFragment.booking_policy.max_booking_duration_sec.toInt()
        isNotPendingOwner = isPendingOwner
        ownerStatus = status

        // Recurrent booking
        recurringBookingEnabled = resource.resourceFragment.booking_policy.can_have_repeat_bookings
        recurrence = booking.recurrence?.let(::parseRecurrence)

        // Time selection type
        freeHand = resource.resourceFragment.type.resourceTypeFragment.time_selection_type != TimeSelectionType.TIME_SLOTS

        // Allow multiple guests
        allowInvitee = resource.resourceFragment.booking_policy.can_have_invitees

        // Venue: Location id (for timezone)
        locationId = AppUtil.parseStringToInt(booking.location?.location_id)

        // Is bookable outside of service hours
        available24_7 = resource.resourceFragment.booking_policy.is_bookable_outside_service_hours

        // Payment
        val payment = booking.payment?.paymentFragment
        val account = payment?.account

        // Payment: Account
        accountId = AppUtil.parseStringToInt(account?.accountFragment?.account_id)
        accountName = account?.accountFragment?.name.orEmpty()

        // Payment: Allowance
        allowanceUsedDescription = payment?.allowance_used_description.orEmpty()
        allowanceUsed = payment?.allowance_used?.toFloat().orZero()

        // Payment: Discount
        allowanceDiscountPercentage = payment?.discount_pct?.toFloat().orZero()
    }

    /**
     * The same mapping, built from the booking returned by the invitee-status mutation, so the
     * result of accepting or declining an invitation has the same shape as a fetched booking.
     */
    constructor(booking: BookingSetInviteeStatusMutation.BookingSetInviteeStatus, userId: Int) {
        val resource = booking.resource ?: return

        // Get participants from booking.
        val bookingParticipants = booking.toParticipants()

        // Get first Online_meeting.
        val onlineMeeting = booking.online_meeting?.getOrNull(0)

        // Get invitation status
        val (isPendingOwner, status) = booking.getInvitationStatus(userId, bookingParticipants)

        // The field assignments below mirror the BookingQuery constructor.
        bookingId = AppUtil.parseStringToInt(booking.booking_id)
        organizationId = booking.organization_id
        bookingTitle = booking.title
        notes = booking.notes
        this.userId = AppUtil.parseStringToInt(booking.user?.userFragment?.user_id ?: "")
        wsId = AppUtil.parseStringToInt(booking.resource.resourceFragment.resource_id)
        wsName = booking.resource.resourceFragment.name.orEmpty()
        durationInSeconds = booking.end_timestamp - booking.start_timestamp
        checkinTime = booking.start_timestamp
        checkoutTime = booking.end_timestamp
        endedTime = booking.ended_timestamp?.toInt() ?: 0
        costTotal = booking.payment?.paymentFragment?.total?.toFloat() ?: 0f
        skypeUrl = onlineMeeting?.join_url
        skypeTollNumber = onlineMeeting?.toll_number
        skypeTollFreeNumber = onlineMeeting?.toll_free_number
        skypePassCode = onlineMeeting?.pass_code
        participants = ArrayList(bookingParticipants)
        wsImageUrl = resource.resourceFragment.images.firstOrNull()?.imageFragment?.url
        resource.resourceFragment.images.mapTo(wsImages) {
            it.imageFragment.url.orEmpty()
        }
        maximumBooking = resource.resourceFragment.booking_policy.max_booking_duration_sec.toInt()
        isNotPendingOwner = isPendingOwner
        ownerStatus = status

        // Recurrent booking
        recurringBookingEnabled = resource.resourceFragment.booking_policy.can_have_repeat_bookings
        recurrence = booking.recurrence?.let(::parseRecurrence)

        // Time selection type
        freeHand = resource.resourceFragment.type.resourceTypeFragment.time_selection_type != TimeSelectionType.TIME_SLOTS

        // Allow multiple guests
        allowInvitee = resource.resourceFragment.booking_policy.can_have_invitees

        // Venue: Location id (for timezone)
        locationId = AppUtil.parseStringToInt(booking.location?.location_id)

        // Is bookable outside of service hours
        available24_7 = resource.resourceFragment.booking_policy.is_bookable_outside_service_hours

        // Payment
        val payment = booking.payment?.paymentFragment
        val account = payment?.account

        // Payment: Account
        accountId = AppUtil.parseStringToInt(account?.accountFragment?.account_id)
        accountName = account?.accountFragment?.name.orEmpty()

        // Payment: Allowance
        allowanceUsedDescription = payment?.allowance_used_description.orEmpty()
        allowanceUsed = payment?.allowance_used?.toFloat().orZero()

        // Payment: Discount
        allowanceDiscountPercentage = payment?.discount_pct?.toFloat().orZero()
    }

    /**
     * Finds the venue's timezone from locationId, converts both ends of the booking to minutes of
     * the day in that zone, and formats them as "start - end". Check-in and check-out go through
     * different AppUtil minute helpers, so the two calls are not interchangeable.
     */
    fun getBookingTimeString(context: Context): String {
        val timeZone = AppUtil.getVenueLocationTimezone(context, VenueLocation.getVenueLocation(locationId))
        val checkinMinutes = AppUtil.getDayMinutes(checkinTime, timeZone)
        val checkoutMinutes = AppUtil.getDayMinutesWithHour0As24(checkoutTime, timeZone)
        return "${AppUtil.timeString(context, checkinMinutes)} - ${AppUtil.timeString(context, checkoutMinutes)}"
    }

    /**
     * Divides the stored seconds by 1, 60 or 3600, e.g. 5400 seconds gives 5400f, 90f or 1.5f. Any
     * other TimeUnit, such as MILLISECONDS or DAYS, throws IllegalArgumentException.
     */
    fun durationAs(timeUnit: TimeUnit): Float {
        return when {
            TimeUnit.SECONDS == timeUnit -> durationInSeconds / 1f
            TimeUnit.MINUTES == timeUnit -> durationInSeconds / 60f
            TimeUnit.HOURS == timeUnit -> durationInSeconds / 3600f
            else -> throw IllegalArgumentException("Only supports seconds, minutes and hours")
        }
    }

    /**
     * Returns 0 because the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with the Parcel constructor: same fields, same order, same write types.
     * Nullable strings are written as they are and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bookingId)
        dest.writeString(organizationId)
        dest.writeString(bookingTitle)
        dest.writeString(notes)
        dest.writeInt(maximumBooking)
        dest.writeInt(userId)
        dest.writeInt(wsId)
        dest.writeString(wsName)
        dest.writeInt(durationInSeconds)
        dest.writeInt(checkinTime)
        dest.writeInt(checkoutTime)
        dest.writeInt(endedTime)
        dest.writeFloat(costTotal)
        dest.writeInt(accountId)
        dest.writeString(accountName)
        dest.writeFloat(allowanceUsed)
        dest.writeString(allowanceUsedDescription)
        dest.writeFloat(allowanceDiscountPercentage)
        dest.writeTypedList(participants)
        dest.writeString(wsImageUrl)
        dest.writeStringList(wsImages)
        dest.writeString(skypeUrl)
        dest.writeString(skypeTollNumber)
        dest.writeString(skypeTollFreeNumber)
        dest.writeString(skypePassCode)
        // Booleans are written as one byte, 1 for true and 0 for false, which the Parcel
        // constructor compares against 1.
        dest.writeByte(if (isNotPendingOwner) 0x1.toByte() else 0x0.toByte())
        dest.writeInt(ownerStatus)
        dest.writeByte(if (recurringBookingEnabled) 0x1.toByte() else 0x0.toByte())
        // The recurrence is written with the same flags the caller passed in, and it may be null.
        dest.writeParcelable(recurrence, flags)
        dest.writeByte(if (freeHand) 0x1.toByte() else 0x0.toByte())
        dest.writeByte(if (allowInvitee) 0x1.toByte() else 0x0.toByte())
        dest.writeInt(locationId)
        // The last value written; anything added after it must also be read last in the Parcel
        // constructor.
        dest.writeByte(if (available24_7) 0x1.toByte() else 0x0.toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingInfo> = object : Parcelable.Creator<BookingInfo> {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            override fun createFromParcel(parcel: Parcel): BookingInfo {
                return BookingInfo(parcel)
            }

            // Returns an array of nulls that the framework fills with rebuilt objects.
            override fun newArray(size: Int): Array<BookingInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Works on any duration given in seconds, not on this object's duration. The Double is
         * truncated with toInt before dividing, so 90.9 seconds gives 1.5 minutes and NaN gives 0.
         * Values beyond the Int range are clamped to Int.MIN_VALUE or Int.MAX_VALUE, and units
         * other than seconds, minutes or hours throw.
         */
        fun durationAs(durationInSeconds: Double, timeUnit: TimeUnit): Float {
            return when {
                TimeUnit.SECONDS == timeUnit -> durationInSeconds.toInt() / 1f
                TimeUnit.MINUTES == timeUnit -> durationInSeconds.toInt() / 60f
                TimeUnit.HOURS == timeUnit -> durationInSeconds.toInt() / 3600f
                else -> throw IllegalArgumentException("Only supports seconds, minutes and hours")
            }
        }
    }
}
