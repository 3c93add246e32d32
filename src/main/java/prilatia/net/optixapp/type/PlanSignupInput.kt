package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * Input plan sign-up.
 */
data class PlanSignupInput(
  val payer_account: Optional<AccountInput> = Optional.Absent,
  /**
   * Id of the user the plan is for.
   */
  val access_usage_user_id: Optional<String> = Optional.Absent,
  val plan_template_id: String,
  /**
   * Date the subscription starts on. Epoch format.
   */
  val start_timestamp: Int,
  /**
   * Date the subscription ends on. Epoch format.
   */
  val end_timestamp: Optional<Int> = Optional.Absent,
  /**
   * If the plan has no end date.
   */
  val no_end: Optional<Boolean> = Optional.Absent
)
