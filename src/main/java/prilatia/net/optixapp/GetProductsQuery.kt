package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.GetProductsQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetProductsQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ProductFragment
import prilatia.net.optixapp.selections.GetProductsQuerySelections
import prilatia.net.optixapp.type.AccessSearchInput
import prilatia.net.optixapp.type.ProductType

/**
 * A page of the organization's products. Like PlanTemplatesQuery, onboarding_enabled and
 * non_onboarding_enabled pick the products offered during or after onboarding, and access narrows
 * them to those giving access to one resource or type.
 */
data class GetProductsQuery(
  val organization_id: String,
  val location_id: Optional<List<String>?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val type: Optional<List<ProductType>?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val onboarding_enabled: Optional<Boolean?> = Optional.Absent,
  val non_onboarding_enabled: Optional<Boolean?> = Optional.Absent,
  val access: Optional<AccessSearchInput?> = Optional.Absent
) : Query<GetProductsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetProductsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetProductsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(GetProductsQuerySelections.__root).build()

  data class Data(
    val products: Products
  ) : Query.Data

  data class Products(
    val total: Int,
    val data: List<Data1?>
  )

  data class Data1(
    val __typename: String,
    val productFragment: ProductFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "42cc4dee8f889b9cf1f18a95b4e140c8de8a811f612b234453dbb6f0983001ef"

    val OPERATION_DOCUMENT: String
      get() = "query GetProducts(${'$'}organization_id: ID!, ${'$'}location_id: [ID!], ${'$'}name: String, ${'$'}type: [ProductType!], ${'$'}limit: Int, ${'$'}page: Int, ${'$'}onboarding_enabled: Boolean, ${'$'}non_onboarding_enabled: Boolean, ${'$'}access: AccessSearchInput) { products(organization_id: ${'$'}organization_id, location_id: ${'$'}location_id, admin_mode: false, name: ${'$'}name, type: ${'$'}type, limit: ${'$'}limit, page: ${'$'}page, onboarding_enabled: ${'$'}onboarding_enabled, non_onboarding_enabled: ${'$'}non_onboarding_enabled, access: ${'$'}access) { total data { __typename ...ProductFragment } } }  fragment ImageFragment on FileData { url }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment AccessTemplateRulesFragment on AccessTemplateRules { location_id all_resources resource_id resource_type_id all_products product_id product_collection_id checkins }  fragment AccessTemplateFragment on AccessTemplate { access_template_id name type rules { __typename ...AccessTemplateRulesFragment } }  fragment AccessFragment on Access { access_id description access_template { __typename ...AccessTemplateFragment } discount_pct allowance unlimited_allowance unit { __typename ...PriceUnitFragment } }  fragment LocationFragment on Location { location_id }  fragment ProductFragment on Product { __typename product_id name description terms image { __typename ...ImageFragment } appearance is_deleted unit_amount prices { __typename ...PriceFragment } created_timestamp tags onboarding_enabled non_onboarding_enabled type accesses { __typename ...AccessFragment } allowance_expire_days locations { __typename ...LocationFragment } }"

    const val OPERATION_NAME: String = "GetProducts"
  }
}
