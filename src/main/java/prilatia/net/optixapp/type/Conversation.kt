package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds a static descriptor for the GraphQL object type Conversation.
 */
public class Conversation {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Conversation").build()
  }
}
