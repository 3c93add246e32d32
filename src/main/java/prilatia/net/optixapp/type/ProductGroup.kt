/*
 * Holds one Apollo ObjectType for the GraphQL type named ProductGroup.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Product Group Object
 */
class ProductGroup {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductGroup").build()
  }
}
