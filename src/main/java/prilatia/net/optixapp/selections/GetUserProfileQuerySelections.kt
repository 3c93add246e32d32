/*
 * Describes the fields read for one user's profile. userProfile(admin_mode, organization_id,
 * user_id) returns a nullable profile made of scalar fields, an image read through
 * ImageSetFragmentSelections, and a list of properties with their own four fields. Child lists are
 * declared before the profile list that attaches them, because object properties initialize in
 * declaration order.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.ImageSetFragmentSelections
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ImageSet
import prilatia.net.optixapp.type.PropertyInputType
import prilatia.net.optixapp.type.UserProfile
import prilatia.net.optixapp.type.UserProfileProperty

object GetUserProfileQuerySelections {
  /**
   * The image is an ImageSet read through a shared fragment. __typename lets the runtime match it
   * against the ImageSet condition.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ImageSet",
      possibleTypes = listOf("ImageSet")
    ).selections(
      selections = ImageSetFragmentSelections.__root
    ).build()
  )

  /**
   * group, name and type are required on every property. values is [String], so both the list and
   * its entries may be null. type uses the PropertyInputType schema type.
   */
  private val __properties: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "group",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "values",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = PropertyInputType.type.notNull()
    ).build()
  )

  /**
   * Only user_id and properties are non-null, so every other field may be absent from a returned
   * profile. skills is [String!]: the list may be null, but a list that is present has no null
   * entries. properties is a required list of required entries.
   */
  private val __userProfile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "member_id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "surname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = ImageSet.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "primary_location",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "skills",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "bio",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "company",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "phone",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "linkedin",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "properties",
      type = UserProfileProperty.type.notNull().list().notNull()
    ).selections(__properties).build()
  )

  /**
   * userProfile is nullable. It takes admin_mode fixed at false, plus organization_id and user_id
   * from variables, so one profile is looked up per call within the given organization.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userProfile",
      type = UserProfile.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "user_id",
        value = CompiledVariable("user_id")
      ).build()
    ))
    .selections(__userProfile)
    .build()
  )
}
