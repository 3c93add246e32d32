/*
 * Describes the GraphQL mutation that sends an invoice to an email address, taking invoice_id and
 * email as variables and returning the invoice's id. The client identifies the operation through
 * document(), name() and id(), and writes both variables through serializeVariables. It reads the
 * reply through adapter() into Data.invoiceSend. rootField() ties the selections to the Mutation
 * root type. Each instance is an immutable value.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.InvoiceSendQueryMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.InvoiceSendQueryMutation_VariablesAdapter
import prilatia.net.optixapp.selections.InvoiceSendQueryMutationSelections

data class InvoiceSendQueryMutation(
  val invoice_id: String,
  val email: String,
) : Mutation<InvoiceSendQueryMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    InvoiceSendQueryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = InvoiceSendQueryMutation_ResponseAdapter.Data.obj()

  /**
   * "data" is the top-level key of a GraphQL response, and invoiceSend is read from under it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Mutation.type
  )
    .selections(InvoiceSendQueryMutationSelections.__root)
    .build()

  data class Data(
    val invoiceSend: InvoiceSend,
  ) : Mutation.Data

  data class InvoiceSend(
    val invoice_id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "c141d7770a32590ca7ea2651a4c2e59b76ca806ad15a8df9b5fd32fbc42e66c1"

    val OPERATION_DOCUMENT: String
      get() =
          "mutation InvoiceSendQuery(${'$'}invoice_id: ID!, ${'$'}email: String!) { invoiceSend(invoice_id: ${'$'}invoice_id, email: ${'$'}email) { invoice_id } }"

    const val OPERATION_NAME: String = "InvoiceSendQuery"
  }
}
