package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.CanvasInfoQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.CanvasInfoQuery_VariablesAdapter
import prilatia.net.optixapp.selections.CanvasInfoQuerySelections

/**
 * The app canvases of an organization, for the canvas tab and the menu.
 */
data class CanvasInfoQuery(
  val organization_id: String
) : Query<CanvasInfoQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CanvasInfoQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CanvasInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(CanvasInfoQuerySelections.__root).build()

  data class Data(
    val me: Me,
    val appCanvases: List<AppCanvase?>
  ) : Query.Data

  data class Me(
    val user: User?
  )

  data class User(
    val user_id: String
  )

  data class AppCanvase(
    val app: App,
    val type: String,
    val identification: String,
    val url: String,
    val title: String?,
    val subtitle: String?,
    val secondary_title: String?,
    val secondary_url: String?,
    val icon_url: String?,
    val height: Int?,
    val priority: Int,
    val personal_token: String?,
    val native_loading: Boolean?,
    val include_context_variables: Boolean?,
    val native_browser: Boolean?
  )

  data class App(
    val client_id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "9511f3eb66f76ed27ae3290278effa887c3201c183f19ecb8160169029b3c5d7"

    val OPERATION_DOCUMENT: String
      get() = "query CanvasInfoQuery(${'$'}organization_id: ID!) { me { user { user_id } } appCanvases(organization_id: ${'$'}organization_id) { app { client_id } type identification url title subtitle secondary_title secondary_url icon_url height priority personal_token native_loading include_context_variables native_browser } }"

    const val OPERATION_NAME: String = "CanvasInfoQuery"
  }
}
