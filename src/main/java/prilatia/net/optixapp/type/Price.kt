/*
 * Holds one Apollo ObjectType naming the GraphQL Price type, built once.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Price object
 */
class Price {
  companion object {
    val type: ObjectType = ObjectType.Builder("Price").build()
  }
}
