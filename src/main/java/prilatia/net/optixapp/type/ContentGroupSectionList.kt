package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionList, declared as implementing the
 * ContentGroupSection interface.
 */
public class ContentGroupSectionList {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionList").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
