/*
 * Carries the single location_id string selected by the location fragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class LocationFragment(
  public val location_id: String
) : Fragment.Data
