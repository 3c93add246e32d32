/*
 * Defines the GraphQL query getMe, which takes one required organization ID. The variables adapter
 * writes that ID out as the operation's variables, and the response adapter reads the reply into
 * the nested Data classes. Data holds a non-null Me, whose user and account status may each be
 * null.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.GetMeQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetMeQuery_VariablesAdapter
import prilatia.net.optixapp.selections.GetMeQuerySelections

data class GetMeQuery(
  val organization_id: String,
) : com.apollographql.apollo3.api.Query<GetMeQuery.Data> {

  /**
   * obj() wraps the generated Data adapter so that it reads the response as a JSON object.
   */
  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> =
      GetMeQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
    // Passes this query so the adapter can write organization_id as the $organization_id variable.
    GetMeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The root field is named data, has the Query type and uses the generated selections that match
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(GetMeQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The me field is not nullable.
   */
  data class Data(
    val me: Me,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
    val user: User?,
    val account_status: Account_status?,
  )

  data class User(
    val user_id: String,
    val name: String?,
    val surname: String?,
    val has_plans: Boolean,
    val has_accesses: Boolean,
  )

  data class Account_status(
    val can_book: Boolean,
    val can_checkin: Boolean,
    val missing_payment: Boolean,
    val missing_plan_and_allowance: Boolean,
    val missing_required_profile: Boolean,
    val missing_required_property: Boolean,
    val missing_team_payment: Boolean,
  )

  companion object {
    const val OPERATION_ID: String =
        "d9da7e5b2577e7bdf655af0f730138e921f07703fb53c68ee741c779e59ab077"

    const val OPERATION_NAME: String = "getMe"

    /**
     * Each \$ escape puts a literal dollar sign into the GraphQL variable reference, so Kotlin
     * does not treat it as a string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getMe(\$organization_id: ID!) { me(organization_id: \$organization_id) { user { user_id name surname has_plans has_accesses } account_status { can_book can_checkin missing_payment missing_plan_and_allowance missing_required_profile missing_required_property missing_team_payment } } }"
  }
}
