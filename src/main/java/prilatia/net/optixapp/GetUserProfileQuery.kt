/*
 * Describes one GraphQL operation that fetches a user's profile within an organization, for use
 * with the Apollo Kotlin runtime. The runtime gets the operation's identity and text from id(),
 * document() and name(), writes the two constructor values as variables, and parses the reply
 * through adapter() into Data, UserProfile, Image and Property. rootField() supplies the compiled
 * selection tree used when results are normalized into a cache.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.GetUserProfileQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetUserProfileQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ImageSetFragment
import prilatia.net.optixapp.selections.GetUserProfileQuerySelections
import prilatia.net.optixapp.type.PropertyInputType

/**
 * Both properties are sent as the required ID variables declared in OPERATION_DOCUMENT.
 */
data class GetUserProfileQuery(
  val organization_id: String,
  val user_id: String
) : Query<GetUserProfileQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The variables adapter writes this instance's fields, so their JSON names must match the
    // $-variables in OPERATION_DOCUMENT.
    GetUserProfileQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the "data" JSON object as a nested
   * object.
   */
  override fun adapter(): Adapter<Data> = GetUserProfileQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The schema's root query type, not the Apollo Query interface
    return CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Query.type
    )
      .selections(GetUserProfileQuerySelections.__root)
      .build()
  }

  /**
   * userProfile is nullable, so a response without a profile parses to Data(null) instead of
   * failing.
   */
  data class Data(
    val userProfile: UserProfile?
  ) : Query.Data

  /**
   * Fields follow the selection set; properties is a non-null list, but each Property's values may
   * be null or hold null entries.
   */
  data class UserProfile(
    val user_id: String,
    @Deprecated(message = "No longer supported")
    val member_id: String?,
    val name: String?,
    val surname: String?,
    val image: Image?,
    val primary_location: String?,
    val title: String?,
    val skills: List<String>?,
    val bio: String?,
    val company: String?,
    val phone: String?,
    val city: String?,
    val linkedin: String?,
    val properties: List<Property>
  )

  /**
   * __typename is selected next to the fragment spread so the response adapter can fill
   * imageSetFragment.
   */
  data class Image(
    val __typename: String,
    val imageSetFragment: ImageSetFragment
  )

  data class Property(
    val group: String,
    val name: String,
    val values: List<String?>?,
    val type: PropertyInputType
  )

  companion object {
    const val OPERATION_ID: String =
        "81fb28e5bc17f111ea19d4631d859e4226a5a0022b9ad4b2d67a0c77afa77a7e"

    /**
     * admin_mode is fixed to false in the text, so callers cannot change it through variables.
     */
    val OPERATION_DOCUMENT: String = "query getUserProfile(\$organization_id: ID!, \$user_id: ID!) { userProfile(organization_id: \$organization_id, admin_mode: false, user_id: \$user_id) { user_id member_id name surname image { __typename ...ImageSetFragment } primary_location title skills bio company phone city linkedin properties { group name values type } } }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }"

    const val OPERATION_NAME: String = "getUserProfile"
  }
}
