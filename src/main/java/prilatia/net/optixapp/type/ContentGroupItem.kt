package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.UnionType

/**
 * Describes the GraphQL union ContentGroupItem, whose only listed member is
 * ContentGroupItemAction.
 */
public class ContentGroupItem {
  public companion object {
    public val type: UnionType = UnionType("ContentGroupItem", ContentGroupItemAction.type)
  }
}
