/*
 * Builds a GraphQL query for an organization's account plans and parses the reply into typed
 * objects. The instance holds the variables, which serializeVariables hands to the variables
 * adapter, while document(), name() and id() supply the operation text and its identifiers. The
 * adapter from adapter() turns the JSON into Data, then AccountPlans, then a list of Data1 items
 * that each pair a __typename with a parsed AccountPlanFragment.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.AccountPlansQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.AccountPlansQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.AccountPlanFragment
import prilatia.net.optixapp.selections.AccountPlansQuerySelections
import prilatia.net.optixapp.type.AccountPlanOrder
import prilatia.net.optixapp.type.AccountPlanStatus

/**
 * Account Plans
 */
public data class AccountPlansQuery(
  public val organization_id: String,
  public val limit: Optional<Int?> = Optional.Absent,
  public val order: Optional<AccountPlanOrder> = Optional.Absent,
  public val status: Optional<List<AccountPlanStatus>?> = Optional.Absent,
) : Query<AccountPlansQuery.Data> {
  /**
   * Returns text that also defines every fragment AccountPlanFragment depends on, so the operation
   * text is self-contained.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * Absent values are left out of the written variables; Present(null) for limit or status writes
   * an explicit null, which order cannot hold because its type argument is non-null.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AccountPlansQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = AccountPlansQuery_ResponseAdapter.Data.obj()

  /**
   * Root field named "data" of the Query type, carrying the selections from
   * AccountPlansQuerySelections.__root, which must match the fields named in the document text.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", prilatia.net.optixapp.type.Query.type).selections(AccountPlansQuerySelections.__root).build()

  public data class Data(
    public val accountPlans: AccountPlans,
  ) : Query.Data

  public data class AccountPlans(
    public val data: List<Data1>,
  )

  /**
   * __typename sits beside the fragment because the document selects it before spreading
   * AccountPlanFragment.
   */
  public data class Data1(
    public val __typename: String,
    public val accountPlanFragment: AccountPlanFragment,
  )

  public companion object {
    public const val OPERATION_ID: String = "e8d034a6599a6296eeb37226bb3239fc3be35b9bb07212f469f38ae0767c6b2d"

    public const val OPERATION_NAME: String = "AccountPlansQuery"

    /**
     * A getter that returns the same literal on each read. admin_mode: false is fixed in the text,
     * so no variable can change it. AccountPlanFragment pulls in AccountFragment, UserFragment
     * with ImageSetFragment, and AccessFragment with AccessTemplateFragment,
     * AccessTemplateRulesFragment and PriceUnitFragment.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query AccountPlansQuery(\$organization_id: ID!, \$limit: Int, \$order: AccountPlanOrder, \$status: [AccountPlanStatus!]) { accountPlans(organization_id: \$organization_id, admin_mode: false, limit: \$limit, order: \$order, status: \$status) { data { __typename ...AccountPlanFragment } } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment AccessTemplateRulesFragment on AccessTemplateRules { location_id all_resources resource_id resource_type_id all_products product_id product_collection_id checkins }  fragment AccessTemplateFragment on AccessTemplate { access_template_id name type rules { __typename ...AccessTemplateRulesFragment } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment AccessFragment on Access { access_id description access_template { __typename ...AccessTemplateFragment } discount_pct allowance unlimited_allowance unit { __typename ...PriceUnitFragment } }  fragment AccountPlanFragment on AccountPlan { account_plan_id payer_account { __typename ...AccountFragment } access_usage_user { __typename ...UserFragment } accesses { __typename ...AccessFragment } name terms price price_frequency deposit deposit_refund set_up_fee start_timestamp end_timestamp status canceled_timestamp created_timestamp free_trial_days anchor_start_timestamp initial_invoice_due_timestamp invoiced_up_to_timestamp next_invoice_timestamp }"
  }
}
