/*
 * Describes the field tree an invoice fragment selects, with nested selections for member, team,
 * organization, billing details, tax and transaction summaries, line items and payment options.
 * Each private list is attached to one object field of __root through selections(). Several of
 * these lists hold only __typename plus a CompiledFragment that pulls in another fragment's
 * __root, so the invoice shape reuses the user, member, organization, tax summary and payment
 * option definitions. The private lists sit above __root because __root reads them when it is
 * built.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.InvoiceBillingDetails
import prilatia.net.optixapp.type.InvoiceItem
import prilatia.net.optixapp.type.InvoicePaymentOption
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.type.InvoiceTransactionType
import prilatia.net.optixapp.type.Member
import prilatia.net.optixapp.type.Organization
import prilatia.net.optixapp.type.TaxSummaryItem
import prilatia.net.optixapp.type.Team
import prilatia.net.optixapp.type.TransactionSummaryItem
import prilatia.net.optixapp.type.User

/**
 * Every list is built once, when the object is first touched. Each referenced *FragmentSelections
 * object is initialized on its own first access.
 */
object InvoiceFragmentSelections {
  /**
   * Used inside __member for the member's user. __typename is selected so the runtime can test the
   * object's type against possibleTypes, which here is just "User", before it applies
   * UserFragmentSelections.__root.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(UserFragmentSelections.__root).build()
  )

  /**
   * Combines a type-conditioned member fragment with a direct non-null user field. Member data
   * comes from MemberFragmentSelections.__root, while user nests one level deeper through __user,
   * which must be declared above this list so it is already set.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Member",
      possibleTypes = listOf("Member")
    ).selections(MemberFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build()
  )

  /**
   * Plain fields rather than a fragment. team_id and name are both non-null, and no __typename is
   * selected at this level.
   */
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "team_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same pattern as __user: OrganizationFragmentSelections.__root applies when __typename is
   * "Organization".
   */
  private val __organization: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Organization",
      possibleTypes = listOf("Organization")
    ).selections(OrganizationFragmentSelections.__root).build()
  )

  /**
   * Both billing values are nullable strings, while the "from" object holding them is declared
   * non-null in __root.
   */
  private val __from: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tax_number",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "payment_instructions",
      type = GraphQLString.type
    ).build()
  )

  private val __tax_summary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TaxSummaryItem",
      possibleTypes = listOf("TaxSummaryItem")
    ).selections(TaxSummaryItemFragmentSelections.__root).build()
  )

  /**
   * Line items: item_id is the only nullable field. quantity, price and subtotal are non-null
   * GraphQLFloat, so a fractional quantity such as 1.5 fits.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "item_id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subtotal",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Every field here is nullable, the InvoiceTransactionType enum included.
   */
  private val __transaction_summary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = InvoiceTransactionType.type
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Applied to each element of payment_options. It delegates to
   * InvoicePaymentOptionFragmentSelections.__root, which in turn nests
   * PaymentMethodFragmentSelections.__root for stored_pm.
   */
  private val __payment_options: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "InvoicePaymentOption",
      possibleTypes = listOf("InvoicePaymentOption")
    ).selections(InvoicePaymentOptionFragmentSelections.__root).build()
  )

  /**
   * The order of the wrappers sets the GraphQL type. items uses list().notNull(), giving
   * [InvoiceItem]!: the list is required but its entries may be null. payment_options uses
   * notNull().list(), giving [InvoicePaymentOption!]: the list may be null but no entry in it may.
   * The created and due timestamps are non-null GraphQLInt; the expected invoicing and paid
   * timestamps are nullable. member and team are nullable; organization and from are not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoice_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).selections(__member).build(),
    CompiledField.Builder(
      name = "team",
      type = Team.type
    ).selections(__team).build(),
    CompiledField.Builder(
      name = "organization",
      type = Organization.type.notNull()
    ).selections(__organization).build(),
    CompiledField.Builder(
      name = "from",
      type = InvoiceBillingDetails.type.notNull()
    ).selections(__from).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "due_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "expected_invoicing_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "paid_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "is_payable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = InvoiceStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "subtotal",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "balance",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "tax_summary",
      type = TaxSummaryItem.type.list()
    ).selections(__tax_summary).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = InvoiceItem.type.list().notNull()
    ).selections(__items).build(),
    CompiledField.Builder(
      name = "transaction_summary",
      type = TransactionSummaryItem.type.list()
    ).selections(__transaction_summary).build(),
    CompiledField.Builder(
      name = "payment_options",
      type = InvoicePaymentOption.type.notNull().list()
    ).selections(__payment_options).build()
  )
}
