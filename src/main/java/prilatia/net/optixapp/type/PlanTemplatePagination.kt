/*
 * Holds one Apollo ObjectType for the GraphQL PlanTemplatePagination type, set only by name.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Paginated Plan Templates
 */
class PlanTemplatePagination {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlanTemplatePagination").build()
  }
}
