/*
 * Describes a lookup of one product sale by product_sale_id, with the sale's fields coming from
 * the shared ProductSaleFragmentSelections tree through an inline ProductSale fragment, declared
 * before __root so it is initialized first.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.ProductSaleFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ProductSale

object ProductSaleQuerySelections {
  /**
   * The non-null __typename lets the returned type be checked against the ProductSale condition.
   */
  private val __productSale: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProductSale",
      possibleTypes = listOf("ProductSale")
    ).selections(
      selections = ProductSaleFragmentSelections.__root
    ).build()
  )

  /**
   * productSale has no notNull wrapper, so a null result is allowed by the declared type, unlike
   * the non-null productSaleCommit field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productSale",
      type = ProductSale.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "product_sale_id",
        value = CompiledVariable("product_sale_id")
      ).build()
    ))
    .selections(__productSale)
    .build()
  )
}
