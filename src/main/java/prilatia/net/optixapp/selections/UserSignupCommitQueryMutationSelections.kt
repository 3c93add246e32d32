/*
 * Describes the userSignupCommit field: __root passes organization_id, plan and product as
 * variables and expects a required object whose only selected field is its invoices list. Each
 * invoice, described by __invoices, carries a due timestamp, its items from __items, an optional
 * tax summary read through TaxSummaryItemFragmentSelections.__root, and subtotal and total. The
 * declared result type is UserSignupDraft, the same one UserSignupDraftQuerySelections expects.
 * The invoice shapes of the two objects match field for field.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.TaxSummaryItemFragmentSelections
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.InvoiceItemOriginType
import prilatia.net.optixapp.type.TaxSummaryItem
import prilatia.net.optixapp.type.UserSignupDraft
import prilatia.net.optixapp.type.UserSignupInvoice
import prilatia.net.optixapp.type.UserSignupInvoiceItem

object UserSignupCommitQueryMutationSelections {
  /**
   * Invoice line: name, description, price (a GraphQL Float) and origin_type are required, while
   * start_timestamp and end_timestamp are nullable Int, so an item may come back without a period.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "origin_type",
      type = InvoiceItemOriginType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * __typename is selected so the fragment on TaxSummaryItem, its only possible type, can be
   * matched.
   */
  private val __tax_summary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TaxSummaryItem",
      possibleTypes = listOf("TaxSummaryItem")
    ).selections(
      selections = TaxSummaryItemFragmentSelections.__root
    ).build()
  )

  /**
   * items is [UserSignupInvoiceItem!]!, required with required entries, whereas tax_summary is
   * [TaxSummaryItem], where the list or any entry may be null. subtotal and total are required
   * floats.
   */
  private val __invoices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoice_due_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = UserSignupInvoiceItem.type.notNull().list().notNull()
    ).selections(__items).build(),
    CompiledField.Builder(
      name = "tax_summary",
      type = TaxSummaryItem.type.list()
    ).selections(__tax_summary).build(),
    CompiledField.Builder(
      name = "subtotal",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * invoices is required and may not contain null entries.
   */
  private val __userSignupCommit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoices",
      type = UserSignupInvoice.type.notNull().list().notNull()
    ).selections(__invoices).build()
  )

  /**
   * All three arguments are bound to operation variables of the same names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userSignupCommit",
      type = UserSignupDraft.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "plan",
        value = CompiledVariable("plan")
      ).build(),
      CompiledArgument.Builder(
        name = "product",
        value = CompiledVariable("product")
      ).build()
    ))
    .selections(__userSignupCommit)
    .build()
  )
}
