/*
 * Describes a GraphQL query that asks the server which check-ins the current user has open in one
 * organization, optionally narrowed to a list of location ids. Apollo's runtime reads the query
 * text from document(). It writes organization_id and location_id as JSON through the variables
 * adapter and parses the reply through the response adapter into the nested Data, Me, User and
 * Active_checkin classes. rootField() roots the generated selection set at the schema's Query
 * type.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.CheckinStatusQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.CheckinStatusQuery_VariablesAdapter
import prilatia.net.optixapp.selections.CheckinStatusQuerySelections

public data class CheckinStatusQuery(
  public val organization_id: String,
  public val location_id: Optional<List<String>?> = Optional.Absent,
) : Query<CheckinStatusQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CheckinStatusQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = CheckinStatusQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Query.type
    )
      .selections(selections = CheckinStatusQuerySelections.__root)
      .build()

  public data class Data(
    public val me: Me,
  ) : Query.Data

  public data class Me(
    public val user: User?,
  )

  public data class User(
    public val active_checkins: List<Active_checkin>,
  )

  public data class Active_checkin(
    public val checkin_id: String,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "7b9dffd88585e2c0f31766a3e3be0d95a2fef5fdb17b6ec7b7f716fcc72db3f3"

    public const val OPERATION_NAME: String = "CheckinStatusQuery"

    public val OPERATION_DOCUMENT: String
      get() =
        "query CheckinStatusQuery(${'$'}organization_id: ID!, ${'$'}location_id: [ID!]) { me(organization_id: ${'$'}organization_id) { user { active_checkins(location_id: ${'$'}location_id) { checkin_id } } } }"
  }
}
