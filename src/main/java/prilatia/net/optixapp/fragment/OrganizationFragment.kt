/*
 * Holds an organization's required id and its optional currency and currency symbol.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class OrganizationFragment(
  public val organization_id: String,
  public val currency: String?,
  public val currency_symbol: String?
) : Fragment.Data
