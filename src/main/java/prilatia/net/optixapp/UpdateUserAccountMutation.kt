/*
 * Describes the updateUserAccount GraphQL mutation for Apollo Kotlin. The three constructor values
 * become the variables written by serializeVariables. The reply is decoded by adapter() into Data,
 * a list of AccountUpdate rows that carry only account_id.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.UpdateUserAccountMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.UpdateUserAccountMutation_VariablesAdapter
import prilatia.net.optixapp.selections.UpdateUserAccountMutationSelections

/**
 * All three IDs are required with no defaults, and their spellings, mixed snake and camel case,
 * match the variable names in OPERATION_DOCUMENT exactly.
 */
data class UpdateUserAccountMutation(
  val organization_id: String,
  val memberId: String,
  val primaryLocationId: String
) : Mutation<UpdateUserAccountMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateUserAccountMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateUserAccountMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Mutation.type
    ).selections(UpdateUserAccountMutationSelections.__root)
    .build()

  data class Data(
    val accountUpdate: List<AccountUpdate>
  ) : Mutation.Data

  data class AccountUpdate(
    val account_id: String
  )

  companion object {
    const val OPERATION_ID: String = "48714057f4123986f30d43ae5c7c698159e14fea47c637c49c3a2670e1d6a107"

    /**
     * memberId is wrapped in a one-element account list and admin_mode is fixed to false, so each
     * call updates a single member's primary location.
     */
    val OPERATION_DOCUMENT: String =
        """mutation updateUserAccount(${'$'}organization_id: ID!, ${'$'}memberId: ID!, ${'$'}primaryLocationId: ID!) { accountUpdate(organization_id: ${'$'}organization_id, admin_mode: false, account: [{ member_id: ${'$'}memberId } ], primary_location_id: ${'$'}primaryLocationId) { account_id } }"""

    /**
     * This differs from the class name. It is what name() reports and matches the mutation
     * declared in the document.
     */
    const val OPERATION_NAME: String = "updateUserAccount"
  }
}
