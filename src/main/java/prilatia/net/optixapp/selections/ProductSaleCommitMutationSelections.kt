/*
 * Describes the productSaleCommit mutation: an input object built from seven variables plus an
 * organization_id argument and a fixed admin_mode, returning only the product_sale_id of the
 * ProductSale it yields. The child list is declared before __root so it is initialized first.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.ProductSale

object ProductSaleCommitMutationSelections {
  /**
   * Only the non-null product_sale_id is read back; the full sale can be loaded with
   * ProductSaleQuerySelections, whose productSale field takes a product_sale_id argument.
   */
  private val __productSaleCommit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "product_sale_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * admin_mode is the literal false, not a variable, so callers cannot change it. input nests
   * account as its own object holding account_id, and carries notes, which the draft query's input
   * lacks.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productSaleCommit",
      type = ProductSale.type.notNull()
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
          "notes" to CompiledVariable("notes"),
          "use_allowance" to CompiledVariable("use_allowance")
        )
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__productSaleCommit)
    .build()
  )
}
