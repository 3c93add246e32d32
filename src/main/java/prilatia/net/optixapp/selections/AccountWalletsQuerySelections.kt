/*
 * Describes to the Apollo runtime the accountWallets query, which returns a non-null list of
 * non-null wallets. Each wallet is selected through AccountWalletFragmentSelections alongside
 * __typename.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.AccountWalletFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Wallet

object AccountWalletsQuerySelections {
  /**
   * The root field is the list itself, so these selections apply to each wallet in it.
   */
  private val __accountWallets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Wallet",
      possibleTypes = listOf("Wallet")
    ).selections(
      selections = AccountWalletFragmentSelections.__root
    ).build()
  )

  /**
   * The account argument is an input object built from a map whose single member_id entry is bound
   * to the member_id variable. admin_mode is fixed to false and include_shared_wallets to true, so
   * shared wallets are always requested. organization_id is the only other variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountWallets",
      type = Wallet.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "account",
        value = mapOf<String, Any?>(
          "member_id" to CompiledVariable("member_id")
        )
      ).build(),
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "include_shared_wallets",
        value = true
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__accountWallets)
    .build()
  )
}
