/*
 * Holds one immutable snapshot of feature switches and policy settings as an Apollo GraphQL
 * fragment result, which is what the Fragment.Data supertype marks. Mobile-specific settings sit
 * in the nested Mobile class, reached through the mobile field. As data classes, both compare,
 * hash and copy by the values of all their constructor fields.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.AutoPaymentPolicy
import prilatia.net.optixapp.type.LocationSwitcherExperience
import prilatia.net.optixapp.type.PaymentMethodPolicy
import prilatia.net.optixapp.type.TaxMode
import prilatia.net.optixapp.type.UserRegistrationPolicy

/**
 * Every field is non-null except custom_products_header, so that is the only value callers must
 * check for absence.
 */
data class FeaturesFragment(
    val enable_app_help_center: Boolean,
    val enable_contact_admin: Boolean,
    val enable_assignments: Boolean,
    val enable_bookings: Boolean,
    val enable_checkins: Boolean,
    val users_can_cancel_checkins: Boolean,
    val enable_community_directory: Boolean,
    val enable_feed: Boolean,
    val enable_products: Boolean,
    val enable_issues: Boolean,
    val enable_teams: Boolean,
    val users_can_create_teams: Boolean,
    val enable_plans: Boolean,
    val restrict_resource_visibility: Boolean,
    val restrict_product_visibility: Boolean,
    val custom_products_header: kotlin.String?,
    val users_can_choose_plan_start_date: Boolean,
    val require_plan_or_allowance: Boolean,
    val tax_mode: TaxMode,
    val show_user_names_in_schedule: Boolean,
    val enable_payments: Boolean,
    val payment_method_policy: PaymentMethodPolicy,
    val auto_payment_policy: AutoPaymentPolicy,
    val mobile: Mobile,
) : Fragment.Data {
  /**
   * The parent's mobile field is non-null and so are all of these fields, so every instance
   * carries a complete set of mobile settings.
   */
  data class Mobile(
    val user_registration_policy: UserRegistrationPolicy,
    val users_can_post: Boolean,
    val users_can_comment: Boolean,
    val users_can_skip_required_sections: Boolean,
    val location_switcher_experience: LocationSwitcherExperience,
    val enable_location_services: Boolean,
  )
}
