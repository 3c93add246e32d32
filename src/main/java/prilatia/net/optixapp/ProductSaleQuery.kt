/*
 * Defines a GraphQL query that fetches one product sale by its id through Apollo's Query contract.
 * A client takes the text from document(), writes product_sale_id with serializeVariables(), and
 * parses the JSON reply into Data with adapter(). rootField() gives the field tree from
 * ProductSaleQuerySelections that Apollo walks when it stores the result in its normalized cache.
 * The sale arrives as a nullable ProductSale whose fields are grouped in ProductSaleFragment.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.ProductSaleQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.ProductSaleQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ProductSaleFragment
import prilatia.net.optixapp.selections.ProductSaleQuerySelections

/**
 * The only variable, declared as ID! in the document, so it can never be null. Because this is a
 * data class, two queries with the same id compare equal.
 */
data class ProductSaleQuery(val product_sale_id: String) : Query<ProductSaleQuery.Data> {
  /**
   * productSale is nullable, so the response adapter accepts a null productSale field in the
   * response and callers must handle it.
   */
  data class Data(val productSale: ProductSale?) : Query.Data

  /**
   * __typename is kept because the document asks for it on the object. The fragment's fields are
   * read from the same JSON object, not from a nested one.
   */
  data class ProductSale(val __typename: String, val productSaleFragment: ProductSaleFragment)

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes product_sale_id as a JSON string. customScalarAdapters is passed through for any custom
   * scalars the variables adapter needs.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ProductSaleQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ProductSaleQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed with the schema's Query type. Its selections must match
   * OPERATION_DOCUMENT field for field, or cached reads will look for the wrong keys.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data",
      type = prilatia.net.optixapp.type.Query.type).selections(selections = ProductSaleQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    /**
     * Returned by id() as this operation's identifier. It sits next to OPERATION_DOCUMENT, so
     * editing the document text without updating it leaves the two out of step.
     */
    const val OPERATION_ID: String =
        "34d94355e5bbf8fb0162173531295e382fad5dff72106977de6bc1f116ad8807"

    /**
     * ${'$'} is needed to put a literal $ inside a Kotlin string. The document defines every
     * fragment that ProductSaleFragment reaches, because GraphQL rejects a spread with no
     * definition. For example, ProductSaleFragment uses ProductFragment, which uses PriceFragment,
     * which uses PriceUnitFragment.
     */
    val OPERATION_DOCUMENT: String = "query ProductSale(${'$'}product_sale_id: ID!) {" +
        " productSale(product_sale_id: ${'$'}product_sale_id) { __typename ...ProductSaleFragment } }  " +
        "fragment ImageFragment on FileData { url }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment AccessTemplateRulesFragment on AccessTemplateRules { location_id all_resources resource_id resource_type_id all_products product_id product_collection_id checkins }  fragment AccessTemplateFragment on AccessTemplate { access_template_id name type rules { __typename ...AccessTemplateRulesFragment } }  fragment AccessFragment on Access { access_id description access_template { __typename ...AccessTemplateFragment } discount_pct allowance unlimited_allowance unit { __typename ...PriceUnitFragment } }  fragment LocationFragment on Location { location_id }  fragment ProductFragment on Product { __typename product_id name description terms image { __typename ...ImageFragment } appearance is_deleted unit_amount prices { __typename ...PriceFragment } created_timestamp tags onboarding_enabled non_onboarding_enabled type accesses { __typename ...AccessFragment } allowance_expire_days locations { __typename ...LocationFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment PaymentFragment on Payment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used allowance_used_description unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment ProductSaleFragment on ProductSale { __typename product_sale_id product { __typename ...ProductFragment } account { __typename ...AccountFragment } number notes quantity unit_amount total created_timestamp expiration_timestamp payment { __typename ...PaymentFragment } access_usage_user { __typename ...UserFragment } }"

    /**
     * Must match the operation name written after "query" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "ProductSale"
  }
}
