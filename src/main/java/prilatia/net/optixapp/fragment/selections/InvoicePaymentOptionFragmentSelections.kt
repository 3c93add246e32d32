/*
 * Describes one invoice payment option: boolean flags, a name, an enum type and an optional url.
 * It also selects a nullable stored_pm object, whose fields come from
 * PaymentMethodFragmentSelections.__root through a type-conditioned fragment.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.InvoicePaymentOptionType
import prilatia.net.optixapp.type.PaymentMethod

object InvoicePaymentOptionFragmentSelections {
  /**
   * __typename is selected next to the fragment so its possibleTypes, only "PaymentMethod", can be
   * checked before the payment method fields apply.
   */
  private val __stored_pm: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PaymentMethod",
      possibleTypes = listOf("PaymentMethod")
    ).selections(PaymentMethodFragmentSelections.__root).build()
  )

  /**
   * is_verified is nullable, while is_default and open_using_external_app are not. stored_pm and
   * url are both nullable, so an option may carry neither.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "is_verified",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "is_default",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "open_using_external_app",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stored_pm",
      type = PaymentMethod.type
    ).selections(__stored_pm).build(),
    CompiledField.Builder(
      name = "type",
      type = InvoicePaymentOptionType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )
}
