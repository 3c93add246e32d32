package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.UserSignupDraftQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.UserSignupDraftQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.TaxSummaryItemFragment
import prilatia.net.optixapp.selections.UserSignupDraftQuerySelections
import prilatia.net.optixapp.type.InvoiceItemOriginType
import prilatia.net.optixapp.type.PlanSignupInput
import prilatia.net.optixapp.type.ProductSaleInput

/**
 * The invoices a plan or product sign-up would produce, priced without committing anything. Either plan or product is given.
 */
data class UserSignupDraftQuery(
  val organization_id: String,
  val plan: Optional<PlanSignupInput?> = Optional.Absent,
  val product: Optional<ProductSaleInput?> = Optional.Absent
) : Query<UserSignupDraftQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UserSignupDraftQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UserSignupDraftQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(UserSignupDraftQuerySelections.__root).build()

  data class Data(
    val userSignupDraft: UserSignupDraft
  ) : Query.Data

  data class UserSignupDraft(
    val invoices: List<Invoice>
  )

  data class Invoice(
    val invoice_due_timestamp: Int,
    val items: List<Item>,
    val tax_summary: List<Tax_summary?>?,
    val subtotal: Double,
    val total: Double
  )

  data class Item(
    val name: String,
    val description: String,
    val price: Double,
    val origin_type: InvoiceItemOriginType,
    val start_timestamp: Int?,
    val end_timestamp: Int?
  )

  data class Tax_summary(
    val __typename: String,
    val taxSummaryItemFragment: TaxSummaryItemFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "d9d4b450ebce33be37054d7e3024660176447e5fe5ab459e1caeb45bcdc5572f"

    val OPERATION_DOCUMENT: String
      get() = "query UserSignupDraftQuery(${'$'}organization_id: ID!, ${'$'}plan: PlanSignupInput, ${'$'}product: ProductSaleInput) { userSignupDraft(organization_id: ${'$'}organization_id, plan: ${'$'}plan, product: ${'$'}product) { invoices { invoice_due_timestamp items { name description price origin_type start_timestamp end_timestamp } tax_summary { __typename ...TaxSummaryItemFragment } subtotal total } } }  fragment TaxSummaryItemFragment on TaxSummaryItem { tax_mode tax_rate total_amount total_tax }"

    const val OPERATION_NAME: String = "UserSignupDraftQuery"
  }
}
