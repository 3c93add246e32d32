package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the GraphQL scalar ID onto the Kotlin class kotlin.String.
 */
public class GraphQLID {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
