/*
 * Holds the account contract fragment result. The account and the optional team each keep their
 * __typename beside their parsed fragment, and is_admin is a plain flag.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class AccountContractFragment(
  public val __typename: String,
  public val account: Account,
  public val is_admin: Boolean,
  public val team: Team?
) : Fragment.Data {
  public data class Account(
    public val __typename: String,
    public val accountFragment: AccountFragment
  )

  public data class Team(
    public val __typename: String,
    public val teamFragment: TeamFragment
  )
}
