package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionAvailability, which is declared as
 * implementing the ContentGroupSection interface.
 */
public class ContentGroupSectionAvailability {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionAvailability").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
