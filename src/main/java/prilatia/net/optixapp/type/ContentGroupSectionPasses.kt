package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionPasses, declared as implementing the
 * ContentGroupSection interface.
 */
public class ContentGroupSectionPasses {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionPasses").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
