/*
 * Declares the response shape for a query that fetches the signed-in user for one organization: a
 * non-null me field, taking the organization_id variable, with nested user and account_status
 * objects. Each private list describes one object level, and __root joins them so Apollo can parse
 * and cache the response by walking the fields from the root down. The leaf lists are declared
 * before the lists that nest them, because object property initializers run in textual order.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.AccountStatus
import prilatia.net.optixapp.type.AuthenticatedUser
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.User

object GetMeQuerySelections {
  /**
   * Identity fields of the user. user_id and both has_ flags are non-null, so a response missing
   * any of them fails to parse, while name and surname may be null.
   */
  private val __user: List<CompiledSelection> = listOf(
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
          name = "has_plans",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "has_accesses",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * All seven flags are non-null booleans, so a null for any one of them in the response is a
   * parse error rather than a default of false.
   */
  private val __account_status: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "can_book",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "can_checkin",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "missing_payment",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "missing_plan_and_allowance",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "missing_required_profile",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "missing_required_property",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "missing_team_payment",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * Both user and account_status are nullable objects, so either may be absent even when me itself
   * is present.
   */
  private val __me: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).selections(__user)
      .build(),
      CompiledField.Builder(
          name = "account_status",
          type = AccountStatus.type
      ).selections(__account_status)
      .build()
  )

  /**
   * organization_id is bound to the operation variable of the same name, so its value comes from
   * the variables supplied when the query runs rather than being fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "me",
          type = AuthenticatedUser.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "organization_id",
              value = CompiledVariable("organization_id")
          ).build()
      )).selections(__me)
      .build()
  )
}
