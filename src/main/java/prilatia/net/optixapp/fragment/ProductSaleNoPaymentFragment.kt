package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * fragment ProductSaleNoPaymentFragment {
 *   __typename
 *   product_sale_id
 *   product {
 *     __typename
 *     ... ProductFragment
 *   }
 *   account {
 *     __typename
 *     ... AccountFragment
 *   }
 *   number
 *   notes
 *   quantity
 *   unit_amount
 *   total
 *   created_timestamp
 * }
 */
data class ProductSaleNoPaymentFragment(
  val __typename: String,
  val product_sale_id: String,
  val product: Product,
  val account: Account,
  val number: String?,
  val notes: String?,
  val quantity: Int,
  val unit_amount: Double,
  val total: Double,
  val created_timestamp: Int
) : Fragment.Data {
  /**
   * product
   */
  data class Product(
    val __typename: String,
    val productFragment: ProductFragment
  )

  /**
   * account
   */
  data class Account(
    val __typename: String,
    val accountFragment: AccountFragment
  )
}
