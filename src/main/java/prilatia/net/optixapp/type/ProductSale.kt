/*
 * Holds one Apollo ObjectType naming the GraphQL ProductSale type, built once.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Product Sale Object
 */
class ProductSale {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductSale").build()
  }
}
