/*
 * Defines an Apollo GraphQL query that loads a single invoice by its invoice_id. The variable is
 * written by serializeVariables, the text from document() is sent, and adapter() parses the reply
 * into Data. InvoiceDetailQuerySelections supplies the selection tree returned by rootField().
 * Here the invoice is nullable, so a reply without one still parses.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.InvoiceDetailQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.InvoiceDetailQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.selections.InvoiceDetailQuerySelections

/**
 * invoice_id is required, matching the ID! variable declared in OPERATION_DOCUMENT.
 */
class InvoiceDetailQuery(
  val invoice_id: String,
) : Query<InvoiceDetailQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to the variables adapter, which writes invoice_id under the name the
   * document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = InvoiceDetailQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = InvoiceDetailQuery_ResponseAdapter.Data.obj()

  /**
   * The root selections must stay in step with OPERATION_DOCUMENT, since both describe the fields
   * that are read from the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      prilatia.net.optixapp.type.Query.type).
      selections(InvoiceDetailQuerySelections.__root).
      build()

  /**
   * invoice is nullable, so callers must handle a null value when no invoice comes back for the
   * given id.
   */
  data class Data(
    val invoice: Invoice?,
  ) : Query.Data

  data class Invoice(
    val __typename: String,
    val invoiceFragment: InvoiceFragment,
  )

  companion object {
    /**
     * Returned by id(); keep it paired with OPERATION_DOCUMENT, because Apollo can send this id in
     * place of the document text.
     */
    const val OPERATION_ID: String =
        "adfc6487fba733486a82568c8f8cccada420e95843fe97913ef24988e72bc42a"

    const val OPERATION_NAME: String = "InvoiceDetailQuery"

    /**
     * The getter builds the string on each access; it embeds the same InvoiceFragment text and its
     * nested fragments as the draft query.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query InvoiceDetailQuery(${'$'}invoice_id: ID!) { invoice(invoice_id: ${'$'}invoice_id) { __typename ...InvoiceFragment } }  fragment MemberFragment on Member { member_id }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment OrganizationFragment on Organization { organization_id currency currency_symbol }  fragment TaxSummaryItemFragment on TaxSummaryItem { tax_mode tax_rate total_amount total_tax }  fragment PaymentMethodFragment on PaymentMethod { id type bank_account_type bank_account_display_digits card_last_four_digits card_exp_month card_exp_year card_brand card_funding card_country }  fragment InvoicePaymentOptionFragment on InvoicePaymentOption { is_verified is_default name open_using_external_app stored_pm { __typename ...PaymentMethodFragment } type url }  fragment InvoiceFragment on Invoice { invoice_id number member { __typename ...MemberFragment user { __typename ...UserFragment } } team { team_id name } organization { __typename ...OrganizationFragment } from { tax_number payment_instructions } created_timestamp due_timestamp expected_invoicing_timestamp paid_timestamp is_payable status total subtotal total balance tax_summary { __typename ...TaxSummaryItemFragment } notes items { item_id name description quantity price subtotal } transaction_summary { description type total } payment_options { __typename ...InvoicePaymentOptionFragment } }"
  }
}
