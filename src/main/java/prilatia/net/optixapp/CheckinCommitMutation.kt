/*
 * Describes a GraphQL mutation that commits a check-in for an organization, optionally tied to a
 * location, a user and a payer account, and returns the new check-in's id. The Apollo runtime
 * builds the request from document(), name() and id(). It writes the four constructor values with
 * serializeVariables() through the variables adapter. It then uses adapter() and rootField() to
 * read the response into the nested Data, CheckinCommit and Checkin classes.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.CheckinCommitMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.CheckinCommitMutation_VariablesAdapter
import prilatia.net.optixapp.selections.CheckinCommitMutationSelections

data class CheckinCommitMutation(
  val organization_id: String,
  val location_id: Optional<String?> = Optional.Absent,
  val user_id: Optional<String?> = Optional.Absent,
  val account_id: Optional<String?> = Optional.Absent,
) : Mutation<CheckinCommitMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CheckinCommitMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = CheckinCommitMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder("data", prilatia.net.optixapp.type.Mutation.type)
    .selections(CheckinCommitMutationSelections.__root)
    .build()

  /**
   * checkinCommit and its checkin are both declared non-null, so a successful response always
   * yields a checkin_id here.
   */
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
        "752fccc99c7fff639a6793bc492e5da455b83db1e1d9bf07fe4c28e565fac095"

    /**
     * organization_id is used twice, as the field argument and as the owner account's
     * organization, and admin_mode is fixed to false. The ${'$'} pieces produce a literal dollar
     * sign so Kotlin does not treat the variable names as string templates.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation CheckinCommitMutation(${'$'}organization_id: ID!, ${'$'}location_id: ID, ${'$'}user_id: ID, ${'$'}account_id: ID) { checkinCommit(organization_id: ${'$'}organization_id, admin_mode: false, input: { owner_account: { organization_id: ${'$'}organization_id user_id: ${'$'}user_id }  payer_account: { account_id: ${'$'}account_id }  location_id: ${'$'}location_id } ) { checkin { checkin_id } } }"

    public const val OPERATION_NAME: String = "CheckinCommitMutation"
  }
}
