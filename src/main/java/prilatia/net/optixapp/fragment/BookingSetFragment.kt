/*
 * Holds one booking set as a GraphQL fragment result: a session id, its account and owner, an
 * optional creator and recurrence, and a list of bookings. Nested classes pair a __typename with a
 * shared fragment type, so account, user, resource, recurrence and payment data reuse those
 * fragments' fields.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.InviteeStatus

data class BookingSetFragment(
  val booking_session_id: String,
  val account: Account,
  val owner: Owner,
  val created_by_user: Created_by_user?,
  val recurrence: Recurrence?,
  val bookings: List<Booking>
) : Fragment.Data {
  /**
   * Each wrapper of this shape keeps the non-null __typename string beside the fragment it
   * carries.
   */
  data class Account(
    val __typename: String,
    val accountFragment: AccountFragment
  )

  data class Owner(
    val __typename: String,
    val userFragment: UserFragment
  )

  data class Created_by_user(
    val __typename: String,
    val userFragment: UserFragment
  )

  data class Recurrence(
    val __typename: String,
    val recurrenceFragment: RecurrenceFragment
  )

  /**
   * Timestamps are Int values. booking_id, ended_manually_timestamp, payment, available_payments
   * and invitees may be null, while resource_id and resources are non-null lists.
   */
  data class Booking(
    val booking_id: String?,
    val start_timestamp: Int,
    val end_timestamp: Int,
    val ended_manually_timestamp: Int?,
    val resource_id: List<String>,
    val resources: List<Resource>,
    val payment: Payment?,
    val available_payments: List<Available_payment>?,
    val is_confirmed: Boolean,
    val is_canceled: Boolean,
    val is_recurring: Boolean,
    val is_recurrence_exception: Boolean,
    val source: String?,
    val title: String?,
    val notes: String?,
    val invitees: List<Invitee>?,
    val create_online_meeting: Boolean,
    val external_id: String?
  )

  data class Resource(
    val __typename: String,
    val resourceFragment: ResourceFragment
  )

  data class Payment(
    val __typename: String,
    val bookingPaymentFragment: BookingPaymentFragment
  )

  data class Available_payment(
    val __typename: String,
    val bookingPaymentFragment: BookingPaymentFragment
  )

  /**
   * Unlike the other nested classes, Invitee has no __typename, and its user data goes through the
   * User wrapper.
   */
  data class Invitee(
    val user: User,
    val status: InviteeStatus
  )

  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )
}
