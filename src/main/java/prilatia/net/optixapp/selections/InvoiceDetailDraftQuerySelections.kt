/*
 * Describes, as Apollo compiled selections, the response shape of the invoiceDraft field: one
 * non-null Invoice whose fields all come from the shared InvoiceFragmentSelections tree through an
 * inline Invoice fragment. The private child list is declared before __root because object
 * properties initialize top to bottom, and __root reads it during its own initialization.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.InvoiceFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Invoice

object InvoiceDetailDraftQuerySelections {
  /**
   * __typename is selected beside the inline fragment so the returned object's type can be matched
   * against the Invoice condition before the fragment's fields apply.
   */
  private val __invoiceDraft: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Invoice",
      possibleTypes = listOf("Invoice")
    ).selections(
      selections = InvoiceFragmentSelections.__root
    ).build()
  )

  /**
   * The account argument is an input object assembled from three separate variables, so member_id,
   * team_id and organization_id are each resolved from the operation's variables when the
   * arguments are evaluated.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoiceDraft",
      type = Invoice.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "account",
        value = mapOf<String, Any?>(
          "member_id" to CompiledVariable("member_id"),
          "team_id" to CompiledVariable("team_id"),
          "organization_id" to CompiledVariable("organization_id")
        )
      ).build(),
      CompiledArgument.Builder(
        name = "expected_invoicing_timestamp",
        value = CompiledVariable("expected_invoicing_timestamp")
      ).build()
    ))
    .selections(__invoiceDraft)
    .build()
  )
}
