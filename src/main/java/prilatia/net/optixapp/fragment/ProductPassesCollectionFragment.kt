/*
 * Holds a parsed product collection fragment as immutable data: the collection's own fields, an
 * optional image wrapping an ImageFragment, and product groups whose products carry only two
 * onboarding flags.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

import prilatia.net.optixapp.type.ProductType

data class ProductPassesCollectionFragment(
  val __typename: String,
  val product_collection_id: String,
  val name: String,
  val description: String,
  val image: Image?,
  val is_public: Boolean,
  val is_on_app: Boolean,
  val created_timestamp: Int,
  val product_count: Int,
  val product_groups: List<Product_group>,
  val type: ProductType
) : Fragment.Data {
  data class Product_group(
    val products: List<Product>
  )

  data class Product(
    val onboarding_enabled: Boolean,
    val non_onboarding_enabled: Boolean
  )

  data class Image(
    val __typename: String,
    val imageFragment: ImageFragment
  )
}
