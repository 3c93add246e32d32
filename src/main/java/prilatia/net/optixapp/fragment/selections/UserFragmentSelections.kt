/*
 * Describes a user: a non-null user_id, a nullable name, surname, fullname and email, and an
 * optional image set. __image wraps ImageSetFragmentSelections behind a __typename field and is
 * declared before __root, which reads it at initialisation.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ImageSet

object UserFragmentSelections {
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImageSet",
      possibleTypes = listOf("ImageSet")
    ).selections(
      selections = ImageSetFragmentSelections.__root
    ).build()
  )

  /**
   * fullname is selected alongside name and surname. TeamFragmentSelections reuses this root for
   * each team user, so a field added here is also fetched for every team user.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "surname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fullname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = ImageSet.type
    ).selections(__image).build()
  )
}
