/*
 * Describes the response shape of a lookup of one invoice by the invoice_id variable, filled from
 * InvoiceFragmentSelections under an inline Invoice fragment, with the child list declared before
 * __root so it is initialized first.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.InvoiceFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Invoice

object InvoiceDetailQuerySelections {
  /**
   * The non-null __typename lets the runtime check the returned type against the Invoice
   * condition.
   */
  private val __invoice: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Invoice",
      possibleTypes = listOf("Invoice")
    ).selections(
      selections = InvoiceFragmentSelections.__root
    ).build()
  )

  /**
   * Unlike invoiceDraft, this field's type has no notNull wrapper, so the response may carry null
   * here instead of an invoice.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoice",
      type = Invoice.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "invoice_id",
        value = CompiledVariable("invoice_id")
      ).build()
    ))
    .selections(__invoice)
    .build()
  )
}
