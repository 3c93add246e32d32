package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionCanvases, which is declared as implementing
 * the ContentGroupSection interface.
 */
public class ContentGroupSectionCanvases {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionCanvases").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
