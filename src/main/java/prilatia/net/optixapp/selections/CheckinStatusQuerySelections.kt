/*
 * Builds, as Apollo compiled selections, the field tree of a query that goes me(organization_id) →
 * user → active_checkins(location_id) → checkin_id. Each private list is the child set of one
 * field and is attached with selections(). The tree is therefore assembled bottom-up, and only
 * __root is visible outside the object.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.AuthenticatedUser
import prilatia.net.optixapp.type.Checkin
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.User

object CheckinStatusQuerySelections {
  /**
   * This list comes first because object properties initialize top to bottom. __user reads it
   * while it is being built, and a list declared below __user would still be null at that moment.
   */
  private val __active_checkins: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkin_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * active_checkins is [Checkin!]!, so a present user always carries a list with no null entries,
   * though the list can be empty.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "active_checkins",
      type = Checkin.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "location_id",
        value = CompiledVariable("location_id")
      ).build()
    ))
    .selections(__active_checkins)
    .build()
  )

  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = AuthenticatedUser.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__me)
    .build()
  )
}
