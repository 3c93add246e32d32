/*
 * Holds one Apollo ObjectType for the GraphQL ProductCollectionPagination type, set only by name.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Paginated Product Collection
 */
class ProductCollectionPagination {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductCollectionPagination").build()
  }
}
