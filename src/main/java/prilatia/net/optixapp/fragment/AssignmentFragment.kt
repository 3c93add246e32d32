/*
 * Holds one assignment's response data as immutable values marked as Apollo Fragment.Data. The
 * nested Resource, Owner_account and Payer_account each pair a __typename with another fragment's
 * data. Recurrence carries its two fields directly.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.AssignmentStatus
import prilatia.net.optixapp.type.RecurrenceFrequency

/**
 * Nullable properties accept an absent value, while status, recurrence and the related accounts
 * must always be supplied to build an instance. Both timestamp fields are plain Int values.
 */
public data class AssignmentFragment(
  public val __typename: String,
  public val assignment_id: String,
  public val resource: Resource,
  public val owner_account: Owner_account,
  public val payer_account: Payer_account,
  public val price: Double?,
  public val price_frequency: RecurrenceFrequency?,
  public val price_interval: Int?,
  public val deposit_amount: Double?,
  public val first_occurrence_start_timestamp: Int,
  public val last_occurrence_end_timestamp: Int?,
  public val recurrence: Recurrence,
  public val notes: String?,
  public val status: AssignmentStatus,
  public val created_timestamp: Int,
) : Fragment.Data {
  /**
   * The resource that is assigned.
   */
  public data class Resource(
    public val __typename: String,
    public val resourceFragment: ResourceFragment,
  )

  /**
   * Account that owns the assignment.
   */
  public data class Owner_account(
    public val __typename: String,
    public val accountFragment: AccountFragment,
  )

  /**
   * Account responsible for payment on this assignment.
   */
  public data class Payer_account(
    public val __typename: String,
    public val accountFragment: AccountFragment,
  )

  /**
   * When the assignment occurs.
   */
  public data class Recurrence(
    public val days_of_week: String?,
    public val time_of_day: String?,
  )
}
