/*
 * Describes the fields fetched for one product collection by id. The collection's own fields come
 * from ProductCollectionFragmentSelections, and its product_groups list adds
 * ProductGroupFragmentSelections for each group. The root field is nullable, so the response may
 * hold null in place of the collection.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.ProductCollectionFragmentSelections
import prilatia.net.optixapp.fragment.selections.ProductGroupFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ProductCollection
import prilatia.net.optixapp.type.ProductGroup

object GetProductCollectionDetailQuerySelections {
  /**
   * __typename lets the runtime check each group against the ProductGroup condition before
   * applying the group fragment's fields.
   */
  private val __product_groups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProductGroup",
      possibleTypes = listOf("ProductGroup")
    ).selections(
      selections = ProductGroupFragmentSelections.__root
    ).build()
  )

  /**
   * A plain field sits beside the fragment: product_groups is selected directly on the collection
   * together with the fragment's fields. Its type [ProductGroup!]! means neither the list nor its
   * entries may be null.
   */
  private val __productCollection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProductCollection",
      possibleTypes = listOf("ProductCollection")
    ).selections(
      selections = ProductCollectionFragmentSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "product_groups",
      type = ProductGroup.type.notNull().list().notNull()
    ).selections(__product_groups).build()
  )

  /**
   * admin_mode is fixed to false. location_id is sent as a one-element list built from the single
   * variable, and product_collection_id selects the collection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productCollection",
      type = ProductCollection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "location_id",
        value = listOf(CompiledVariable("location_id"))
      ).build(),
      CompiledArgument.Builder(
        name = "product_collection_id",
        value = CompiledVariable("product_collection_id")
      ).build()
    ))
    .selections(__productCollection)
    .build()
  )
}
