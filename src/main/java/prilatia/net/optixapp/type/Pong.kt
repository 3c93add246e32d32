/*
 * Holds one Apollo ObjectType naming the GraphQL Pong type, built once.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

class Pong {
  companion object {
    val type: ObjectType = ObjectType.Builder("Pong").build()
  }
}
