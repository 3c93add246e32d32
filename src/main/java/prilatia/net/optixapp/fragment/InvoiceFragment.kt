/*
 * Holds one invoice as an immutable Apollo fragment data object, with nested classes for its
 * member, team, organization, from block, tax lines, items, transactions and payment options.
 * Several nested classes pair a __typename string with another fragment object that carries their
 * fields.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.type.InvoiceTransactionType

/**
 * Nullable properties can be missing from a response, while organization, from, status and items
 * cannot be null.
 */
data class InvoiceFragment(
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
  val subtotal: Double?,
  val balance: Double?,
  val tax_summary: List<Tax_summary>?,
  val notes: String?,
  val items: List<Item>,
  val transaction_summary: List<Transaction_summary>?,
  val payment_options: List<Payment_option>?
) : Fragment.Data {
  /**
   * Member data is reached through memberFragment, and the user's data through user.userFragment.
   */
  data class Member(
    val __typename: String,
    val user: User,
    val memberFragment: MemberFragment
  )

  data class Team(
    val team_id: String,
    val name: String
  )

  data class Organization(
    val __typename: String,
    val organizationFragment: OrganizationFragment
  )

  data class From(
    val tax_number: String?,
    val payment_instructions: String?
  )

  data class Tax_summary(
    val __typename: String,
    val taxSummaryItemFragment: TaxSummaryItemFragment
  )

  /**
   * No check ties subtotal to quantity times price, so quantity 2 at price 5.0 need not give
   * subtotal 10.0.
   */
  data class Item(
    val item_id: String?,
    val name: String,
    val description: String,
    val quantity: Double,
    val price: Double,
    val subtotal: Double
  )

  /**
   * Every field may be null, so a transaction line can lack its type or total.
   */
  data class Transaction_summary(
    val description: String?,
    val type: InvoiceTransactionType?,
    val total: Double?
  )

  data class Payment_option(
    val __typename: String,
    val invoicePaymentOptionFragment: InvoicePaymentOptionFragment
  )

  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )
}
