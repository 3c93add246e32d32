package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes the GraphQL object type ContentGroupSectionPlanTemplates, which is declared as
 * implementing the ContentGroupSection interface.
 */
public class ContentGroupSectionPlanTemplates {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ContentGroupSectionPlanTemplates").interfaces(listOf(ContentGroupSection.type)).build()
  }
}
