/*
 * Describes one GraphQL mutation for the Apollo client. The constructor fields are the operation's
 * variables, and Data mirrors the response fields the operation selects. To run it, the client
 * uses document(), name() and id() to build the request and calls serializeVariables to write the
 * account, pm_id and expected_invoicing_timestamp variables. It then decodes the reply through
 * adapter() into Data.invoiceDraftPay. rootField() roots the selection tree at the Mutation type.
 * Instances are immutable values with no shared state.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.InvoiceDraftPayQueryMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.InvoiceDraftPayQueryMutation_VariablesAdapter
import prilatia.net.optixapp.selections.InvoiceDraftPayQueryMutationSelections
import prilatia.net.optixapp.type.AccountInput

data class InvoiceDraftPayQueryMutation(
  val account: AccountInput,
  val pm_id: String,
  val expected_invoicing_timestamp: Int,
) : Mutation<InvoiceDraftPayQueryMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads this instance's fields, and the JSON keys it writes must match
    // the variable names declared in OPERATION_DOCUMENT.
    InvoiceDraftPayQueryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = InvoiceDraftPayQueryMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Mutation.type
  )
    .selections(InvoiceDraftPayQueryMutationSelections.__root)
    .build()

  data class Data(
    val invoiceDraftPay: InvoiceDraftPay,
  ) : Mutation.Data

  data class InvoiceDraftPay(
    val invoice_id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "c0f06df0886b4b0076977f21e24447a5b3de664c6a0e0f3cc4f9da5e04ee4129"

    /**
     * Each ${'$'} yields a literal dollar sign, so the text holds GraphQL variable references
     * rather than Kotlin interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation InvoiceDraftPayQuery(${'$'}account: AccountInput!, ${'$'}pm_id: ID!, ${'$'}expected_invoicing_timestamp: Int!) { invoiceDraftPay(account: ${'$'}account, pm_id: ${'$'}pm_id, expected_invoicing_timestamp: ${'$'}expected_invoicing_timestamp) { invoice_id } }"

    const val OPERATION_NAME: String = "InvoiceDraftPayQuery"
  }
}
