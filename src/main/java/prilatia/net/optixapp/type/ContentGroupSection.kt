package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Holds a static descriptor for the GraphQL interface type ContentGroupSection here.
 */
public class ContentGroupSection {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("ContentGroupSection").build()
  }
}
