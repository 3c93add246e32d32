/*
 * Describes the response of a query that sends details about the running app to the server and
 * reads back a message and three should_ booleans. Nine identifiers travel as variables: package
 * name, platform, app and OS versions, device, auth token, user, organization and location. Every
 * field, including the mobileAppCheck object itself, is nullable, so the response may leave any of
 * them out, and code reading it must handle each one being missing.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.MobileAppCheckResponse
import prilatia.net.optixapp.type.MobileAppCheckScreen

object MobileAppCheckQuerySelections {
  /**
   * Fields of the check result: message text, title, canvas URL, link target and link text, a
   * dismissible flag, message_do_not_repeat_until, and should_authenticate,
   * should_select_organization and should_select_location. message_screen uses the
   * MobileAppCheckScreen type rather than a String, and message_do_not_repeat_until is an Int.
   * None of these fields carries notNull, so each one can come back null.
   */
  private val __mobileAppCheck: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "message",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "message_screen",
          type = MobileAppCheckScreen.type
      ).build(),
      CompiledField.Builder(
          name = "message_title",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "message_canvas_url",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "message_dismissible",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "message_link_to",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "message_link_text",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "message_do_not_repeat_until",
          type = GraphQLInt.type
      ).build(),
      CompiledField.Builder(
          name = "should_authenticate",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "should_select_organization",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "should_select_location",
          type = GraphQLBoolean.type
      ).build()
  )

  /**
   * All nine arguments are CompiledVariable references, listed alphabetically, so their values are
   * taken from the operation's variables each time the query runs. The field type has no notNull,
   * so a null mobileAppCheck parses without error.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "mobileAppCheck",
          type = MobileAppCheckResponse.type
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "app_package_name",
              value = CompiledVariable("app_package_name")
          ).build(),
          CompiledArgument.Builder(
              name = "app_platform",
              value = CompiledVariable("app_platform")
          ).build(),
          CompiledArgument.Builder(
              name = "app_version",
              value = CompiledVariable("app_version")
          ).build(),
          CompiledArgument.Builder(
              name = "auth_token",
              value = CompiledVariable("auth_token")
          ).build(),
          CompiledArgument.Builder(
              name = "device_id",
              value = CompiledVariable("device_id")
          ).build(),
          CompiledArgument.Builder(
              name = "location_id",
              value = CompiledVariable("location_id")
          ).build(),
          CompiledArgument.Builder(
              name = "organization_id",
              value = CompiledVariable("organization_id")
          ).build(),
          CompiledArgument.Builder(
              name = "os_version",
              value = CompiledVariable("os_version")
          ).build(),
          CompiledArgument.Builder(
              name = "user_id",
              value = CompiledVariable("user_id")
          ).build()
      )).selections(__mobileAppCheck)
      .build()
  )
}
