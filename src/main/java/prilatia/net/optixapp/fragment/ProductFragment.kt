/*
 * Holds a product's GraphQL fragment data for Apollo, with image, prices, locations and accesses
 * each wrapped in a class pairing __typename with a nested fragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.ProductType

/**
 * Only terms, image and appearance may be null; every list is non-null but may be empty.
 */
data class ProductFragment(
  val __typename: String,
  val product_id: String,
  val name: String,
  val description: String,
  val terms: String?,
  val image: Image?,
  val appearance: String?,
  val is_deleted: Boolean,
  val unit_amount: Double,
  val prices: List<Price>,
  val created_timestamp: Int,
  val tags: List<String>,
  val onboarding_enabled: Boolean,
  val non_onboarding_enabled: Boolean,
  val type: ProductType,
  val accesses: List<Access>,
  val allowance_expire_days: Int,
  val locations: List<Location>,
) : Fragment.Data {
  /**
   * When image is present, its fields sit in ImageFragment.
   */
  data class Image(
    val __typename: String,
    val imageFragment: ImageFragment,
  )

  data class Price(
    val __typename: String,
    val priceFragment: PriceFragment,
  )

  data class Location(
    val __typename: String,
    val locationFragment: LocationFragment,
  )

  data class Access(
    val __typename: String,
    val accessFragment: AccessFragment,
  )
}
