/*
 * Holds one Apollo ObjectType for the GraphQL type named PaymentMethod.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Payment Method Object
 */
class PaymentMethod {
  companion object {
    val type: ObjectType = ObjectType.Builder("PaymentMethod").build()
  }
}
