/*
 * Holds one Apollo ObjectType for the GraphQL type named ProductPagination.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Paginated Products
 */
class ProductPagination {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductPagination").build()
  }
}
