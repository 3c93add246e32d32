package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * An account, named by any one of its ids.
 */
data class AccountInput(
  val account_id: Optional<String> = Optional.Absent,
  val member_id: Optional<String> = Optional.Absent,
  val team_id: Optional<String> = Optional.Absent,
  val organization_id: Optional<String> = Optional.Absent,
  val user_id: Optional<String> = Optional.Absent
)
