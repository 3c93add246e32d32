/*
 * Holds one Apollo ObjectType for the GraphQL type named PlanTemplate.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Plan Template Object
 */
class PlanTemplate {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlanTemplate").build()
  }
}
