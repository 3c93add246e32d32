/*
 * Describes a GraphQL mutation that calls checkinCommit for an organization with delete set to
 * true and admin_mode set to false, optionally naming a location and a user. It reads back the
 * affected checkin_id. Apollo's runtime takes the text from document() and writes the three
 * variables through the variables adapter. It then parses the reply through the response adapter
 * into Data, CheckinCommit and Checkin. rootField() roots the generated selection set at the
 * schema's Mutation type.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.CheckoutCommitMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.CheckoutCommitMutation_VariablesAdapter
import prilatia.net.optixapp.selections.CheckoutCommitMutationSelections

public data class CheckoutCommitMutation(
  public val organization_id: String,
  public val location_id: Optional<String?> = Optional.Absent,
  public val user_id: Optional<String?> = Optional.Absent,
) : Mutation<CheckoutCommitMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CheckoutCommitMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = CheckoutCommitMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Mutation.type
    )
      .selections(selections = CheckoutCommitMutationSelections.__root)
      .build()

  public data class Data(
    public val checkinCommit: CheckinCommit,
  ) : Mutation.Data

  public data class CheckinCommit(
    public val checkin: Checkin,
  )

  public data class Checkin(
    public val checkin_id: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "c73b21c428cd0870db513ec05a1c41f665f93fe27e5c51dfdf102b41846ed433"

    public const val OPERATION_NAME: String = "CheckoutCommitMutation"

    public val OPERATION_DOCUMENT: String
      get() =
        "mutation CheckoutCommitMutation(${'$'}organization_id: ID!, ${'$'}location_id: ID, ${'$'}user_id: ID) { checkinCommit(organization_id: ${'$'}organization_id, admin_mode: false, delete: true, input: { owner_account: { organization_id: ${'$'}organization_id user_id: ${'$'}user_id }  location_id: ${'$'}location_id } ) { checkin { checkin_id } } }"
  }
}
