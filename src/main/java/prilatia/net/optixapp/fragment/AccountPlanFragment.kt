/*
 * Holds one account plan as an Apollo fragment result. Linked payer account, usage user and
 * accesses are each stored as a wrapper that pairs the GraphQL __typename with a nested fragment's
 * fields.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.AccountPlanStatus
import prilatia.net.optixapp.type.PlanFrequency

/**
 * Nullable properties can be null, while accesses is non-null but may be an empty list.
 */
data class AccountPlanFragment(
  val account_plan_id: String,
  val payer_account: Payer_account?,
  val access_usage_user: Access_usage_user?,
  val accesses: List<Access>,
  val name: String,
  val terms: String?,
  val price: Double?,
  val price_frequency: PlanFrequency,
  val deposit: Double?,
  val deposit_refund: Double?,
  val set_up_fee: Double?,
  val start_timestamp: Int,
  val end_timestamp: Int?,
  val status: AccountPlanStatus,
  val canceled_timestamp: Int?,
  val created_timestamp: Int,
  val free_trial_days: Int?,
  val anchor_start_timestamp: Int,
  val initial_invoice_due_timestamp: Int,
  val invoiced_up_to_timestamp: Int?,
  val next_invoice_timestamp: Int?
) : Fragment.Data {
  /**
   * Pairs the payer account's __typename with its AccountFragment data.
   */
  data class Payer_account(
    val __typename: String,
    val accountFragment: AccountFragment
  )

  data class Access_usage_user(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Holds one element of accesses, with its __typename and AccessFragment data.
   */
  data class Access(
    val __typename: String,
    val accessFragment: AccessFragment
  )
}
