/*
 * Models a wallet access in which the template, the optional usage user and each allowance wrap a
 * shared fragment beside its __typename.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * An access a wallet makes available, with what is left of each allowance.
 */
public data class AccountAvailableWalletAccessFragment(
  public val access_template: Access_template,
  public val access_usage_user: Access_usage_user?,
  public val unlimited_allowance: Boolean,
  public val discount_pct: Double,
  public val allowances: List<Allowance>
) : Fragment.Data {
  public data class Access_template(
    public val __typename: String,
    public val accessTemplateFragment: AccessTemplateFragment
  )

  public data class Access_usage_user(
    public val __typename: String,
    public val userFragment: UserFragment
  )

  /**
   * Each list element keeps its own __typename beside an allowance fragment holding that
   * allowance's unit and available amount.
   */
  public data class Allowance(
    public val __typename: String,
    public val accountAvailableAllowanceFragment: AccountAvailableAllowanceFragment
  )
}
