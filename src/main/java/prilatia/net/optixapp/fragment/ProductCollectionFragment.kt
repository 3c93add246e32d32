/*
 * Holds a product collection as returned by the API, with an optional image whose fields come from
 * the image fragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class ProductCollectionFragment(
  val __typename: String,
  val product_collection_id: String,
  val name: String,
  val description: String,
  val image: Image?,
  val is_public: Boolean,
  val is_on_app: Boolean,
  val created_timestamp: Int,
  val product_count: Int,
  val type: prilatia.net.optixapp.type.ProductType
) : Fragment.Data {
  /**
   * Image keeps its own __typename alongside the shared ImageFragment data.
   */
  data class Image(
    val __typename: String,
    val imageFragment: ImageFragment
  )
}
