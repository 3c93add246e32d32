/*
 * Holds a team whose users each carry a full UserFragment, while each admin carries only a
 * user_id; image, users and admins may be null.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class TeamFragment(
  public val team_id: String,
  public val name: String,
  public val image: String?,
  public val users: List<User>?,
  public val admins: List<Admin>?
) : Fragment.Data {
  public data class User(
    public val __typename: String,
    public val userFragment: UserFragment
  )

  public data class Admin(
    public val user_id: String
  )
}
