package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the GraphQL scalar Boolean onto the Kotlin class kotlin.Boolean.
 */
public class GraphQLBoolean {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
