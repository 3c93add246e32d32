/*
 * Describes to the Apollo runtime the field tree of the accountInvoices query: one root field with
 * its arguments, the paginated total and invoice list beneath it, and for each invoice its member,
 * team, organization and billing details. Object fields that reuse a fragment select __typename
 * next to the fragment so the runtime can match the fragment's type condition. Each private list
 * is built only from lists declared above it. Kotlin initializes an object's properties top to
 * bottom, so a list referenced before its declaration would still be null.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.MemberFragmentSelections
import prilatia.net.optixapp.fragment.selections.OrganizationFragmentSelections
import prilatia.net.optixapp.fragment.selections.UserFragmentSelections
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Invoice
import prilatia.net.optixapp.type.InvoiceBillingDetails
import prilatia.net.optixapp.type.InvoicePagination
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.type.Member
import prilatia.net.optixapp.type.Organization
import prilatia.net.optixapp.type.Team
import prilatia.net.optixapp.type.User

object AccountInvoicesQuerySelections {
  /**
   * Selections for the user nested inside an invoice's member; all of its User fields come from
   * UserFragmentSelections.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserFragmentSelections.__root
    ).build()
  )

  /**
   * Member fields come from MemberFragmentSelections. The member's user is selected separately, is
   * declared non-null and uses the list above.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Member",
      possibleTypes = listOf("Member")
    ).selections(
      selections = MemberFragmentSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build()
  )

  /**
   * Team is read directly, without a fragment, so only its id and name reach the response.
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
   * Organization fields come entirely from OrganizationFragmentSelections.
   */
  private val __organization: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Organization",
      possibleTypes = listOf("Organization")
    ).selections(
      selections = OrganizationFragmentSelections.__root
    ).build()
  )

  /**
   * Billing details under the field named from. Both fields are nullable, so either can be absent.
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

  /**
   * Fields of each invoice in the page. Member, team, number, total and the expected-invoicing and
   * paid timestamps may be null. The id, organization, billing details, created and due
   * timestamps, is_payable and status are declared non-null.
   */
  private val __data: List<CompiledSelection> = listOf(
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
    ).build()
  )

  /**
   * data is declared [Invoice!]!: neither the list nor any entry may be null, though the list can
   * be empty. total is a non-null Int returned beside it.
   */
  private val __accountInvoices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = Invoice.type.notNull().list().notNull()
    ).selections(__data).build()
  )

  /**
   * admin_mode is fixed to false and order to INVOICE_DUE_TIMESTAMP_DESC. The other six arguments
   * are bound to operation variables of the same names when the query runs. All arguments are
   * listed alphabetically by name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountInvoices",
      type = InvoicePagination.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "invoice_due_timestamp_to",
        value = CompiledVariable("invoice_due_timestamp_to")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "order",
        value = "INVOICE_DUE_TIMESTAMP_DESC"
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build(),
      CompiledArgument.Builder(
        name = "pending_invoice_due_timestamp_to",
        value = CompiledVariable("pending_invoice_due_timestamp_to")
      ).build(),
      CompiledArgument.Builder(
        name = "status",
        value = CompiledVariable("status")
      ).build()
    ))
    .selections(__accountInvoices)
    .build()
  )
}
