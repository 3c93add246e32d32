/*
 * Describes the response of the invoicePay mutation field, which acts on an invoice chosen by
 * invoice_id together with pm_id and reads back only the returned invoice's id.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.Invoice

object InvoicePayQueryMutationSelections {
  /**
   * Only the non-null invoice_id of the returned Invoice is selected.
   */
  private val __invoicePay: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoice_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Both arguments are bound to variables of the same names, so an operation using this tree has
   * to declare invoice_id and pm_id.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoicePay",
      type = Invoice.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "invoice_id",
        value = CompiledVariable("invoice_id")
      ).build(),
      CompiledArgument.Builder(
        name = "pm_id",
        value = CompiledVariable("pm_id")
      ).build()
    ))
    .selections(__invoicePay)
    .build()
  )
}
