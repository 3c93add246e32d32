package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Maps the GraphQL scalar String onto the Kotlin class kotlin.String.
 */
public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
