/*
 * Holds one Apollo ObjectType for the GraphQL type named ProductCollection.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Product Collection
 */
class ProductCollection {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductCollection").build()
  }
}
