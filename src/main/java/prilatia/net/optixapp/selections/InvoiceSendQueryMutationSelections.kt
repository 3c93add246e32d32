/*
 * Describes the response of the invoiceSend mutation field, which takes an email and an invoice_id
 * and reads back only the id of the Invoice it returns.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.Invoice

object InvoiceSendQueryMutationSelections {
  /**
   * A single non-null ID is selected; a null invoice_id in the response does not match the
   * declared type.
   */
  private val __invoiceSend: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoice_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * email and invoice_id both come from variables of the same names, and the field itself is
   * non-null, so a null result does not match its type.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoiceSend",
      type = Invoice.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "email",
        value = CompiledVariable("email")
      ).build(),
      CompiledArgument.Builder(
        name = "invoice_id",
        value = CompiledVariable("invoice_id")
      ).build()
    ))
    .selections(__invoiceSend)
    .build()
  )
}
