/*
 * Describes productSaleDraft, which takes the same input shape as productSaleCommit minus notes
 * and returns a ProductSaleChange, from which only payment and available_payments are read. Both
 * are filled from PaymentFragmentSelections through an inline Payment fragment. Declaration order
 * matters: __payment and __available_payments precede __productSaleDraft, which precedes __root,
 * because each list is read while the next one initializes.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.PaymentFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Payment
import prilatia.net.optixapp.type.ProductSaleChange

object ProductSaleDraftQuerySelections {
  /**
   * Sub-selection for the single payment field; __typename lets the Payment type condition be
   * checked before the fragment applies.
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
      selections = PaymentFragmentSelections.__root
    ).build()
  )

  /**
   * Same content as __payment but kept as its own list for available_payments, so editing one
   * leaves the other unchanged.
   */
  private val __available_payments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(
      selections = PaymentFragmentSelections.__root
    ).build()
  )

  /**
   * payment has no notNull wrapper and may be null, while available_payments is [Payment!]!, so it
   * is never null itself but may be an empty list.
   */
  private val __productSaleDraft: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "payment",
      type = Payment.type
    ).selections(__payment).build(),
    CompiledField.Builder(
      name = "available_payments",
      type = Payment.type.notNull().list().notNull()
    ).selections(__available_payments).build()
  )

  /**
   * admin_mode is fixed to false. input nests an account object holding account_id; for example,
   * variables quantity=2 and use_allowance=true resolve to an input object with quantity 2 and
   * use_allowance true beside the product, location, account and user ids.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productSaleDraft",
      type = ProductSaleChange.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any?>(
          "product_id" to CompiledVariable("product_id"),
          "location_id" to CompiledVariable("location_id"),
          "account" to mapOf<String, Any?>(
            "account_id" to CompiledVariable("account_id")
          ),
          "access_usage_user_id" to CompiledVariable("access_usage_user_id"),
          "quantity" to CompiledVariable("quantity"),
          "use_allowance" to CompiledVariable("use_allowance")
        )
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__productSaleDraft)
    .build()
  )
}
