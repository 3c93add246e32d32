/*
 * Turns the bookings returned by several queries and one mutation into the app's Participant list,
 * and works out a member's invitation state from that list. Each public extension only pulls out
 * the owner's user fragment and the (user, status) pairs of its invitees, then calls the shared
 * private helpers, so every shape yields the same order and statuses. getInvitationStatus expects
 * the list that toParticipants produced for the same booking.
 */
@file:JvmName("BookingParticipants")

package prilatia.net.optixapp.features.homepage.data.sections

import prilatia.net.optixapp.BookingQuery
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.HomeScreenQuery
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.AppUtil

fun BookingQuery.Booking.toParticipants(): List<Participant> =
    participants(user?.userFragment, invitees.orEmpty().map { it.user.userFragment to it.status })

fun BookingsQuery.Data1.toParticipants(): List<Participant> =
    participants(user?.userFragment, invitees.orEmpty().map { it.user.userFragment to it.status })

/**
 * This query's invitee list may hold null entries, which are dropped before mapping.
 */
fun HomeScreenQuery.Booking.toParticipants(): List<Participant> =
    participants(user?.userFragment, invitees.orEmpty().filterNotNull().map { it.user.userFragment to it.status })

fun BookingSetInviteeStatusMutation.BookingSetInviteeStatus.toParticipants(): List<Participant> =
    participants(user?.userFragment, invitees.orEmpty().map { it.user.userFragment to it.status })

/**
 * Whether [userId] still has to answer the invitation to this booking, and the answer as a
 * Participant.INVITATION_STATUS_* code (0 when the user is not invited).
 */
fun BookingQuery.Booking.getInvitationStatus(userId: Int, participants: List<Participant>): Pair<Boolean, Int> =
    invitationStatus(user?.userFragment?.user_id, userId, participants)

fun BookingsQuery.Data1.getInvitationStatus(userId: Int, participants: List<Participant>): Pair<Boolean, Int> =
    invitationStatus(user?.userFragment?.user_id, userId, participants)

fun HomeScreenQuery.Booking.getInvitationStatus(userId: Int, participants: List<Participant>): Pair<Boolean, Int> =
    invitationStatus(user?.userFragment?.user_id, userId, participants)

fun BookingSetInviteeStatusMutation.BookingSetInviteeStatus.getInvitationStatus(userId: Int, participants: List<Participant>): Pair<Boolean, Int> =
    invitationStatus(user?.userFragment?.user_id, userId, participants)

/**
 * The owner first, as attending, then each invitee with their answer.
 */
private fun participants(owner: UserFragment?, invitees: List<Pair<UserFragment, InviteeStatus>>): List<Participant> {
    // The owner, when present, is always at index 0.
    val list = ArrayList<Participant>()
    if (owner != null) {
        list.add(participant(owner, Participant.InvitationStatus.ATTENDING))
    }
    for ((user, status) in invitees) {
        // An owner who is also listed as an invitee is skipped, so they appear once, as attending.
        if (owner != null && user.user_id == owner.user_id) continue
        list.add(participant(user, invitationStatus(status)))
    }
    return list
}

private fun participant(user: UserFragment, status: Participant.InvitationStatus): Participant {
    // The string user_id is converted to the Int id that getInvitationStatus later compares with.
    val participant = Participant(AppUtil.parseStringToInt(user.user_id))
    participant.firstname = user.name.orEmpty()
    participant.lastname = user.surname.orEmpty()
    participant.email = user.email.orEmpty()
    val image = user.image?.imageSetFragment
    // Image paths are set only when the user has an image; otherwise they keep Participant's own
    // defaults.
    if (image != null && image.has_image) {
        // Each path falls back to an earlier choice. For example, round null and thumb "t" give
        // imagePath "t" and imageThumbPath "t"; xlarge null gives imageXLargePath equal to the
        // large path.
        participant.imagePath = image.round ?: image.thumb ?: ""
        participant.imageLgPath = image.large ?: ""
        participant.imageXLgPath = image.xlarge ?: ""
        participant.imageThumbPath = image.thumb ?: participant.imagePath
        participant.imageXLargePath = image.xlarge ?: participant.imageLgPath
    }
    participant.invitationStatus = status
    return participant
}

/**
 * Every status other than the three answers, including values the enum gains later, maps to NEW.
 */
private fun invitationStatus(status: InviteeStatus): Participant.InvitationStatus = when (status) {
    InviteeStatus.ATTENDING -> Participant.InvitationStatus.ATTENDING
    InviteeStatus.NOT_ATTENDING -> Participant.InvitationStatus.NOT_ATTENDING
    InviteeStatus.MAYBE -> Participant.InvitationStatus.MAYBE
    else -> Participant.InvitationStatus.NEW
}

private fun invitationStatus(ownerId: String?, userId: Int, participants: List<Participant>): Pair<Boolean, Int> {
    // The owner is never asked to answer. Without this check, the owner's attending entry at the
    // head of the list would report them as going.
    if (ownerId != null && AppUtil.parseStringToInt(ownerId) == userId) return Pair(false, 0)
    // A user who is not in the list gets (false, 0).
    val invited = participants.firstOrNull { it.userId == userId } ?: return Pair(false, 0)
    val code = when (invited.invitationStatus) {
        Participant.InvitationStatus.ATTENDING -> Participant.INVITATION_STATUS_GOING
        Participant.InvitationStatus.NOT_ATTENDING -> Participant.INVITATION_STATUS_NOT_GOING
        Participant.InvitationStatus.MAYBE -> Participant.INVITATION_STATUS_MAYBE
        else -> Participant.INVITATION_STATUS_PENDING
    }
    // Only an unanswered invitation is pending. For example, a MAYBE entry gives (false,
    // INVITATION_STATUS_MAYBE), while NEW gives (true, INVITATION_STATUS_PENDING).
    return Pair(code == Participant.INVITATION_STATUS_PENDING, code)
}
