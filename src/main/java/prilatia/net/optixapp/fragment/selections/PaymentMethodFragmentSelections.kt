/*
 * Describes one stored payment method: a non-null id and type string, followed by bank-account and
 * card details that are all nullable, so a reader must handle any of them missing.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString

object PaymentMethodFragmentSelections {
  /**
   * Expiry month and year are integers, and the other card and bank details are strings. Only the
   * last four card digits and the bank account's display digits are selected, not full numbers.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "bank_account_type",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "bank_account_display_digits",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "card_last_four_digits",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "card_exp_month",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "card_exp_year",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "card_brand",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "card_funding",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "card_country",
      type = GraphQLString.type
    ).build()
  )
}
