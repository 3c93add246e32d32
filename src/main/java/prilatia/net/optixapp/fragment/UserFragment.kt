/*
 * Holds a user's identity and contact fields, where only user_id is required and the optional
 * image wraps an ImageSetFragment next to its __typename.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class UserFragment(
  public val user_id: String,
  public val name: String?,
  public val surname: String?,
  public val fullname: String?,
  public val email: String?,
  public val image: Image?
) : Fragment.Data {
  public data class Image(
    public val __typename: String,
    public val imageSetFragment: ImageSetFragment
  )
}
