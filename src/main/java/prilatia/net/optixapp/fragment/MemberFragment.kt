/*
 * Carries the single integer member_id selected by the member fragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class MemberFragment(
  public val member_id: Int
) : Fragment.Data
