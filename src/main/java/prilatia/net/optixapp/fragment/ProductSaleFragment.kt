/*
 * Holds one product sale as Apollo fragment data. The product, account, payment and usage user are
 * each a wrapper that pairs its __typename with another fragment's fields.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only number, notes, expiration_timestamp, payment and access_usage_user are nullable, so callers
 * must check those before use.
 */
data class ProductSaleFragment(
  val __typename: String,
  val product_sale_id: String,
  val product: Product,
  val account: Account,
  val number: String?,
  val notes: String?,
  val quantity: Int,
  val unit_amount: Double,
  val total: Double,
  val created_timestamp: Int,
  val expiration_timestamp: Int?,
  val payment: Payment?,
  val access_usage_user: Access_usage_user?
) : Fragment.Data {
  data class Product(
    val __typename: String,
    val productFragment: ProductFragment
  )

  data class Account(
    val __typename: String,
    val accountFragment: AccountFragment
  )

  data class Payment(
    val __typename: String,
    val paymentFragment: PaymentFragment
  )

  /**
   * Wraps UserFragment data. It is the only wrapper whose fragment type name differs from its own
   * name.
   */
  data class Access_usage_user(
    val __typename: String,
    val userFragment: UserFragment
  )
}
