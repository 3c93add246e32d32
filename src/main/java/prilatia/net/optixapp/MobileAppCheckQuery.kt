/*
 * Defines an Apollo GraphQL query that sends up to nine optional app, device and session values to
 * the mobileAppCheck field and reads back a message description plus three flags about
 * authentication, organization and location selection. The data class holds the variables, and
 * serializeVariables passes them to a variables adapter. adapter() supplies the parser that builds
 * Data from the response, and rootField binds the selection set to the root Query type. The
 * companion's constants are what id(), name() and document() return.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import prilatia.net.optixapp.adapter.MobileAppCheckQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.MobileAppCheckQuery_VariablesAdapter
import prilatia.net.optixapp.selections.MobileAppCheckQuerySelections
import prilatia.net.optixapp.type.MobileAppCheckScreen
import prilatia.net.optixapp.type.MobileAppPlatform

/**
 * Each variable defaults to Optional.Absent, which marks it as not provided and is distinct from
 * Optional.Present(null).
 */
data class MobileAppCheckQuery(
  val user_id: Optional<String?> = Optional.Absent,
  val auth_token: Optional<String?> = Optional.Absent,
  val location_id: Optional<String?> = Optional.Absent,
  val organization_id: Optional<String?> = Optional.Absent,
  val device_id: Optional<String?> = Optional.Absent,
  val app_platform: Optional<MobileAppPlatform?> = Optional.Absent,
  val app_version: Optional<String?> = Optional.Absent,
  val app_package_name: Optional<String?> = Optional.Absent,
  val os_version: Optional<String?> = Optional.Absent,
) : Query<MobileAppCheckQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing goes through the supplied JsonWriter, so any IOException it raises reaches the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
    MobileAppCheckQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the response adapter so it reads the data JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = MobileAppCheckQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query type, and its selections mirror
   * the fields listed in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  )
    .selections(selections = MobileAppCheckQuerySelections.__root)
    .build()

  /**
   * mobileAppCheck is nullable, so a null field in the response still yields a Data instance.
   */
  data class Data(
    val mobileAppCheck: MobileAppCheck?,
  ) : Query.Data

  /**
   * Every field is nullable, and each matches one name in the query's selection set.
   */
  data class MobileAppCheck(
    val message: String?,
    val message_screen: MobileAppCheckScreen?,
    val message_title: String?,
    val message_canvas_url: String?,
    val message_dismissible: Boolean?,
    val message_link_to: String?,
    val message_link_text: String?,
    val message_do_not_repeat_until: Int?,
    val should_authenticate: Boolean?,
    val should_select_organization: Boolean?,
    val should_select_location: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String =
        "bfdf4c35442164a99ad955530afbdd91939849fbce7d4c77fdeedc3cef9a5b85"

    const val OPERATION_NAME: String = "MobileAppCheckQuery"

    /**
     * The getter rebuilds the string on each access, and each ${'$'} inserts a literal dollar sign
     * so GraphQL variables are not read as Kotlin templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "query MobileAppCheckQuery(${'$'}user_id: ID, ${'$'}auth_token: String, ${'$'}location_id: ID, ${'$'}organization_id: ID, ${'$'}device_id: String, ${'$'}app_platform: MobileAppPlatform, ${'$'}app_version: String, ${'$'}app_package_name: String, ${'$'}os_version: String) { mobileAppCheck(user_id: ${'$'}user_id, auth_token: ${'$'}auth_token, location_id: ${'$'}location_id, organization_id: ${'$'}organization_id, device_id: ${'$'}device_id, app_platform: ${'$'}app_platform, app_version: ${'$'}app_version, app_package_name: ${'$'}app_package_name, os_version: ${'$'}os_version) { message message_screen message_title message_canvas_url message_dismissible message_link_to message_link_text message_do_not_repeat_until should_authenticate should_select_organization should_select_location } }"
  }
}
