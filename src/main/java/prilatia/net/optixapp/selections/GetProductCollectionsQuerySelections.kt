/*
 * Builds the selection tree of a paginated productCollections query. The root returns a page
 * holding total and a data list, and every entry is read through
 * ProductCollectionFragmentSelections, matched by __typename. Arguments combine fixed flags with
 * caller variables, and type is one of those variables, so the same tree serves any product type
 * the caller names.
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
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ProductCollection
import prilatia.net.optixapp.type.ProductCollectionPagination

object GetProductCollectionsQuerySelections {
  /**
   * Only ProductCollection is a possible type, so the fragment applies to every entry whose
   * __typename the server returns as ProductCollection.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ProductCollection",
      possibleTypes = listOf("ProductCollection")
    ).selections(
      selections = ProductCollectionFragmentSelections.__root
    ).build()
  )

  /**
   * total and data together form one page. total is a required Int and data is
   * [ProductCollection!]!, so every entry is present, and each entry goes through __data.
   */
  private val __productCollections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = ProductCollection.type.notNull().list().notNull()
    ).selections(__data).build()
  )

  /**
   * Unlike the passes query, type is a variable here, so the caller chooses which product types
   * are listed. admin_mode false and is_public true are fixed for every call. limit and page pass
   * through as variables for paging, and location_id is wrapped into a one-element list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "productCollections",
      type = ProductCollectionPagination.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "is_public",
        value = true
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "location_id",
        value = listOf(CompiledVariable("location_id"))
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
    .selections(__productCollections)
    .build()
  )
}
