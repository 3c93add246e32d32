/*
 * Holds one Apollo ObjectType for the GraphQL type named OrganizationTerms.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Organization Terms
 */
class OrganizationTerms {
  companion object {
    val type: ObjectType = ObjectType.Builder("OrganizationTerms").build()
  }
}
