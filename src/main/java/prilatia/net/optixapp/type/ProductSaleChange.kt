/*
 * Holds one Apollo ObjectType for the GraphQL type named ProductSaleChange.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Product Sale Change object
 */
class ProductSaleChange {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductSaleChange").build()
  }
}
