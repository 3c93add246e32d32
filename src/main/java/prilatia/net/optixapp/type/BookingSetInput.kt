package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * A booking set to price or to make: a new booking on the given resources, or a change of an
 * existing booking (booking_id).
 */
data class BookingSetInput(
  val booking_id: Optional<String> = Optional.Absent,
  val resource_id: Optional<List<String>> = Optional.Absent,
  val account: Optional<AccountInput> = Optional.Absent,
  val start_timestamp: Int,
  val end_timestamp: Int,
  val rrule: Optional<String> = Optional.Absent,
  val allowance_id: Optional<String> = Optional.Absent,
  val title: Optional<String> = Optional.Absent,
  val notes: Optional<String> = Optional.Absent,
  val invitee_email: Optional<List<String>> = Optional.Absent,
  val create_online_meeting: Optional<Boolean> = Optional.Absent,
  val is_canceled: Optional<Boolean> = Optional.Absent,
  val apply_to_recurrence: Optional<Boolean> = Optional.Absent
)
