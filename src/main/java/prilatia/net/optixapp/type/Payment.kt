/*
 * Holds one Apollo ObjectType naming the GraphQL Payment type, built once.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Payment Object
 */
class Payment {
  companion object {
    val type: ObjectType = ObjectType.Builder("Payment").build()
  }
}
