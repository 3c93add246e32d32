package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the GraphQL scalar Int onto the Kotlin class kotlin.Int.
 */
public class GraphQLInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
