/*
 * Declares, as static data, which fields a feature-settings fragment selects and the GraphQL type
 * of each, so Apollo's runtime can match response or cache data against that shape. The private
 * __mobile list is nested under the "mobile" field of __root, which gives a two-level tree. Both
 * lists are built once, on first access to the object, and hold no logic. Every field except
 * custom_products_header is declared non-null with notNull().
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.AutoPaymentPolicy
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.LocationSwitcherExperience
import prilatia.net.optixapp.type.MobileFeatureSettings
import prilatia.net.optixapp.type.PaymentMethodPolicy
import prilatia.net.optixapp.type.TaxMode
import prilatia.net.optixapp.type.UserRegistrationPolicy

/**
 * Holds only immutable lists; as a Kotlin object, its properties are initialized once, in
 * declaration order, the first time any of them is read.
 */
object FeaturesFragmentSelections {
  /**
   * Sub-selection for the mobile settings object. It is private and is reached only through the
   * "mobile" entry of __root, so it must stay declared above __root for the list to exist when
   * __root is built. All six fields are non-null; two are enum types rather than scalars.
   */
  private val __mobile: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_registration_policy",
      type = UserRegistrationPolicy.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "users_can_post",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "users_can_comment",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "users_can_skip_required_sections",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location_switcher_experience",
      type = LocationSwitcherExperience.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_location_services",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Top-level selection read by users of this fragment; field names key the data, so they must
   * match the schema exactly. Only custom_products_header is nullable, since it is the one entry
   * built from GraphQLString.type without notNull(). The last entry is an object field, so it
   * needs both its type and selections(__mobile); without the selections call, mobile would have
   * no subfields selected.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "enable_app_help_center",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_contact_admin",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_assignments",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_bookings",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_checkins",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "users_can_cancel_checkins",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_community_directory",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_feed",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_products",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_issues",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_teams",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "users_can_create_teams",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_plans",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "restrict_resource_visibility",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "restrict_product_visibility",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "custom_products_header",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "users_can_choose_plan_start_date",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "require_plan_or_allowance",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tax_mode",
      type = TaxMode.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "show_user_names_in_schedule",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enable_payments",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "payment_method_policy",
      type = PaymentMethodPolicy.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "auto_payment_policy",
      type = AutoPaymentPolicy.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mobile",
      type = MobileFeatureSettings.type.notNull()
    ).selections(__mobile).build()
  )
}
