package prilatia.net.optixapp

import android.content.Context
import android.content.SharedPreferences
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import prilatia.net.optixapp.fragment.FeaturesFragment

/**
 * The selected organization's settings, kept in preferences so they are known before the
 * organization is loaded again: its enabled features (read through [prilatia.net.optixapp.features.Features])
 * and whether its payment gateway accepts any payment method.
 */
class VenueSettings private constructor(private val prefs: SharedPreferences) {

    companion object {
        private const val PREFS_NAME = "prilatia.net.optixapp.summitgolfschool"
        internal const val KEY_FEATURES = "venue_settings_features"
        private const val KEY_HAS_PAYMENT_METHODS = "venue_settings_has_payment_methods"

        /** A null context (e.g. a detached fragment's) reads the application's settings. */
        @JvmStatic
        fun with(context: Context?): VenueSettings =
            VenueSettings((context ?: PrilatiaApplication.getAppContext()).applicationContext
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

        /**
         * The feature keys the app asks for, from the organization's feature settings.
         */
        private fun enabledFeatures(features: FeaturesFragment): Set<String> {
            val registration = features.mobile.user_registration_policy.rawValue.uppercase()
            val all = mapOf(
                "feature.payment" to features.enable_payments,
                "feature.plans" to features.enable_plans,
                "feature.products" to features.enable_products,
                "feature.teams" to features.enable_teams,
                "feature.users_can_create_teams" to features.users_can_create_teams,
                "feature.feed" to features.enable_feed,
                "feature.post_to_feed" to features.mobile.users_can_post,
                "feature.comment_to_post" to features.mobile.users_can_comment,
                "feature.community_directory" to features.enable_community_directory,
                "feature.check_in" to features.enable_checkins,
                "feature.report_issues" to features.enable_issues,
                "feature.resourceAssignments" to features.enable_assignments,
                "feature.enable_app_help_center" to features.enable_app_help_center,
                "feature.enable_contact_admin" to features.enable_contact_admin,
                "feature.enable_skip_required" to features.mobile.users_can_skip_required_sections,
                "feature.location_reporting" to features.mobile.enable_location_services,
                "feature.require_plan_or_allowance" to features.require_plan_or_allowance,
                "feature.booking_name" to features.show_user_names_in_schedule,
                "feature.open_membership_signup" to registration.contains("OPEN"),
                "feature.request_membership" to registration.contains("REQUEST"),
                "feature.payment_methods_required" to features.payment_method_policy.rawValue.uppercase().contains("REQUIRE"),
                "feature.require_auto_payments" to features.auto_payment_policy.rawValue.uppercase().contains("REQUIRE")
            )
            return all.filterValues { it }.keys
        }
    }

    fun writeSettings(organization: OrganizationQuery.Organization) {
        val gateway = PaymentGateway.parsePaymentGatewayFragment(organization.payment_gateway?.paymentGatewayFragment)
        prefs.edit()
            .putStringSet(KEY_FEATURES, enabledFeatures(organization.features.featuresFragment))
            .putBoolean(KEY_HAS_PAYMENT_METHODS, gateway.paymentMethodAvailable())
            .apply()
    }

    fun hasAnyPaymentMethods(): Boolean = prefs.getBoolean(KEY_HAS_PAYMENT_METHODS, false)

    internal fun features(): Set<String> = prefs.getStringSet(KEY_FEATURES, null) ?: emptySet()
}
