package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.AvailableWalletAccess
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.WalletType

/**
 * Selection set for the wallet fragment. Field names are matched against the schema by name, and
 * the nullability written here must agree with the schema's.
 */
object AccountWalletFragmentSelections {
  /**
   * This must stay above __root. Object properties initialize top to bottom, so moving it below
   * would leave __root holding null for "accesses".
   */
  private val __accesses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AvailableWalletAccess",
      possibleTypes = listOf("AvailableWalletAccess")
    ).selections(
      selections = AccountAvailableWalletAccessFragmentSelections.__root
    ).build()
  )

  /**
   * "accesses" is a non-null list of non-null entries, so neither the list nor any element may be
   * null. "image" is the only optional field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "wallet_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = WalletType.type.notNull()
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
      name = "accesses",
      type = AvailableWalletAccess.type.notNull().list().notNull()
    ).selections(__accesses).build()
  )
}
