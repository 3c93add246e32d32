package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionActions, declared as implementing the
 * ContentGroupSection interface.
 */
public class ContentGroupSectionActions {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionActions").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
