package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionProducts, which is declared as implementing
 * the ContentGroupSection interface.
 */
public class ContentGroupSectionProducts {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionProducts").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
