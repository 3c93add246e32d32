package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection

import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Product

/**
 * Selection tree for a named group of products; each product is read with the full
 * ProductFragmentSelections tree.
 */
public object ProductGroupFragmentSelections {
  /**
   * Per-product sub-selection; __typename comes first so the cache can type each element before
   * the Product spread is applied.
   */
  private val __products: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledGraphQL._notNull(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(
      selections = ProductFragmentSelections.__root
    ).build()
  )

  /**
   * The products list is non-null with non-null items, so a group with no products arrives as an
   * empty list rather than null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledGraphQL._notNull(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledGraphQL._notNull(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "products",
      type =
          CompiledGraphQL._notNull(CompiledGraphQL._list(CompiledGraphQL._notNull(Product.type)))
    ).selections(
      selections = __products
    ).build()
  )
}
