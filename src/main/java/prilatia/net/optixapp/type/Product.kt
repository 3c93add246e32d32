/*
 * Holds one Apollo ObjectType naming the GraphQL Product type, built once.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Product Object
 */
class Product {
  companion object {
    val type: ObjectType = ObjectType.Builder("Product").build()
  }
}
