package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionBookings, which is declared as implementing
 * the ContentGroupSection interface.
 */
public class ContentGroupSectionBookings {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionBookings").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
