/*
 * Describes a GraphQL query that fetches one page of an organization's invoices, filtered by
 * status and by due-timestamp bounds, along with the typed shape of its reply. The Apollo runtime
 * calls id, document and name to identify the operation. It calls serializeVariables to write the
 * six constructor properties as JSON variables, and adapter to turn the JSON reply into Data. Data
 * wraps AccountInvoices, whose total sits beside a list of Data1 rows, each linking Member, Team,
 * Organization and From.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.AccountInvoicesQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.AccountInvoicesQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.MemberFragment
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.selections.AccountInvoicesQuerySelections
import prilatia.net.optixapp.type.InvoiceStatus

@Suppress("RegExpRedundantEscape")
data class AccountInvoicesQuery(
  val organization_id: String,
  val status: List<InvoiceStatus>,
  val invoice_due_timestamp_to: Int,
  val pending_invoice_due_timestamp_to: Int,
  val limit: Int,
  val page: Int,
) : Query<AccountInvoicesQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID, which is the same for every instance whatever the variable
   * values are.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this instance to the variables adapter, so renaming or removing a property must be
   * matched there and in the $ variables of OPERATION_DOCUMENT.
   */
  @Suppress("UNCHECKED_CAST")
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = AccountInvoicesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data response adapter so it reads Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = AccountInvoicesQuery_ResponseAdapter.Data.obj()

  /**
   * The selection tree is rooted at a field named "data" of the schema's Query type and is used
   * when reading the result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", prilatia.net.optixapp.type.Query.type)
          .selections(AccountInvoicesQuerySelections.__root)
          .build()

  data class Data(
    val accountInvoices: AccountInvoices,
  ) : Query.Data

  data class AccountInvoices(
    val total: Int,
    val data: List<Data1>,
  )

  /**
   * Each property mirrors a field selected under data in OPERATION_DOCUMENT, so adding a field
   * means changing both.
   */
  data class Data1(
    val invoice_id: String,
    val number: String?,
    val member: Member?,
    val team: Team?,
    val organization: Organization,
    val from: From,
    val created_timestamp: Int,
    val due_timestamp: Int,
    val expected_invoicing_timestamp: Int?,
    val paid_timestamp: Int?,
    val is_payable: Boolean,
    val status: InvoiceStatus,
    val total: Double?,
  )

  /**
   * __typename sits beside memberFragment because the document requests __typename before
   * spreading MemberFragment; User and Organization pair them the same way.
   */
  data class Member(
    val __typename: String,
    val user: User,
    val memberFragment: MemberFragment,
  )

  data class Team(
    val team_id: String,
    val name: String,
  )

  data class Organization(
    val __typename: String,
    val organizationFragment: OrganizationFragment,
  )

  data class From(
    val tax_number: String?,
    val payment_instructions: String?,
  )

  data class User(
    val __typename: String,
    val userFragment: UserFragment,
  )

  companion object {
    const val OPERATION_ID: String = "6e373f0d5f4f1339a28463a3841241b128f3f8e6b8eed12f64bc6a8cbd666502"

    /**
     * admin_mode is fixed to false and order to INVOICE_DUE_TIMESTAMP_DESC inside the text, so
     * callers cannot change them through properties. The fragment definitions after the query body
     * must stay in step with the fragment classes used by Member, User and Organization.
     */
    val OPERATION_DOCUMENT: String =
        "query ${OPERATION_NAME}(\$organization_id: ID!, \$status: [InvoiceStatus!]!, \$invoice_due_timestamp_to: Int!, \$pending_invoice_due_timestamp_to: Int!, \$limit: Int!, \$page: Int!) { accountInvoices(organization_id: \$organization_id, admin_mode: false, status: \$status, invoice_due_timestamp_to: \$invoice_due_timestamp_to, pending_invoice_due_timestamp_to: \$pending_invoice_due_timestamp_to, order: INVOICE_DUE_TIMESTAMP_DESC, limit: \$limit, page: \$page) { total data { invoice_id number member { __typename ...MemberFragment user { __typename ...UserFragment } } team { team_id name } organization { __typename ...OrganizationFragment } from { tax_number payment_instructions } created_timestamp due_timestamp expected_invoicing_timestamp paid_timestamp is_payable status total } } }  fragment MemberFragment on Member { member_id }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment OrganizationFragment on Organization { organization_id currency currency_symbol }"

    const val OPERATION_NAME: String = "AccountInvoicesQuery"
  }
}
