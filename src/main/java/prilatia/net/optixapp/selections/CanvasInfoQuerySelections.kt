/*
 * Describes the response shape of an operation that reads two root fields at once: the
 * authenticated user's id and the list of app canvases for an organization. Nested private lists
 * describe each field's sub-selection and feed __root. No fragments are used, so every field is
 * listed inline. Only appCanvases takes an argument, bound to the organization_id variable; me
 * takes none.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.AppCanvas
import prilatia.net.optixapp.type.AppCanvasApp
import prilatia.net.optixapp.type.AuthenticatedUser
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.User

object CanvasInfoQuerySelections {
  /**
   * Only user_id is selected, nested under me.user. Since user is nullable, the id is absent when
   * user is null.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build()
  )

  /**
   * From the canvas's app, only client_id is read.
   */
  private val __app: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "client_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Per-canvas fields. app, type, identification, url and priority are required; the rest may be
   * null, including height and the three Boolean flags.
   */
  private val __appCanvases: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "app",
      type = AppCanvasApp.type.notNull()
    ).selections(__app).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "identification",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "subtitle",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "secondary_title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "secondary_url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "icon_url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "priority",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "personal_token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "native_loading",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "include_context_variables",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "native_browser",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * appCanvases is typed [AppCanvas]!, so the list is always present but its entries may be null.
   * The two root fields are independent, and both are requested in the one operation.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = AuthenticatedUser.type.notNull()
    ).selections(__me).build(),
    CompiledField.Builder(
      name = "appCanvases",
      type = AppCanvas.type.list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__appCanvases)
    .build()
  )
}
