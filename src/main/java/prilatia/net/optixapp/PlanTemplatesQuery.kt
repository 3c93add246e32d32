/*
 * Defines a GraphQL query, for the Apollo client, that fetches the plan templates of one
 * organization with optional filters. The variables adapter writes the query's fields out as JSON
 * variables. The response adapter parses the reply into Data, which wraps PlanTemplates, a list of
 * Data1 entries, each holding a __typename and a PlanTemplateFragment. The document text,
 * operation id and name come from constants in the companion object.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.PlanTemplatesQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.PlanTemplatesQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.PlanTemplateFragment
import prilatia.net.optixapp.selections.PlanTemplatesQuerySelections
import prilatia.net.optixapp.type.AccessSearchInput

/**
 * Only organization_id must be given. Every other filter defaults to Optional.Absent, which keeps
 * "not set" apart from a value sent as null.
 */
data class PlanTemplatesQuery(
  val organization_id: String,
  val limit: Optional<Int?> = Optional.Absent,
  val onboarding_enabled: Optional<Boolean?> = Optional.Absent,
  val non_onboarding_enabled: Optional<Boolean?> = Optional.Absent,
  val location_id: Optional<List<String>?> = Optional.Absent,
  val access: Optional<AccessSearchInput?> = Optional.Absent

) : Query<PlanTemplatesQuery.Data> {

  /**
   * The GraphQL document sent to the server
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Passes this query to the generated variables adapter, which turns its fields into the
   * operation's JSON variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      PlanTemplatesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = PlanTemplatesQuery_ResponseAdapter.Data.obj()

   /**
    * Describes the response root as a field named "data" of the schema's Query type, using the
    * compiled selections. These selections must match the shape that OPERATION_DOCUMENT requests.
    */
   override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = prilatia.net.optixapp.type.Query.type
      )
      .selections(selections = PlanTemplatesQuerySelections.__root)
      .build()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class PlanTemplates(
    val data: List<Data1>
  )

  /**
   * Each list entry keeps the __typename asked for before the fragment spread, plus the fragment's
   * fields as a PlanTemplateFragment.
   */
  data class Data1(
    val __typename: String,
    val planTemplateFragment: PlanTemplateFragment
  )

   data class Data(
    val planTemplates: PlanTemplates
  ) : Query.Data

  companion object {
    /**
     * Returned by id() as the fixed identifier of this operation.
     */
    const val OPERATION_ID: String = "a844ea023e8c6cdca7ca70db9801da9f8418ba8b146b76c09d8e13b0d244d609"

    const val OPERATION_NAME: String = "PlanTemplatesQuery"

    /**
     * Each variable's dollar sign is written as ${"$"} so Kotlin does not read it as a string
     * template. The fragment definitions follow the query body because each spread fragment,
     * including nested ones such as AccessTemplateRulesFragment, must be defined in the same
     * document.
     */
    val OPERATION_DOCUMENT: String
      get() = "query PlanTemplatesQuery(${"$"}organization_id: ID!, ${"$"}limit: Int, ${"$"}onboarding_enabled: Boolean, ${"$"}non_onboarding_enabled: Boolean, ${"$"}location_id: [ID!], ${"$"}access: AccessSearchInput) { planTemplates(organization_id: ${"$"}organization_id, limit: ${"$"}limit, onboarding_enabled: ${"$"}onboarding_enabled, non_onboarding_enabled: ${"$"}non_onboarding_enabled, location_id: ${"$"}location_id, access: ${"$"}access) { data { __typename ...PlanTemplateFragment } } }  fragment AccessTemplateRulesFragment on AccessTemplateRules { location_id all_resources resource_id resource_type_id all_products product_id product_collection_id checkins }  fragment AccessTemplateFragment on AccessTemplate { access_template_id name type rules { __typename ...AccessTemplateRulesFragment } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment AccessFragment on Access { access_id description access_template { __typename ...AccessTemplateFragment } discount_pct allowance unlimited_allowance unit { __typename ...PriceUnitFragment } }  fragment LocationFragment on Location { location_id }  fragment ImageFragment on FileData { url }  fragment PlanTemplateFragment on PlanTemplate { plan_template_id name description terms price price_frequency deposit set_up_fee free_trial_days start_billing_on initial_invoice_due default_end_date default_end_date_days onboarding_enabled non_onboarding_enabled accesses { __typename ...AccessFragment } locations { __typename ...LocationFragment } image { __typename ...ImageFragment } appearance }"
  }
}
