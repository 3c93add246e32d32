/*
 * Describes, as a static tree of Apollo compiled selections, which fields are read from an
 * account-contract object: its type name, a required account, a required admin flag and an
 * optional team. The account and team subtrees select __typename and then reuse the account and
 * team fragment roots under type conditions, so edits to those objects change what is read here.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.Account
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Team

internal object AccountContractFragmentSelections {
  /**
   * Declared before __root because object properties initialize top to bottom, and __root reads
   * this list when it is built.
   */
  private val __account: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Account",
      possibleTypes = listOf("Account")
    ).selections(
      selections = AccountFragmentSelections.__root  
    ).build()
  )
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Team",
      possibleTypes = listOf("Team")
    ).selections(
      selections = TeamFragmentSelections.__root  
    ).build()
  )
  /**
   * team has no notNull, so a null team is allowed and its subtree is then not read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "account",
      type = Account.type.notNull()
    ).selections(__account).build(),
    CompiledField.Builder(
      name = "is_admin",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "team",
      type = Team.type
    ).selections(__team).build()
  )
}
