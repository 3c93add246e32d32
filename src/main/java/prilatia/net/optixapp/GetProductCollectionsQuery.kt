/*
 * Builds a GraphQL query for the public product collections of one organization and location,
 * filtered by product type, with optional paging. The query object gives its operation id, text
 * and name, hands variable writing to a variables adapter, and parses the response through a
 * response adapter into Data. Data holds ProductCollections, which carries a total and a list of
 * entries, each wrapping a ProductCollectionFragment.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.GetProductCollectionsQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetProductCollectionsQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ProductCollectionFragment
import prilatia.net.optixapp.selections.GetProductCollectionsQuerySelections
import prilatia.net.optixapp.type.ProductType

data class GetProductCollectionsQuery(
  val organization_id: String,
  val location_id: String,
  val page: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val type: List<ProductType>
) : Query<GetProductCollectionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetProductCollectionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      GetProductCollectionsQuery_ResponseAdapter.Data.obj()

  /**
   * The parse starts from a "data" field of the schema's Query type and follows the generated
   * selection set for this operation.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Query.type
  ).selections(GetProductCollectionsQuerySelections.__root)
  .build()


  companion object {
    const val OPERATION_ID: String =
        "13f08e0140a407d6c27372e9a2d707c48c07dc3b4afd62f9e5521acebbbb4384"

    // The text wraps the single location_id in a list and fixes admin_mode to false and is_public
    // to true, so callers cannot change those filters.
    val OPERATION_DOCUMENT: String
      get() =
        "query GetProductCollections(\$organization_id: ID!, \$location_id: ID!, \$page: Int, \$limit: Int, \$type: [ProductType!]!) { productCollections(organization_id: \$organization_id, location_id: [\$location_id], admin_mode: false, page: \$page, limit: \$limit, is_public: true, type: \$type) { total data { __typename ...ProductCollectionFragment } } }  fragment ImageFragment on FileData { url }  fragment ProductCollectionFragment on ProductCollection { __typename product_collection_id name description image { __typename ...ImageFragment } is_public is_on_app created_timestamp product_count type }"

    const val OPERATION_NAME: String = "GetProductCollections"
  }

  data class Data(
    val productCollections: ProductCollections
  ) : Query.Data

  /**
   * Each entry keeps the response's __typename beside the fragment fields read from the same
   * object.
   */
  data class Data1(
    val __typename: String,
    val productCollectionFragment: ProductCollectionFragment
  )

  /**
   * total is the count reported by the server, so it can be larger than data.size when page and
   * limit narrow the result.
   */
  data class ProductCollections(
    val total: Int,
    val data: List<Data1>
  )
}
