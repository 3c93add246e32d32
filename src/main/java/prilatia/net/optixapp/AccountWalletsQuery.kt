/*
 * Builds a GraphQL query that lists an organization's wallets, optionally narrowed to one member,
 * and parses them into typed objects. The instance carries the variables, which serializeVariables
 * passes to the variables adapter, and adapter() returns the parser that builds Data from the
 * response. Data holds the accountWallets list directly, and each entry pairs a __typename with a
 * parsed AccountWalletFragment. rootField() exposes the same selections as fields rooted at the
 * Query type.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.AccountWalletsQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.AccountWalletsQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.AccountWalletFragment
import prilatia.net.optixapp.selections.AccountWalletsQuerySelections

/**
 * organization_id is required. member_id defaults to Absent, so it is left out of the variables
 * unless set, and Present(null) sends an explicit null.
 */
public data class AccountWalletsQuery(
  public val organization_id: String,
  public val member_id: Optional<String?> = Optional.Absent,
) : Query<AccountWalletsQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AccountWalletsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = AccountWalletsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder("data", prilatia.net.optixapp.type.Query.type).selections(AccountWalletsQuerySelections.__root).build()

  /**
   * The root field here is itself a list, so unlike the plans query there is no wrapper object
   * between Data and the entries.
   */
  public data class Data(
    public val accountWallets: List<AccountWallet>,
  ) : Query.Data

  public data class AccountWallet(
    public val __typename: String,
    public val accountWalletFragment: AccountWalletFragment,
  )

  public companion object {
    public const val OPERATION_ID: String = "266bd63f399b8cb659e96bbf981bc24608d209a3e9d016a2c0e1001d28ab38d3"

    public const val OPERATION_NAME: String = "AccountWalletsQuery"

    /**
     * The member_id variable feeds an inline account object, while admin_mode: false and
     * include_shared_wallets: true are fixed in the text. AccountWalletFragment needs
     * AccountAvailableWalletAccessFragment. That fragment pulls in AccessTemplateFragment,
     * UserFragment and AccountAvailableAllowanceFragment, and through them
     * AccessTemplateRulesFragment, ImageSetFragment and PriceUnitFragment, all defined here.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query AccountWalletsQuery(\$organization_id: ID!, \$member_id: ID) { accountWallets(organization_id: \$organization_id, account: { member_id: \$member_id } , admin_mode: false, include_shared_wallets: true) { __typename ...AccountWalletFragment } }  fragment AccessTemplateRulesFragment on AccessTemplateRules { location_id all_resources resource_id resource_type_id all_products product_id product_collection_id checkins }  fragment AccessTemplateFragment on AccessTemplate { access_template_id name type rules { __typename ...AccessTemplateRulesFragment } }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment AccountAvailableAllowanceFragment on AvailableAllowance { unit { __typename ...PriceUnitFragment } available }  fragment AccountAvailableWalletAccessFragment on AvailableWalletAccess { access_template { __typename ...AccessTemplateFragment } access_usage_user { __typename ...UserFragment } unlimited_allowance discount_pct allowances { __typename ...AccountAvailableAllowanceFragment } }  fragment AccountWalletFragment on Wallet { wallet_id type name image accesses { __typename ...AccountAvailableWalletAccessFragment } }"
  }
}
