package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds a static descriptor for the GraphQL object type ContentGroupItemAction here.
 */
public class ContentGroupItemAction {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupItemAction").build()
  }
}
