package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.GetAccountContractsQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetAccountContractsQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.AccountContractFragment
import prilatia.net.optixapp.selections.GetAccountContractsQuerySelections

/**
 * Apollo query for the signed-in user's account contracts in one organization; organization_id is
 * sent as the non-null ID variable $organization_id.
 */
data class GetAccountContractsQuery(
  val organization_id: String
) : Query<GetAccountContractsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named "data" and typed as the schema Query, so parsing starts from the
   * selection tree in GetAccountContractsQuerySelections.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = prilatia.net.optixapp.type.Query.type
      )
      .selections(GetAccountContractsQuerySelections.__root)
      .build()

  /**
   * obj() reads the response as a JSON object; the adapter builds Data, and its nested Me, User
   * and Account_contract, from that object.
   */
  override fun adapter(): Adapter<Data> = GetAccountContractsQuery_ResponseAdapter.Data.obj()

  /**
   * Writes only organization_id, the single variable the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetAccountContractsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val me: Me
  ) : Query.Data

  companion object {
    /**
     * Identifies OPERATION_DOCUMENT and must stay in step with it, since a server can match the
     * operation by this id instead of the query text.
     */
    const val OPERATION_ID: String =
        "318be3368338082fa9a3c457ae66acc8b3a8a93269323c4e4fd2ce86fe6fd060"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query getAccountContracts($organization_id: ID!) {
     *   me {
     *     user {
     *       account_contracts(organization_id: $organization_id) {
     *         __typename
     *         ...AccountContractFragment
     *       }
     *     }
     *   }
     * }
     * fragment AccountFragment on Account {
     *   __typename
     *   account_id
     *   name
     *   type
     *   team_id
     * }
     * fragment ImageSetFragment on ImageSet {
     *   __typename
     *   has_image
     *   thumb
     *   thumb_2x
     *   large
     *   large_2x
     *   xlarge
     *   xlarge_2x
     *   round
     *   round_2x
     *   original
     * }
     * fragment UserFragment on User {
     *   user_id
     *   name
     *   surname
     *   fullname
     *   email
     *   image {
     *     __typename
     *     ...ImageSetFragment
     *   }
     * }
     * fragment TeamFragment on Team {
     *   team_id
     *   name
     *   image
     *   users {
     *     __typename
     *     ...UserFragment
     *   }
     *   admins {
     *     user_id
     *   }
     * }
     * fragment AccountContractFragment on AccountContract {
     *   __typename
     *   account {
     *     __typename
     *     ...AccountFragment
     *   }
     *   is_admin
     *   team {
     *     __typename
     *     ...TeamFragment
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getAccountContracts(\$organization_id: ID!) { me { user { account_contracts(organization_id: \$organization_id) { __typename ...AccountContractFragment } } } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment TeamFragment on Team { team_id name image users { __typename ...UserFragment } admins { user_id } }  fragment AccountContractFragment on AccountContract { __typename account { __typename ...AccountFragment } is_admin team { __typename ...TeamFragment } }"

    /**
     * Must match the operation name in the document, getAccountContracts.
     */
    const val OPERATION_NAME: String = "getAccountContracts"
  }

  /**
   * user is nullable, so me can be present without a user and without any contracts.
   */
  data class Me(
    val user: User?
  )

  /**
   * The list itself is non-null, but its entries may be null, so callers must skip or handle null
   * contracts.
   */
  data class User(
    val account_contracts: List<Account_contract?>
  )

  /**
   * __typename is kept beside the fragment because the document selects it together with the
   * AccountContractFragment spread.
   */
  data class Account_contract(
    val __typename: String,
    val accountContractFragment: AccountContractFragment
  )
}
