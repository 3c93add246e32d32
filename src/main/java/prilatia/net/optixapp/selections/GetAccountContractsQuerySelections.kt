/*
 * Describes, as Apollo compiled selections, the field tree of the account contracts query. The
 * tree starts at me, goes to its user, then to that user's account contracts for the
 * organization_id variable. The Apollo runtime walks these lists when handling the response.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.AccountContractFragmentSelections
import prilatia.net.optixapp.type.AccountContract
import prilatia.net.optixapp.type.AuthenticatedUser
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.User

// AUTO-GENERATED FILE. DO NOT MODIFY.

object GetAccountContractsQuerySelections {
  /**
   * Each contract asks for __typename so the fragment's type condition can be matched, then takes
   * its fields from the shared AccountContractFragmentSelections.
   */
  private val __account_contracts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccountContract",
      possibleTypes = listOf("AccountContract")
    ).selections(
      selections = AccountContractFragmentSelections.__root
    ).build()
  )

  /**
   * The list is non-null and holds non-null items; organization_id is bound from the operation
   * variable at request time.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account_contracts",
      type = AccountContract.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__account_contracts)
    .build()
  )

  /**
   * user is nullable, so a non-null me can still come back without a user.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    )
    .selections(__user)
    .build()
  )

  /**
   * This is declared last because object properties initialize top to bottom. Each outer list must
   * come after the lists it references, or it would capture null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = AuthenticatedUser.type.notNull()
    )
    .selections(__me)
    .build()
  )
}
