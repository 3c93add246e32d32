/*
 * Describes a GraphQL query for Apollo Kotlin that fetches one product collection at one location,
 * along with its product groups and the full details of each product. serializeVariables writes
 * the two constructor ids through the generated variables adapter, and adapter() decodes the reply
 * into Data. Data.productCollection is nullable, so a reply without the collection decodes to null
 * rather than failing. The collection's own fields come through ProductCollectionFragment. Each
 * product group is read through ProductGroupFragment, which nests products, prices, units,
 * accesses, access rules and locations.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.GetProductCollectionDetailQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetProductCollectionDetailQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ProductCollectionFragment
import prilatia.net.optixapp.fragment.ProductGroupFragment
import prilatia.net.optixapp.selections.GetProductCollectionDetailQuerySelections

/**
 * Both ids are required, matching the ID! variables in the document, and neither has an Optional
 * default.
 */
data class GetProductCollectionDetailQuery(
  val product_collection_id: String,
  val location_id: String,
) : Query<GetProductCollectionDetailQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetProductCollectionDetailQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetProductCollectionDetailQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the generated Query type. Its selections come from
   * GetProductCollectionDetailQuerySelections and must stay in step with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  )
  .selections(GetProductCollectionDetailQuerySelections.__root)
  .build()

  /**
   * Check for null before use: a missing or unavailable collection arrives here as null.
   */
  data class Data(
    val productCollection: ProductCollection?
  ) : Query.Data

  /**
   * product_groups is read outside ProductCollectionFragment because that fragment leaves out
   * product_groups. The query selects it separately so that each group uses the fuller
   * ProductGroupFragment.
   */
  data class ProductCollection(
    val __typename: String,
    val product_groups: List<Product_group>,
    val productCollectionFragment: ProductCollectionFragment
  )

  data class Product_group(
    val __typename: String,
    val productGroupFragment: ProductGroupFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "63d0dc0528511be6dcf6b86ea992012663fdd3f9ac873826273641c020d358a9"

    const val OPERATION_NAME: String = "GetProductCollectionDetail"

    /**
     * The string holds the operation and every fragment it depends on, directly or through other
     * fragments, because the server needs all referenced fragments in one document. For example,
     * ProductGroupFragment uses ProductFragment, which in turn uses ImageFragment, PriceFragment,
     * AccessFragment and LocationFragment. The location is sent as a one-element list, and
     * admin_mode is fixed to false.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetProductCollectionDetail(${'$'}product_collection_id: ID!, ${'$'}location_id: ID!) { productCollection(product_collection_id: ${'$'}product_collection_id, location_id: [${'$'}location_id], admin_mode: false) { __typename ...ProductCollectionFragment product_groups { __typename ...ProductGroupFragment } } }  fragment ImageFragment on FileData { url }  fragment ProductCollectionFragment on ProductCollection { __typename product_collection_id name description image { __typename ...ImageFragment } is_public is_on_app created_timestamp product_count type }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment AccessTemplateRulesFragment on AccessTemplateRules { location_id all_resources resource_id resource_type_id all_products product_id product_collection_id checkins }  fragment AccessTemplateFragment on AccessTemplate { access_template_id name type rules { __typename ...AccessTemplateRulesFragment } }  fragment AccessFragment on Access { access_id description access_template { __typename ...AccessTemplateFragment } discount_pct allowance unlimited_allowance unit { __typename ...PriceUnitFragment } }  fragment LocationFragment on Location { location_id }  fragment ProductFragment on Product { __typename product_id name description terms image { __typename ...ImageFragment } appearance is_deleted unit_amount prices { __typename ...PriceFragment } created_timestamp tags onboarding_enabled non_onboarding_enabled type accesses { __typename ...AccessFragment } allowance_expire_days locations { __typename ...LocationFragment } }  fragment ProductGroupFragment on ProductGroup { __typename name products { __typename ...ProductFragment } }"
  }
}
