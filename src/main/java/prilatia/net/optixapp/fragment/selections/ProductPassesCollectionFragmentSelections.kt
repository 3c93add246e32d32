/*
 * Declares, for the Apollo runtime, the field tree of a product passes collection fragment: which
 * fields it selects, their GraphQL types and nullability, and the nested selections for its image
 * and product groups. The public __root list is built from the private lists above it. The image
 * branch pulls in ImageFragmentSelections.__root, so a change to that fragment also changes what
 * this tree selects.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Product
import prilatia.net.optixapp.type.ProductGroup
import prilatia.net.optixapp.type.ProductType

/**
 * Object properties initialize top to bottom, so each private list must stay above the list that
 * reads it; if __root were moved higher, it would read those lists before they were set.
 */
object ProductPassesCollectionFragmentSelections {
  /**
   * __typename is selected beside the inline fragment so the runtime can apply the image
   * fragment's fields only when the returned object's type is FileData.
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
      selections = prilatia.net.optixapp.fragment.selections.ImageFragmentSelections.__root
    ).build()
  )

  /**
   * Only the two enable flags of each product are selected here, and both are non-null Booleans.
   */
  private val __products: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onboarding_enabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "non_onboarding_enabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The chain notNull().list().notNull() reads as [Product!]!, which marks both the list and every
   * entry in it as non-null.
   */
  private val __product_groups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "products",
      type = Product.type.notNull().list().notNull()
    ).selections(
      selections = __products
    ).build()
  )

  /**
   * At this level, image is the only nullable field. product_groups is [ProductGroup!]!, and each
   * group expands to its products through __product_groups.
   */
  val __root: List<CompiledSelection> = listOf(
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
      name = "product_groups",
      type = ProductGroup.type.notNull().list().notNull()
    ).selections(
      selections = __product_groups
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ProductType.type.notNull()
    ).build()
  )
}
