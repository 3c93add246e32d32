/*
 * Holds one image set as plain data: a type name and a has-image flag that are always present,
 * plus nullable strings for each size and its 2x form.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class ImageSetFragment(
  val __typename: String,
  val has_image: Boolean,
  val thumb: String?,
  val thumb_2x: String?,
  val large: String?,
  val large_2x: String?,
  val xlarge: String?,
  val xlarge_2x: String?,
  val round: String?,
  val round_2x: String?,
  @Deprecated(message = "No longer supported")
  val original: String?
) : Fragment.Data
