/*
 * Defines a GraphQL query for one page of an organization's product sales. It reuses the same
 * ProductSaleFragment and fragment set as the single-sale query. Only organization_id is required.
 * The other filters are Apollo Optional values, so the variables adapter can leave any of them out
 * of the JSON. The reply is parsed into Data, which holds a non-null ProductSales with a total and
 * a list of sales. The server is asked for newest first.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.ProductSalesQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.ProductSalesQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ProductSaleFragment
import prilatia.net.optixapp.selections.ProductSalesQuerySelections
import prilatia.net.optixapp.type.ProductType

/**
 * Optional.Absent leaves a variable out of the request. Optional.Present(null) sends an explicit
 * null. For example, ProductSalesQuery("o1", limit = Optional.Present(10)) sends only
 * organization_id and limit.
 */
data class ProductSalesQuery(
  val organization_id: String,
  val type: Optional<List<ProductType>?> = Optional.Absent,
  val has_allowance_left: Optional<Boolean?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
) : Query<ProductSalesQuery.Data> {
  /**
   * Unlike the single-sale query, productSales is not nullable here, so a null in the response
   * fails to parse instead of giving null.
   */
  data class Data(val productSales: ProductSales) : Query.Data

  /**
   * total is read as its own field beside the page of rows in data. Backticks are needed because
   * data is used as a name here.
   */
  data class ProductSales(val total: Int, val `data`: List<Data1>)

  /**
   * Each row carries __typename and its ProductSaleFragment fields from the same JSON object.
   */
  data class Data1(val __typename: String, val productSaleFragment: ProductSaleFragment)

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Writes organization_id and every Present optional. Absent ones are left out of the JSON
   * object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ProductSalesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ProductSalesQuery_ResponseAdapter.Data.obj()

  /**
   * The selections must match OPERATION_DOCUMENT, including the fixed arguments, for cached reads
   * to find this field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data",
      type = prilatia.net.optixapp.type.Query.type).selections(selections = ProductSalesQuerySelections.__root).build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    /**
     * Returned by id(). It must stay in step with OPERATION_DOCUMENT whenever the text changes.
     */
    const val OPERATION_ID: String =
        "f66af600f97f6061af7dec40e26e517812519da0c541d4e3bac58165b2ac73e9"

    /**
     * admin_mode: false and order: CREATED_TIMESTAMP_DESC are written into the text, not passed as
     * variables, so callers cannot change them. The only way to change them is to edit this
     * string, and this id and ProductSalesQuerySelections with it.
     */
    val OPERATION_DOCUMENT: String = "query ProductSales(${'$'}organization_id: ID!, ${'$'}type: [ProductType!], ${'$'}has_allowance_left: Boolean, ${'$'}limit: Int, ${'$'}page: Int) { productSales(organization_id: ${'$'}organization_id, type: ${'$'}type, has_allowance_left: ${'$'}has_allowance_left, admin_mode: false, limit: ${'$'}limit, page: ${'$'}page, order: CREATED_TIMESTAMP_DESC) { total data { __typename ...ProductSaleFragment } } }  fragment ImageFragment on FileData { url }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment AccessTemplateRulesFragment on AccessTemplateRules { location_id all_resources resource_id resource_type_id all_products product_id product_collection_id checkins }  fragment AccessTemplateFragment on AccessTemplate { access_template_id name type rules { __typename ...AccessTemplateRulesFragment } }  fragment AccessFragment on Access { access_id description access_template { __typename ...AccessTemplateFragment } discount_pct allowance unlimited_allowance unit { __typename ...PriceUnitFragment } }  fragment LocationFragment on Location { location_id }  fragment ProductFragment on Product { __typename product_id name description terms image { __typename ...ImageFragment } appearance is_deleted unit_amount prices { __typename ...PriceFragment } created_timestamp tags onboarding_enabled non_onboarding_enabled type accesses { __typename ...AccessFragment } allowance_expire_days locations { __typename ...LocationFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment PaymentFragment on Payment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used allowance_used_description unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment ProductSaleFragment on ProductSale { __typename product_sale_id product { __typename ...ProductFragment } account { __typename ...AccountFragment } number notes quantity unit_amount total created_timestamp expiration_timestamp payment { __typename ...PaymentFragment } access_usage_user { __typename ...UserFragment } }"

    /**
     * Must match the operation name written after "query" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "ProductSales"
  }
}
