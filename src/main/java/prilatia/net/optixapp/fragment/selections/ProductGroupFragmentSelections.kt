/*
 * Describes a named product group and its products, reusing the whole product selection for each
 * list element.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Product

public object ProductGroupFragmentSelections {
  /**
   * Each element of products is matched on __typename against Product and then read with
   * ProductFragmentSelections.__root, so it also pulls in that set's nested prices, units,
   * accesses, locations and image.
   */
  private val __products: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(
      selections = ProductFragmentSelections.__root
    ).build()
  )

  /**
   * products is [Product!]!, so an empty group is valid but a null list or a null element is not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "products",
      type =
          Product.type.notNull().list().notNull()
    ).selections(
      selections = __products
    ).build()
  )
}
