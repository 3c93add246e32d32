/*
 * Holds the one optional image url that ImageFragmentImpl_ResponseAdapter reads and writes.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class ImageFragment(
  public val url: String?
) : Fragment.Data
