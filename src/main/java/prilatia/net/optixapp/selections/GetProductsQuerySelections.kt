/*
 * Describes a paginated products query. The root products field returns total plus a data list,
 * and each entry's fields come from ProductFragmentSelections once __typename confirms the Product
 * type. Most arguments are operation variables, so filtering by access, name, type, onboarding
 * flags and location is set per call while the tree itself never changes.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.ProductFragmentSelections
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Product
import prilatia.net.optixapp.type.ProductPagination

object GetProductsQuerySelections {
  /**
   * The fragment's possibleTypes holds only Product, so its fields apply to every non-null entry.
   */
  private val __data: List<CompiledSelection> = listOf(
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
   * data is typed [Product]!: the list itself is required, but its entries are nullable. This
   * differs from the collection queries, where entries are non-null, so code reading these entries
   * has to handle null items.
   */
  private val __products: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = Product.type.list().notNull()
    ).selections(__data).build()
  )

  /**
   * Nine of the ten arguments are variables; only admin_mode is fixed, at false. location_id is
   * passed as a plain variable here, not wrapped into a list as in the collection queries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "products",
      type = ProductPagination.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "access",
        value = CompiledVariable("access")
      ).build(),
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "location_id",
        value = CompiledVariable("location_id")
      ).build(),
      CompiledArgument.Builder(
        name = "name",
        value = CompiledVariable("name")
      ).build(),
      CompiledArgument.Builder(
        name = "non_onboarding_enabled",
        value = CompiledVariable("non_onboarding_enabled")
      ).build(),
      CompiledArgument.Builder(
        name = "onboarding_enabled",
        value = CompiledVariable("onboarding_enabled")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build(),
      CompiledArgument.Builder(
        name = "type",
        value = CompiledVariable("type")
      ).build()
    ))
    .selections(__products)
    .build()
  )
}
