/*
 * Holds a resource type group's fields as an Apollo fragment result; the nullable main image and
 * each entry in images both pair __typename with an ImageFragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class ResourceTypeGroupFragment(
  val resource_type_group_id: String,
  val name: String,
  val description: String?,
  val resource_count: Int,
  val main_image: Main_image?,
  val images: List<Image>
) : Fragment.Data {
  data class Main_image(
    val __typename: String,
    val imageFragment: ImageFragment
  )

  data class Image(
    val __typename: String,
    val imageFragment: ImageFragment
  )
}
