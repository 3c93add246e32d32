/*
 * Describes the response of the invoiceDraftPay mutation field, which takes three variables and
 * reads back only the id of the Invoice it returns.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.Invoice

object InvoiceDraftPayQueryMutationSelections {
  /**
   * Only the non-null invoice_id is read back; fuller invoice data can be loaded through
   * InvoiceDetailQuerySelections, whose invoice field takes an invoice_id argument.
   */
  private val __invoiceDraftPay: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoice_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Here account is passed as one whole variable rather than being built from member_id, team_id
   * and organization_id as in invoiceDraft, so the caller supplies the complete input object.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoiceDraftPay",
      type = Invoice.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "account",
        value = CompiledVariable("account")
      ).build(),
      CompiledArgument.Builder(
        name = "expected_invoicing_timestamp",
        value = CompiledVariable("expected_invoicing_timestamp")
      ).build(),
      CompiledArgument.Builder(
        name = "pm_id",
        value = CompiledVariable("pm_id")
      ).build()
    ))
    .selections(__invoiceDraftPay)
    .build()
  )
}
