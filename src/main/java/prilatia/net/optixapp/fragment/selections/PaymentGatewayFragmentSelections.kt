/*
 * Selects a payment gateway's non-null is_connected flag, its nullable name and its list of
 * enabled payment methods.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.GatewayPaymentMethod
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLString

object PaymentGatewayFragmentSelections {
  /**
   * notNull().list() makes enabled_payment_methods [GatewayPaymentMethod!]: the list itself may be
   * null, but no entry in it may. No sub-selection is attached, so each entry is read as a single
   * value.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "is_connected",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "enabled_payment_methods",
      type = GatewayPaymentMethod.type.notNull().list()
    ).build()
  )
}
