/*
 * Defines an Apollo GraphQL query that fetches the invoice draft for one account (member, team and
 * organization ids) at an expected invoicing timestamp. The constructor properties hold the query
 * variables, serializeVariables writes them as JSON, and the text from document() is the request.
 * The reply is read by adapter() into Data, whose invoiceDraft carries __typename and the
 * InvoiceFragment fields. rootField() describes the same selection tree from
 * InvoiceDetailDraftQuerySelections. No member keeps mutable state; each returns a constant or
 * builds a new object.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.InvoiceDetailDraftQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.InvoiceDetailDraftQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.selections.InvoiceDetailDraftQuerySelections

/**
 * All four variables are non-null to match the ID! and Int! declarations in OPERATION_DOCUMENT,
 * and expected_invoicing_timestamp is a 32-bit Kotlin Int like a GraphQL Int.
 */
class InvoiceDetailDraftQuery(
  val member_id: String,
  val team_id: String,
  val organization_id: String,
  val expected_invoicing_timestamp: Int,
) : Query<InvoiceDetailDraftQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes this instance's properties through the variables adapter, so the property names must
   * stay equal to the $-prefixed variable names in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = InvoiceDetailDraftQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data response adapter so it reads the reply's object for this query.
   */
  override fun adapter(): Adapter<Data> = InvoiceDetailDraftQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the top-level "data" field on the schema's Query type with the selections from __root,
   * which must list the same fields the document asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
    ).
      selections(InvoiceDetailDraftQuerySelections.__root).
      build()

  data class Data(
    val invoiceDraft: InvoiceDraft,
  ) : Query.Data

  /**
   * The fields of the ...InvoiceFragment spread are kept together in invoiceFragment rather than
   * copied onto this class, next to the __typename the document selects.
   */
  data class InvoiceDraft(
    val __typename: String,
    val invoiceFragment: InvoiceFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "a782fae28e642d27250c6102f200b4e12e11558a8cf2b2fc30edb46e831804b7"

    const val OPERATION_NAME: String = "InvoiceDetailDraftQuery"

    /**
     * In the string, ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin
     * string template; the three ids are sent inside one account input object.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query InvoiceDetailDraftQuery(${'$'}member_id: ID!, ${'$'}team_id: ID!, ${'$'}organization_id: ID!, ${'$'}expected_invoicing_timestamp: Int!) { invoiceDraft(account: { member_id: ${'$'}member_id team_id: ${'$'}team_id organization_id: ${'$'}organization_id } , expected_invoicing_timestamp: ${'$'}expected_invoicing_timestamp) { __typename ...InvoiceFragment } }  fragment MemberFragment on Member { member_id }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment OrganizationFragment on Organization { organization_id currency currency_symbol }  fragment TaxSummaryItemFragment on TaxSummaryItem { tax_mode tax_rate total_amount total_tax }  fragment PaymentMethodFragment on PaymentMethod { id type bank_account_type bank_account_display_digits card_last_four_digits card_exp_month card_exp_year card_brand card_funding card_country }  fragment InvoicePaymentOptionFragment on InvoicePaymentOption { is_verified is_default name open_using_external_app stored_pm { __typename ...PaymentMethodFragment } type url }  fragment InvoiceFragment on Invoice { invoice_id number member { __typename ...MemberFragment user { __typename ...UserFragment } } team { team_id name } organization { __typename ...OrganizationFragment } from { tax_number payment_instructions } created_timestamp due_timestamp expected_invoicing_timestamp paid_timestamp is_payable status total subtotal total balance tax_summary { __typename ...TaxSummaryItemFragment } notes items { item_id name description quantity price subtotal } transaction_summary { description type total } payment_options { __typename ...InvoicePaymentOptionFragment } }"
  }
}
