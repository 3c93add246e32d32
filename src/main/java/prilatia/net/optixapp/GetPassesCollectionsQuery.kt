/*
 * Describes a GraphQL query for Apollo Kotlin that fetches the public, pass-type product
 * collections of one organization at one location, optionally paged. The Apollo runtime writes the
 * constructor values as request variables through serializeVariables, sends the operation text or
 * identifier, and decodes the reply with adapter() into Data. In Data, ProductCollections holds a
 * total count and a list of entries, and each entry carries its fields through
 * ProductPassesCollectionFragment. rootField pairs the root Query type with the generated
 * selections.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.GetPassesCollectionsQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetPassesCollectionsQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.selections.GetPassesCollectionsQuerySelections

data class GetPassesCollectionsQuery(
  val organization_id: String,
  val location_id: String,
  val page: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
) : Query<GetPassesCollectionsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is handed to the generated adapter, which reads the four properties of this
    // instance.
    GetPassesCollectionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPassesCollectionsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  )
  .selections(GetPassesCollectionsQuerySelections.__root)
  .build()

  data class Data(
    val productCollections: ProductCollections
  ) : Query.Data

  data class ProductCollections(
    val total: Int,
    val data: List<Data1>
  )

  /**
   * __typename sits beside the fragment because the document asks for __typename before spreading
   * ...ProductPassesCollectionFragment in each data item.
   */
  data class Data1(
    val __typename: String,
    val productPassesCollectionFragment: ProductPassesCollectionFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "7210997d60141be54233232868894799dd8ca484855fedda984bec6b937c473c"

    const val OPERATION_NAME: String = "GetPassesCollections"

    /**
     * The single location_id is wrapped in a list literal, [$location_id]. admin_mode false,
     * is_public true and type [PASS] are fixed in the text, so only the ids, page and limit vary.
     * ${'$'} yields a literal dollar sign inside the Kotlin string.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetPassesCollections(${'$'}organization_id: ID!, ${'$'}location_id: ID!, ${'$'}page: Int, ${'$'}limit: Int) { productCollections(organization_id: ${'$'}organization_id, location_id: [${'$'}location_id], admin_mode: false, page: ${'$'}page, limit: ${'$'}limit, is_public: true, type: [PASS]) { total data { __typename ...ProductPassesCollectionFragment } } }  fragment ImageFragment on FileData { url }  fragment ProductPassesCollectionFragment on ProductCollection { __typename product_collection_id name description image { __typename ...ImageFragment } is_public is_on_app created_timestamp product_count product_groups { products { onboarding_enabled non_onboarding_enabled } } type }"
  }
}
