/*
 * Declares the field tree Apollo uses for a product sale fragment: the sale's own scalar fields
 * plus four object fields, each expanded through another fragment's __root. Every nested list
 * pairs __typename with an inline fragment that has a type condition, so the referenced fragment's
 * fields apply only when the returned type matches. Because these lists point at other objects'
 * __root, edits to those fragments reach this tree with no change here.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.Account
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Payment
import prilatia.net.optixapp.type.Product
import prilatia.net.optixapp.type.User

/**
 * The private lists come before __root because object properties initialize in declaration order,
 * and __root reads each of them while it is being built.
 */
object ProductSaleFragmentSelections {
  /**
   * Reuses ProductFragmentSelections.__root under a Product type condition;
   * ProductSaleNoPaymentFragmentSelections holds its own copy of this same list.
   */
  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(
      selections = prilatia.net.optixapp.fragment.selections.ProductFragmentSelections.__root
    ).build()
  )

  /**
   * Has the same shape as __product. Only typeCondition, possibleTypes and the referenced fragment
   * differ.
   */
  private val __account: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Account",
      possibleTypes = listOf("Account")
    ).selections(
      selections = prilatia.net.optixapp.fragment.selections.AccountFragmentSelections.__root
    ).build()
  )

  /**
   * Backs the nullable payment field, so this whole branch has no data when the sale carries no
   * payment.
   */
  private val __payment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(
      selections = prilatia.net.optixapp.fragment.selections.PaymentFragmentSelections.__root
    ).build()
  )

  /**
   * Expands access_usage_user with the user fragment. Like payment, the field itself is nullable
   * in __root.
   */
  private val __access_usage_user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = prilatia.net.optixapp.fragment.selections.UserFragmentSelections.__root
    ).build()
  )

  /**
   * product and account are non-null objects, while number, notes, expiration_timestamp, payment
   * and access_usage_user are nullable. quantity and both timestamps use GraphQL Int, which is a
   * signed 32-bit value, and unit_amount and total use Float.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product_sale_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product",
      type = Product.type.notNull()
    ).selections(
      selections = __product
    ).build(),
    CompiledField.Builder(
      name = "account",
      type = Account.type.notNull()
    ).selections(
      selections = __account
    ).build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit_amount",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expiration_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "payment",
      type = Payment.type
    ).selections(
      selections = __payment
    ).build(),
    CompiledField.Builder(
      name = "access_usage_user",
      type = User.type
    ).selections(
      selections = __access_usage_user
    ).build()
  )
}
