/*
 * Describes the checkinCommit mutation's arguments and response shape as an Apollo compiled
 * selection tree; only the new check-in's checkin_id is requested back. The input argument is an
 * object literal whose leaves are bound to the organization_id, user_id, account_id and
 * location_id variables, nested under owner_account and payer_account. admin_mode is fixed to
 * false.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.Checkin
import prilatia.net.optixapp.type.CheckinChange
import prilatia.net.optixapp.type.GraphQLID

object CheckinCommitMutationSelections {
  private val __checkin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkin_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __checkinCommit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkin",
      type = Checkin.type.notNull()
    ).selections(__checkin).build()
  )

  /**
   * organization_id is bound twice, inside input.owner_account and as a top-level argument, so
   * both always receive the same variable value. The payer account is identified only by
   * account_id.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkinCommit",
      type = CheckinChange.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any?>(
          "owner_account" to mapOf<String, Any?>(
            "organization_id" to CompiledVariable("organization_id"),
            "user_id" to CompiledVariable("user_id")
          ),
          "payer_account" to mapOf<String, Any?>(
            "account_id" to CompiledVariable("account_id")
          ),
          "location_id" to CompiledVariable("location_id")
        )
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__checkinCommit)
    .build()
  )
}
