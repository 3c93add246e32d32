/*
 * Describes one tax summary row: tax mode, tax rate, taxed total and tax amount. All four are
 * nullable, unlike the non-null tax fields in PaymentFragmentSelections, so a reader must handle
 * any of them missing.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.TaxMode

object TaxSummaryItemFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tax_mode",
      type = TaxMode.type
    ).build(),
    CompiledField.Builder(
      name = "tax_rate",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "total_amount",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "total_tax",
      type = GraphQLFloat.type
    ).build()
  )
}
