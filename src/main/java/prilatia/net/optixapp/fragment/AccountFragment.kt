/*
 * Holds an account's id, name, type, type name and optional, deprecated team id.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class AccountFragment(
  val __typename: String,
  val account_id: String,
  val name: String,
  val type: String,
  @Deprecated(message = "Consider using account_id to refer to this account")
  val team_id: String?,
) : Fragment.Data
