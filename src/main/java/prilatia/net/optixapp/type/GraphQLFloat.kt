package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the GraphQL scalar Float onto the Kotlin class kotlin.Double.
 */
public class GraphQLFloat {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
