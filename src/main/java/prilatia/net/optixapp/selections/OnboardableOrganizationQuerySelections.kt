/*
 * Describes the response of a paged onboardableOrganizations query driven by latitude, longitude,
 * limit and page variables. The result nests three levels: a pagination wrapper with total and
 * data, then the fields of each organization, then a locations page for each organization that a
 * literal argument caps at one entry. Leaf lists such as __square_logo and __data1 come first, so
 * the lists that nest them are already initialized when they are built.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Location
import prilatia.net.optixapp.type.LocationPagination
import prilatia.net.optixapp.type.Organization
import prilatia.net.optixapp.type.OrganizationPagination
import prilatia.net.optixapp.type.OrganizationTerms

object OnboardableOrganizationQuerySelections {
  /**
   * Only the logo URL is read. The URL may be null even though the square_logo object that holds
   * it is non-null.
   */
  private val __square_logo: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "url",
          type = GraphQLString.type
      ).build()
  )

  /**
   * value is non-null, but the terms object that holds it is nullable, so an organization can come
   * back with no terms at all.
   */
  private val __terms: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "value",
          type = GraphQLString.type.notNull()
      ).build()
  )

  /**
   * Fields of a single location. The 1 suffix keeps this list apart from the organization-level
   * __data list, because both lists sit under a field named data.
   */
  private val __data1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "location_id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "city",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "country",
          type = GraphQLString.type
      ).build()
  )

  /**
   * data is a non-null list whose entries are nullable Location objects, unlike the organization
   * list, which forbids null entries.
   */
  private val __locations: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "data",
          type = Location.type.list().notNull()
      ).selections(__data1)
      .build()
  )

  /**
   * locations passes limit as the literal 1 instead of a variable, so each organization returns at
   * most one location. distance is a nullable String rather than a number.
   */
  private val __data: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "organization_id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "organization_uuid",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "square_logo",
          type = FileData.type.notNull()
      ).selections(__square_logo)
      .build(),
      CompiledField.Builder(
          name = "terms",
          type = OrganizationTerms.type
      ).selections(__terms)
      .build(),
      CompiledField.Builder(
          name = "locations",
          type = LocationPagination.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "limit",
              value = 1
          ).build()
      )).selections(__locations)
      .build(),
      CompiledField.Builder(
          name = "distance",
          type = GraphQLString.type
      ).build()
  )

  /**
   * Organization.type.notNull().list().notNull() means both the list and every entry in it must be
   * present, so a null organization anywhere in data fails parsing.
   */
  private val __onboardableOrganizations: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "total",
          type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "data",
          type = Organization.type.notNull().list().notNull()
      ).selections(__data)
      .build()
  )

  /**
   * All four arguments are operation variables, listed alphabetically. limit and page select the
   * page of results, and latitude and longitude are passed to the server unchanged.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "onboardableOrganizations",
          type = OrganizationPagination.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "latitude",
              value = CompiledVariable("latitude")
          ).build(),
          CompiledArgument.Builder(
              name = "limit",
              value = CompiledVariable("limit")
          ).build(),
          CompiledArgument.Builder(
              name = "longitude",
              value = CompiledVariable("longitude")
          ).build(),
          CompiledArgument.Builder(
              name = "page",
              value = CompiledVariable("page")
          ).build()
      )).selections(__onboardableOrganizations)
      .build()
  )
}
