package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds a static descriptor for the GraphQL object type BulkMutationResponse here.
 */
public class BulkMutationResponse {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("BulkMutationResponse").build()
  }
}
