/*
 * Describes the fields read for a single product. It has scalar and enum leaves, a string list of
 * tags, and four nested object fields: image, prices, accesses and locations. Each nested field
 * points at a private list that pairs __typename with a fragment spread, so the nested fields
 * themselves live in the Image, Price, Access and Location fragment selections.
 * ProductGroupFragmentSelections reuses __root for every product in a group, so any change here
 * widens or narrows that selection as well.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.Access
import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Location
import prilatia.net.optixapp.type.Price
import prilatia.net.optixapp.type.ProductType

public object ProductFragmentSelections {
  /**
   * Read only when the nullable image is present; __typename is fetched so the FileData condition
   * can be matched before the ImageFragmentSelections fields apply.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FileData",
      possibleTypes = listOf("FileData")
    ).selections(
      selections = ImageFragmentSelections.__root
    ).build()
  )

  /**
   * Applied to each element of prices. The Price type condition brings in
   * PriceFragmentSelections.__root, which in turn nests the unit selection, giving three levels:
   * product, price, unit.
   */
  private val __prices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Price",
      possibleTypes = listOf("Price")
    ).selections(
      selections = PriceFragmentSelections.__root
    ).build()
  )

  /**
   * Same pattern for each accesses element, using AccessFragmentSelections.__root.
   */
  private val __accesses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Access",
      possibleTypes = listOf("Access")
    ).selections(
      selections = AccessFragmentSelections.__root
    ).build()
  )

  /**
   * Same pattern for each locations element, using LocationFragmentSelections.__root.
   */
  private val __locations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Location",
      possibleTypes = listOf("Location")
    ).selections(
      selections = LocationFragmentSelections.__root
    ).build()
  )

  /**
   * Declared after the four private lists it references, since initializers run top to bottom.
   * tags is [String!]! and selects no subfields because strings are leaves. prices, accesses and
   * locations are likewise non-null lists of non-null objects, so an empty list is valid but a
   * null entry is not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "terms",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = FileData.type
    ).selections(
      selections = __image
    ).build(),
    CompiledField.Builder(
      name = "appearance",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "is_deleted",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit_amount",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = Price.type.notNull().list().notNull()
    ).selections(
      selections = __prices
    ).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type =
          GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "onboarding_enabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "non_onboarding_enabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ProductType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accesses",
      type =
          Access.type.notNull().list().notNull()
    ).selections(
      selections = __accesses
    ).build(),
    CompiledField.Builder(
      name = "allowance_expire_days",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "locations",
      type = Location.type.notNull().list().notNull()
    ).selections(
      selections = __locations
    ).build()
  )
}
