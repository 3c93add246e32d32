package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionArticles, which is declared as implementing
 * the ContentGroupSection interface.
 */
public class ContentGroupSectionArticles {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionArticles").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
