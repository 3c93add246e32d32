/*
 * Defines a GraphQL query that asks for organizations near a given longitude and latitude, with
 * optional paging, and describes how its response is read. The query instance holds the variables,
 * and `serializeVariables` hands itself to the variables adapter to write them as JSON.
 * `adapter()` parses the response into the nested `Data` classes. `rootField()` describes the same
 * field tree from the generated selections. `OPERATION_ID`, `OPERATION_NAME` and
 * `OPERATION_DOCUMENT` are the fixed identity and text of the query.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.OnboardableOrganizationQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.OnboardableOrganizationQuery_VariablesAdapter
import prilatia.net.optixapp.selections.OnboardableOrganizationQuerySelections

/**
 * `limit` and `page` map to the nullable Int variables in the document; their `Absent` default
 * marks them as not supplied, which is distinct from `Present(null)`.
 */
data class OnboardableOrganizationQuery(
  val longitude: String,
  val latitude: String,
  val limit: Optional<Int?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent
) : Query<OnboardableOrganizationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    OnboardableOrganizationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * `obj()` wraps the generated `Data` adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = OnboardableOrganizationQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the field tree for the top-level "data" field, typed as the schema's Query type, with
   * its children taken from the generated selections.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Query.type
    )
    .selections(OnboardableOrganizationQuerySelections.__root)
    .build()

  data class Data(
    val onboardableOrganizations: OnboardableOrganizations
  ) : Query.Data

  data class OnboardableOrganizations(
    val total: Int,
    val data: List<Data1>
  )

  /**
   * Each property mirrors a field in the document's selection, and only `terms` and `distance` are
   * nullable here; `locations` is requested with `limit: 1`.
   */
  data class Data1(
    val organization_id: String,
    val organization_uuid: String,
    val name: String,
    val square_logo: Square_logo,
    val terms: Terms?,
    val locations: Locations,
    val distance: String?
  )

  data class Square_logo(
    val url: String?
  )

  data class Terms(
    val value: String
  )

  data class Locations(
    val data: List<Data2>
  )

  data class Data2(
    val location_id: String,
    val name: String?,
    val city: String?,
    val country: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "53cc9347f7eb61b93233c26255158e2dbdf51fd4a716c80ae32a7533132174f1"

    const val OPERATION_NAME: String = "OnboardableOrganizationQuery"

    /**
     * The `${'$'}` pieces yield a literal dollar sign, so the text keeps its `$longitude`-style
     * variable references.
     */
    val OPERATION_DOCUMENT: String
      get() = "query OnboardableOrganizationQuery(${'$'}longitude: String!, ${'$'}latitude: String!, ${'$'}limit: Int, ${'$'}page: Int) { onboardableOrganizations(longitude: ${'$'}longitude, latitude: ${'$'}latitude, limit: ${'$'}limit, page: ${'$'}page) { total data { organization_id organization_uuid name square_logo { url } terms { value } locations(limit: 1) { data { location_id name city country } } distance } } }"
  }
}
