/*
 * Describes a team: a non-null id and name, an optional image string, and two user lists. users
 * carries full user data through UserFragmentSelections, while admins selects only user_id, so
 * admins are identified only by id. The two private lists are declared before __root, which reads
 * them at initialisation.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.User

object TeamFragmentSelections {
  /**
   * __typename lets each user item be matched to the User inline fragment before
   * UserFragmentSelections' fields apply.
   */
  private val __users: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserFragmentSelections.__root
    ).build()
  )

  private val __admins: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * users and admins are nullable lists of non-null users. Team image is a plain string here, not
   * the ImageSet object that UserFragmentSelections selects for a user.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "team_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "users",
      type = User.type.notNull().list()
    ).selections(__users).build(),
    CompiledField.Builder(
      name = "admins",
      type = User.type.notNull().list()
    ).selections(__admins).build()
  )
}
