/*
 * Describes the fields read for a product collection: identifying and display fields, visibility
 * flags, a timestamp, a count, an enum type, and one nullable image object. The image fields are
 * supplied by ImageFragmentSelections through the private __image list. Only image has a
 * sub-selection; every other entry is a leaf.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ProductType

public object ProductCollectionFragmentSelections {
  /**
   * Built before __root because __root refers to it during object initialization; if it were moved
   * below, __root would capture a null selection list.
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
   * created_timestamp and product_count are declared as non-null Int, so a missing value does not
   * fit this selection, while image alone may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product_collection_id",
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
      name = "image",
      type = FileData.type
    ).selections(
      selections = __image
    ).build(),
    CompiledField.Builder(
      name = "is_public",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_on_app",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product_count",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ProductType.type.notNull()
    ).build()
  )
}
