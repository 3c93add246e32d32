/*
 * Exposes the schema object type UserProfileProperty, built only from its name.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.ObjectType

public class UserProfileProperty {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("UserProfileProperty").build()
  }
}
