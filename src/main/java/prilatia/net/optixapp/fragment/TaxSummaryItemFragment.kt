/*
 * Holds one tax summary line; every field is nullable, so a response may leave any of them out.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.TaxMode

public data class TaxSummaryItemFragment(
  public val tax_mode: TaxMode?,
  public val tax_rate: Double?,
  public val total_amount: Double?,
  public val total_tax: Double?
) : Fragment.Data
