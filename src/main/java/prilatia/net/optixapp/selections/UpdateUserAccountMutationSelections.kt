/*
 * Describes, as Apollo compiled selections, the account update mutation, which sends the account
 * argument plus three root arguments and reads back only each updated account's id.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.Account
import prilatia.net.optixapp.type.GraphQLID

object UpdateUserAccountMutationSelections {
  /**
   * Only account_id is read back from each account returned.
   */
  private val __accountUpdate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The account argument is a one-element list whose single object nests the memberId variable, so
   * the variable is substituted inside that object literal. Variable names are used exactly as
   * written: memberId and primaryLocationId, alongside organization_id. The result is a non-null
   * list of non-null accounts.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountUpdate",
      type = Account.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "account",
        value = listOf(mapOf<String, Any?>(
          "member_id" to CompiledVariable("memberId")
        ))
      ).build(),
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "primary_location_id",
        value = CompiledVariable("primaryLocationId")
      ).build()
    )).selections(__accountUpdate).build()
  )
}
