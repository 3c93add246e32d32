/*
 * Describes the checkinDraft query's shape as an Apollo compiled selection tree. It returns the
 * payments available for a check-in, each read through the shared Payment fragment together with
 * __typename. The input argument is built from the organization_id, user_id and location_id
 * variables, and admin_mode is fixed to false.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.PaymentFragmentSelections
import prilatia.net.optixapp.type.CheckinDraft
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Payment

object CheckinDraftQuerySelections {
  private val __available_payments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(
      selections = PaymentFragmentSelections.__root
    ).build()
  )

  /**
   * available_payments is typed [Payment!]!, so the result is always a list whose entries are
   * non-null; the list may be empty.
   */
  private val __checkinDraft: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "available_payments",
      type = Payment.type.notNull().list().notNull()
    ).selections(__available_payments).build()
  )

  /**
   * Unlike the commit mutation's input, this input carries no payer_account and so needs no
   * account_id variable. organization_id is again used both inside owner_account and as a
   * top-level argument.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "checkinDraft",
      type = CheckinDraft.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "input",
        value = mapOf<String, Any?>(
          "owner_account" to mapOf<String, Any?>(
            "organization_id" to CompiledVariable("organization_id"),
            "user_id" to CompiledVariable("user_id")
          ),
          "location_id" to CompiledVariable("location_id")
        )
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__checkinDraft)
    .build()
  )
}
