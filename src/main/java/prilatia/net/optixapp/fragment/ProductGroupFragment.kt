/*
 * Holds a named product group whose products each pair __typename with full ProductFragment data.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class ProductGroupFragment(
  val __typename: String,
  val name: String,
  val products: List<Product>
) : Fragment.Data {
  data class Product(
    val __typename: String,
    val productFragment: ProductFragment
  )
}
