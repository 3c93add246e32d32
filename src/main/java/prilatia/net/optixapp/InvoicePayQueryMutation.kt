/*
 * Describes the GraphQL mutation that takes an invoice id and a payment-method id and returns the
 * paid invoice's id. Apollo sends the operation identified by OPERATION_DOCUMENT, OPERATION_NAME
 * and OPERATION_ID, along with the variables written by serializeVariables. It then parses the
 * reply through adapter() into Data.invoicePay. rootField() roots the selections at the Mutation
 * type under the "data" key. Instances are immutable values with no shared state.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.InvoicePayQueryMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.InvoicePayQueryMutation_VariablesAdapter
import prilatia.net.optixapp.selections.InvoicePayQueryMutationSelections

data class InvoicePayQueryMutation(
  val invoice_id: String,
  val pm_id: String,
) : Mutation<InvoicePayQueryMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InvoicePayQueryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = InvoicePayQueryMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Mutation.type
  )
    .selections(InvoicePayQueryMutationSelections.__root)
    .build()

  /**
   * invoicePay is non-null, so a reply with a null invoicePay cannot be represented as Data.
   */
  data class Data(
    val invoicePay: InvoicePay,
  ) : Mutation.Data

  data class InvoicePay(
    val invoice_id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "910596c6f5c7e2bdbf40cb83c608bf2f2fb45edc1d1410c5c4c591867e609936"

    /**
     * The getter rebuilds this text on every access, and ${'$'} produces the literal dollar signs
     * that mark GraphQL variables.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation InvoicePayQuery(${'$'}invoice_id: ID!, ${'$'}pm_id: ID!) { invoicePay(invoice_id: ${'$'}invoice_id, pm_id: ${'$'}pm_id) { invoice_id } }"

    const val OPERATION_NAME: String = "InvoicePayQuery"
  }
}
