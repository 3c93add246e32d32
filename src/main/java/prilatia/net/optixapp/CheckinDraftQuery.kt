/*
 * Describes a GraphQL query that asks for a draft check-in for an organization, optionally at a
 * location and for a user, and returns the payments that could cover it. Requests and responses
 * follow the same route: the document, name and id go out, and variables are written by the
 * variables adapter. The response is read into Data, CheckinDraft and Available_payment through
 * the response adapter and root selections. Each payment's shared fields arrive as a
 * PaymentFragment, and the document defines that fragment together with the AccountFragment and
 * PriceUnitFragment it nests.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.CheckinDraftQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.CheckinDraftQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.selections.CheckinDraftQuerySelections

data class CheckinDraftQuery(
  val organization_id: String,
  val location_id: Optional<String?> = Optional.Absent,
  val user_id: Optional<String?> = Optional.Absent,
) : Query<CheckinDraftQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CheckinDraftQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = CheckinDraftQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder("data", prilatia.net.optixapp.type.Query.type)
    .selections(CheckinDraftQuerySelections.__root)
    .build()

  public data class Data(
    public val checkinDraft: CheckinDraft,
  ) : Query.Data

  public data class CheckinDraft(
    public val available_payments: List<Available_payment>,
  )

  /**
   * __typename is kept beside the fragment because the document selects it on each
   * available_payments item. The fragment's fields are held in paymentFragment instead of being
   * copied onto this class.
   */
  public data class Available_payment(
    public val __typename: String,
    public val paymentFragment: PaymentFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "ce1752a37d454970fc4e617e801b59c0df13171e64c21cb46cce2f3678146f19"

    /**
     * The fragment definitions follow the query in the same string, so the server receives every
     * definition the ...PaymentFragment spread needs. As in the commit mutation, admin_mode is
     * fixed to false.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query CheckinDraftQuery(${'$'}organization_id: ID!, ${'$'}location_id: ID, ${'$'}user_id: ID) { checkinDraft(organization_id: ${'$'}organization_id, admin_mode: false, input: { owner_account: { organization_id: ${'$'}organization_id user_id: ${'$'}user_id }  location_id: ${'$'}location_id } ) { available_payments { __typename ...PaymentFragment } } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PaymentFragment on Payment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used allowance_used_description unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }"

    public const val OPERATION_NAME: String = "CheckinDraftQuery"
  }
}
