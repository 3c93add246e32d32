/*
 * Describes a GraphQL query that fetches one organization's profile and settings, optionally
 * selected by its UUID, together with the typed result it parses into. The Apollo runtime sends
 * the request using id(), document() and name(), and writes the variables through
 * serializeVariables(). It then reads the JSON "data" object through adapter() into the nested
 * Data → Organization classes. rootField() gives the same field tree as compiled selections, so
 * any field change must stay consistent across the document string, these classes and the adapter
 * and selection objects.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.OrganizationQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.OrganizationQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.FeaturesFragment
import prilatia.net.optixapp.fragment.PaymentGatewayFragment
import prilatia.net.optixapp.selections.OrganizationQuerySelections

/**
 * With the Optional.Absent default, the variable is not set at all, whereas Optional.Present(null)
 * sets it explicitly to null; callers choose between the two.
 */
data class OrganizationQuery(val organization_uuid: Optional<String?> = Optional.Absent) : Query<OrganizationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Variable writing is handed to the variables adapter with this instance, so organization_uuid
   * is the only value it can read.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = OrganizationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The response adapter is wrapped with obj() so it reads the top-level JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = OrganizationQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query type, and its children come from
   * OrganizationQuerySelections.__root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(OrganizationQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "a0027779777bb9a3a62be28872fc243ca6bcc74308be5947c67bd97d3cf878a3"

    // Every field requested here has a matching property below. app_links is fixed to limit 1000,
    // visible links and the MOBILE_MORE_SCREEN position, so callers cannot change which links are
    // asked for.
    val OPERATION_DOCUMENT: String = "query OrganizationQuery(\$organization_uuid: String) { organization(organization_uuid: \$organization_uuid) { organization_id organization_uuid name timezone is_active currency_symbol contact { user_id } terms { value } square_logo { url } wide_logo { url } skype_for_business { is_connected } app_links(limit: 1000, is_visible: true, position: MOBILE_MORE_SCREEN) { data { app_link_id name url } } sign_in { email social sso { url use_android_safe_browser } } payment_gateway { __typename ...PaymentGatewayFragment } mobile_app_details { is_group } kisi { is_connected } features { __typename ...FeaturesFragment } } }  fragment PaymentGatewayFragment on OrganizationPaymentGateway { is_connected name enabled_payment_methods }  fragment FeaturesFragment on FeatureSettings { enable_app_help_center enable_contact_admin enable_assignments enable_bookings enable_checkins users_can_cancel_checkins enable_community_directory enable_feed enable_products enable_issues enable_teams users_can_create_teams enable_plans restrict_resource_visibility restrict_product_visibility custom_products_header users_can_choose_plan_start_date require_plan_or_allowance tax_mode show_user_names_in_schedule enable_payments payment_method_policy auto_payment_policy mobile { user_registration_policy users_can_post users_can_comment users_can_skip_required_sections location_switcher_experience enable_location_services } }"

    const val OPERATION_NAME: String = "OrganizationQuery"
  }

  /**
   * organization is nullable, so callers must handle a response that has no organization.
   */
  data class Data(
    val organization: Organization?
  ) : Query.Data

  data class Organization(
    val organization_id: String,
    val organization_uuid: String,
    val name: String,
    val timezone: String?,
    val is_active: Boolean,
    val currency_symbol: String?,
    val contact: Contact,
    val terms: Terms?,
    val square_logo: Square_logo,
    val wide_logo: Wide_logo,
    val skype_for_business: Skype_for_business?,
    val app_links: App_links,
    val sign_in: Sign_in?,
    val payment_gateway: Payment_gateway?,
    val mobile_app_details: Mobile_app_details?,
    val kisi: Kisi?,
    val features: Features
  )

  data class Contact(
    val user_id: String?
  )

  data class Terms(
    val value: String
  )

  data class Square_logo(
    val url: String?
  )

  data class Wide_logo(
    val url: String?
  )

  data class Skype_for_business(
    val is_connected: Boolean
  )

  /**
   * data is non-null, but the list may be empty, and at most 1000 entries were requested.
   */
  data class App_links(
    val data: List<Data1>
  )

  /**
   * Data1 holds one app link; url may be null, so a link can have a name and no target.
   */
  data class Data1(
    val app_link_id: String,
    val name: String,
    val url: String?
  )

  data class Sign_in(
    val email: Boolean,
    val social: Boolean,
    val sso: Sso?
  )

  data class Sso(
    val url: String,
    val use_android_safe_browser: Boolean
  )

  /**
   * __typename keeps the concrete response type, while the PaymentGatewayFragment fields are read
   * into paymentGatewayFragment.
   */
  data class Payment_gateway(
    val __typename: String,
    val paymentGatewayFragment: PaymentGatewayFragment
  )

  data class Mobile_app_details(
    val is_group: Boolean
  )

  data class Kisi(
    val is_connected: Boolean
  )

  /**
   * features is non-null, and its settings are reached through featuresFragment, not through
   * direct properties.
   */
  data class Features(
    val __typename: String,
    val featuresFragment: FeaturesFragment
  )
}
