/*
 * Asks the GraphQL server for a sale draft of one product and returns the chosen payment plus the
 * payments on offer. Apollo sends the operation using id, document and name, writes the
 * constructor values as variables through serializeVariables, and reads the JSON reply through
 * adapter into Data, ProductSaleDraft and the two payment classes, each of which holds a
 * PaymentFragment.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

import prilatia.net.optixapp.adapter.ProductSaleDraftQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.ProductSaleDraftQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.selections.ProductSaleDraftQuerySelections

/**
 * Only organization_id and product_id are required. Optional.Absent leaves a variable out of the
 * request, while Optional.Present(null) sends an explicit null.
 */
data class ProductSaleDraftQuery(
  val organization_id: String,
  val product_id: String,
  val location_id: Optional<String?> = Optional.Absent,
  val account_id: Optional<String?> = Optional.Absent,
  val access_usage_user_id: Optional<String?> = Optional.Absent,
  val quantity: Optional<Int?> = Optional.Absent,
  val use_allowance: Optional<Boolean?> = Optional.Absent,
) : Query<ProductSaleDraftQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes each field of this instance, so a field added here must also be
    // added there.
    ProductSaleDraftQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the reply's data object into Data, which has a non-null productSaleDraft.
   */
  override fun adapter(): Adapter<Data> = ProductSaleDraftQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // Roots the selection tree at the schema's Query type, so Apollo knows which fields the reply
    // holds.
    return CompiledField.Builder(name = "data", type = prilatia.net.optixapp.type.Query.type)
      .selections(ProductSaleDraftQuerySelections.__root)
      .build()
  }

  data class Data(
    val productSaleDraft: ProductSaleDraft,
  ) : Query.Data

  data class ProductSaleDraft(
    val payment: Payment?,
    val available_payments: List<Available_payment>,
  )

  data class Payment(
    val __typename: String,
    val paymentFragment: PaymentFragment,
  )

  data class Available_payment(
    val __typename: String,
    val paymentFragment: PaymentFragment,
  )

  companion object {
    const val OPERATION_ID: String = "a09d73ef495c3fb69ef2ad6e4446b526fcd698223ba1912a1e13fbf9d58dd83d"

    const val OPERATION_NAME: String = "ProductSaleDraft"

    val OPERATION_DOCUMENT: String
      get() = "query ProductSaleDraft(${'$'}organization_id: ID!, ${'$'}product_id: ID!, ${'$'}location_id: ID, ${'$'}account_id: ID, ${'$'}access_usage_user_id: ID, ${'$'}quantity: Int, ${'$'}use_allowance: Boolean) { productSaleDraft(organization_id: ${'$'}organization_id, admin_mode: false, input: { product_id: ${'$'}product_id location_id: ${'$'}location_id account: { account_id: ${'$'}account_id }  access_usage_user_id: ${'$'}access_usage_user_id quantity: ${'$'}quantity use_allowance: ${'$'}use_allowance } ) { payment { __typename ...PaymentFragment } available_payments { __typename ...PaymentFragment } } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PaymentFragment on Payment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used allowance_used_description unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }"
  }
}
