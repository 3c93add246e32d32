/*
 * Describes the fields fetched for one payment line: the account charged, quantity and unit
 * amounts, tax figures, totals, allowance use and a list of wallet accesses. __root is the entry
 * point. The account, allowance_unit and each access's unit nest the root selections of
 * AccountFragmentSelections or PriceUnitFragmentSelections behind a __typename field, while
 * accesses uses a local selection. The private lists are declared above __root, and __unit above
 * __accesses, because object properties initialise in declaration order and each later list reads
 * the earlier ones.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.Account
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Unit
import prilatia.net.optixapp.type.WalletAccessType
import prilatia.net.optixapp.type.WalletAccessUsage

object PaymentFragmentSelections {
  /**
   * The account is selected through AccountFragmentSelections, with __typename so the inline
   * fragment's Account condition can be checked.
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

  /**
   * Identical to __unit; both delegate to PriceUnitFragmentSelections for the Unit type. They are
   * separate lists, so a change to one does not carry over to the other.
   */
  private val __allowance_unit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Unit",
      possibleTypes = listOf("Unit")
    ).selections(
      selections = PriceUnitFragmentSelections.__root
    ).build()
  )

  /**
   * Used by each wallet access's unit field in __accesses, which is why it must be declared before
   * that list.
   */
  private val __unit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Unit",
      possibleTypes = listOf("Unit")
    ).selections(
      selections = PriceUnitFragmentSelections.__root
    ).build()
  )

  /**
   * For one wallet access, type is non-null, while unit, allowance_used and discount_pct are
   * nullable. The last two reuse names found on the payment itself but hold the values for this
   * access only.
   */
  private val __accesses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = WalletAccessType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit",
      type = Unit.type
    ).selections(__unit).build(),
    CompiledField.Builder(
      name = "allowance_used",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "discount_pct",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * All amount, tax and total figures are non-null floats, while allowance figures, allowance_unit
   * and discount_pct are nullable. unlimited_allowance is non-null and is separate from the
   * nullable allowance_available. accesses is a non-null list of non-null items, so it may be
   * empty but never null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account",
      type = Account.type.notNull()
    ).selections(__account).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit_amount",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit_amount_without_discount",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "price_description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tax_rate",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "inclusive_tax_rate",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tax",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "included_tax",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allowance_unit",
      type = Unit.type
    ).selections(__allowance_unit).build(),
    CompiledField.Builder(
      name = "allowance_available",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "allowance_used",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "allowance_used_description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "unlimited_allowance",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "discount_pct",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accesses",
      type = WalletAccessUsage.type.notNull().list().notNull()
    ).selections(__accesses).build()
  )
}
