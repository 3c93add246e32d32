/*
 * Describes a GraphQL mutation that creates a message for a target within an organization and
 * reads back a total. The three constructor values become the request variables, and the request
 * carries an id, a name and the document text. The reply is parsed by the response adapter into
 * Data, which holds MessageCreate.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.MessageCreateMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.MessageCreateMutation_VariablesAdapter
import prilatia.net.optixapp.type.MessageTargetInput

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "unused")
data class MessageCreateMutation(
  val organization_id: String,
  val target: MessageTargetInput,
  val message: String
) : Mutation<MessageCreateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // Serializes this instance's three properties as the variables that the document's
    // $organization_id, $target and $message placeholders refer to.
    MessageCreateMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = MessageCreateMutation_ResponseAdapter.Data.obj()

  /**
   * Roots the response selection at a field named data of the schema's Mutation type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Mutation.type
  )
  .selections(prilatia.net.optixapp.selections.MessageCreateMutationSelections.__root).build()

  data class Data(
    val messageCreate: MessageCreate
  ) : Mutation.Data

  /**
   * The document selects only total, so it is the only reply value kept here.
   */
  data class MessageCreate(
    val total: Int
  )

  companion object {
    const val OPERATION_ID: String =
        "7472d11e2f937f71114c673570aafcc8a16abeea92bd920639abe9df75a2348c"

    /**
     * Built by a getter on each access rather than stored; the escaped dollar signs produce the
     * literal $ variable markers in the GraphQL text.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation messageCreate(\$organization_id: ID!, \$target: MessageTargetInput!, \$message: String!) { messageCreate(organization_id: \$organization_id, target: \$target, message: \$message) { total } }"

    const val OPERATION_NAME: String = "messageCreate"
  }
}
