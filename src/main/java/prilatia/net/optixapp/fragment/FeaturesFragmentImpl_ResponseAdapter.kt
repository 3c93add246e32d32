/*
 * Converts FeaturesFragment to and from JSON; the fragment is mostly boolean switches plus a few
 * policies. The outer adapter reads twenty-four keys: booleans, one nullable header string, three
 * enum values through their own adapters, and a mobile object that the Mobile adapter reads as six
 * more keys. Mobile reads its keys directly, with no __typename pass and no rewind, so it is
 * wrapped in obj() without buffering. Both directions walk keys in RESPONSE_NAMES order, and every
 * field except custom_products_header must be present when reading.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.AutoPaymentPolicy
import prilatia.net.optixapp.type.LocationSwitcherExperience
import prilatia.net.optixapp.type.PaymentMethodPolicy
import prilatia.net.optixapp.type.TaxMode
import prilatia.net.optixapp.type.UserRegistrationPolicy
import prilatia.net.optixapp.type.adapter.AutoPaymentPolicy_ResponseAdapter
import prilatia.net.optixapp.type.adapter.LocationSwitcherExperience_ResponseAdapter
import prilatia.net.optixapp.type.adapter.PaymentMethodPolicy_ResponseAdapter
import prilatia.net.optixapp.type.adapter.TaxMode_ResponseAdapter
import prilatia.net.optixapp.type.adapter.UserRegistrationPolicy_ResponseAdapter

public object FeaturesFragmentImpl_ResponseAdapter {
  public object FeaturesFragment : Adapter<prilatia.net.optixapp.fragment.FeaturesFragment> {
    /**
     * fromJson matches the indexes 0 to 23 in this order, and toJson writes keys in the same
     * order, so adding a key here also needs a matching variable, branch, constructor argument and
     * write.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "enable_app_help_center",
      "enable_contact_admin",
      "enable_assignments",
      "enable_bookings",
      "enable_checkins",
      "users_can_cancel_checkins",
      "enable_community_directory",
      "enable_feed",
      "enable_products",
      "enable_issues",
      "enable_teams",
      "users_can_create_teams",
      "enable_plans",
      "restrict_resource_visibility",
      "restrict_product_visibility",
      "custom_products_header",
      "users_can_choose_plan_start_date",
      "require_plan_or_allowance",
      "tax_mode",
      "show_user_names_in_schedule",
      "enable_payments",
      "payment_method_policy",
      "auto_payment_policy",
      "mobile"
    )

    /**
     * Reads keys from an object that the caller has already opened, filling one nullable variable
     * per key.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.FeaturesFragment {
      // Every variable starts null, so after the loop a null marks a key that never appeared or,
      // for custom_products_header, an explicit JSON null.
      var _enable_app_help_center: Boolean? = null
      var _enable_contact_admin: Boolean? = null
      var _enable_assignments: Boolean? = null
      var _enable_bookings: Boolean? = null
      var _enable_checkins: Boolean? = null
      var _users_can_cancel_checkins: Boolean? = null
      var _enable_community_directory: Boolean? = null
      var _enable_feed: Boolean? = null
      var _enable_products: Boolean? = null
      var _enable_issues: Boolean? = null
      var _enable_teams: Boolean? = null
      var _users_can_create_teams: Boolean? = null
      var _enable_plans: Boolean? = null
      var _restrict_resource_visibility: Boolean? = null
      var _restrict_product_visibility: Boolean? = null
      var _custom_products_header: String? = null
      var _users_can_choose_plan_start_date: Boolean? = null
      var _require_plan_or_allowance: Boolean? = null
      var _tax_mode: TaxMode? = null
      var _show_user_names_in_schedule: Boolean? = null
      var _enable_payments: Boolean? = null
      var _payment_method_policy: PaymentMethodPolicy? = null
      var _auto_payment_policy: AutoPaymentPolicy? = null
      var _mobile: prilatia.net.optixapp.fragment.FeaturesFragment.Mobile? = null
      // The reader skips keys outside RESPONSE_NAMES, so extra fields in the response do not stop
      // the read. For example, with keys enable_feed, then an unknown key, then tax_mode,
      // selectName returns 7, skips the unknown key and returns 18. It returns an index with no
      // branch once the object has no keys left, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is not wrapped in nullable(), so these switches are read as non-null
          // values.
          0 -> _enable_app_help_center = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _enable_contact_admin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _enable_assignments = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _enable_bookings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _enable_checkins = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _users_can_cancel_checkins = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _enable_community_directory = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _enable_feed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _enable_products = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _enable_issues = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _enable_teams = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _users_can_create_teams = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _enable_plans = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _restrict_resource_visibility = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _restrict_product_visibility = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter turns a JSON null into null; every other outer field uses a
          // non-null adapter.
          15 -> _custom_products_header = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _users_can_choose_plan_start_date = BooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> _require_plan_or_allowance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // tax_mode, payment_method_policy and auto_payment_policy each go through their own enum
          // adapter from the type.adapter package.
          18 -> _tax_mode = TaxMode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          19 -> _show_user_names_in_schedule = BooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> _enable_payments = BooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> _payment_method_policy = PaymentMethodPolicy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          22 -> _auto_payment_policy = AutoPaymentPolicy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj() without true opens the mobile object without buffering, which is enough because
          // Mobile reads its keys once and never calls rewind().
          23 -> _mobile = Mobile.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Twenty-three of the twenty-four fields use !!, so a response missing any of them throws
      // NullPointerException and the whole fragment fails. For example, if "mobile" is absent,
      // _mobile stays null and the last argument throws. Only a missing custom_products_header
      // yields null.
      return prilatia.net.optixapp.fragment.FeaturesFragment(
        enable_app_help_center = _enable_app_help_center!!,
        enable_contact_admin = _enable_contact_admin!!,
        enable_assignments = _enable_assignments!!,
        enable_bookings = _enable_bookings!!,
        enable_checkins = _enable_checkins!!,
        users_can_cancel_checkins = _users_can_cancel_checkins!!,
        enable_community_directory = _enable_community_directory!!,
        enable_feed = _enable_feed!!,
        enable_products = _enable_products!!,
        enable_issues = _enable_issues!!,
        enable_teams = _enable_teams!!,
        users_can_create_teams = _users_can_create_teams!!,
        enable_plans = _enable_plans!!,
        restrict_resource_visibility = _restrict_resource_visibility!!,
        restrict_product_visibility = _restrict_product_visibility!!,
        custom_products_header = _custom_products_header,
        users_can_choose_plan_start_date = _users_can_choose_plan_start_date!!,
        require_plan_or_allowance = _require_plan_or_allowance!!,
        tax_mode = _tax_mode!!,
        show_user_names_in_schedule = _show_user_names_in_schedule!!,
        enable_payments = _enable_payments!!,
        payment_method_policy = _payment_method_policy!!,
        auto_payment_policy = _auto_payment_policy!!,
        mobile = _mobile!!
      )
    }

    /**
     * Writes all twenty-four keys in list order into an already opened object; a null
     * custom_products_header is written as JSON null, not left out.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.FeaturesFragment,
    ) {
      // Each name() call must be followed by exactly one value write, which the adapter call after
      // it supplies.
      writer.name("enable_app_help_center")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_app_help_center)
      writer.name("enable_contact_admin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_contact_admin)
      writer.name("enable_assignments")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_assignments)
      writer.name("enable_bookings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_bookings)
      writer.name("enable_checkins")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_checkins)
      writer.name("users_can_cancel_checkins")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.users_can_cancel_checkins)
      writer.name("enable_community_directory")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_community_directory)
      writer.name("enable_feed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_feed)
      writer.name("enable_products")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_products)
      writer.name("enable_issues")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_issues)
      writer.name("enable_teams")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_teams)
      writer.name("users_can_create_teams")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.users_can_create_teams)
      writer.name("enable_plans")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_plans)
      writer.name("restrict_resource_visibility")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.restrict_resource_visibility)
      writer.name("restrict_product_visibility")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.restrict_product_visibility)
      writer.name("custom_products_header")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.custom_products_header)
      writer.name("users_can_choose_plan_start_date")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.users_can_choose_plan_start_date)
      writer.name("require_plan_or_allowance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.require_plan_or_allowance)
      writer.name("tax_mode")
      TaxMode_ResponseAdapter.toJson(writer, customScalarAdapters, value.tax_mode)
      writer.name("show_user_names_in_schedule")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.show_user_names_in_schedule)
      writer.name("enable_payments")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_payments)
      writer.name("payment_method_policy")
      PaymentMethodPolicy_ResponseAdapter.toJson(writer, customScalarAdapters, value.payment_method_policy)
      writer.name("auto_payment_policy")
      AutoPaymentPolicy_ResponseAdapter.toJson(writer, customScalarAdapters, value.auto_payment_policy)
      writer.name("mobile")
      // Wraps Mobile's keys in their own nested object, the shape fromJson expects under "mobile".
      Mobile.obj().toJson(writer, customScalarAdapters, value.mobile)
    }
  }

  /**
   * Reads and writes the six keys of the mobile object directly, with no __typename and no
   * fragment delegation.
   */
  public object Mobile : Adapter<prilatia.net.optixapp.fragment.FeaturesFragment.Mobile> {
    /**
     * The indexes 0 to 5 in fromJson's when follow this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "user_registration_policy",
      "users_can_post",
      "users_can_comment",
      "users_can_skip_required_sections",
      "location_switcher_experience",
      "enable_location_services"
    )

    /**
     * Like the outer adapter, this expects to be inside the mobile object already; the outer
     * adapter's obj() call has opened it.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.FeaturesFragment.Mobile {
      var _user_registration_policy: UserRegistrationPolicy? = null
      var _users_can_post: Boolean? = null
      var _users_can_comment: Boolean? = null
      var _users_can_skip_required_sections: Boolean? = null
      var _location_switcher_experience: LocationSwitcherExperience? = null
      var _enable_location_services: Boolean? = null
      // The loop reads the mobile object once; the reader skips unknown keys, and the loop ends
      // when selectName returns an index with no branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // user_registration_policy and location_switcher_experience are enums read by their own
          // adapters, and the other four values are booleans.
          0 -> _user_registration_policy = UserRegistrationPolicy_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _users_can_post = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _users_can_comment = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _users_can_skip_required_sections = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _location_switcher_experience = LocationSwitcherExperience_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> _enable_location_services = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All six fields are required: if the response omits users_can_comment, for instance, its
      // variable stays null and the !! throws NullPointerException, failing the outer read as
      // well.
      return prilatia.net.optixapp.fragment.FeaturesFragment.Mobile(
        user_registration_policy = _user_registration_policy!!,
        users_can_post = _users_can_post!!,
        users_can_comment = _users_can_comment!!,
        users_can_skip_required_sections = _users_can_skip_required_sections!!,
        location_switcher_experience = _location_switcher_experience!!,
        enable_location_services = _enable_location_services!!
      )
    }

    /**
     * Writes the six keys in list order; the outer adapter's obj() call opens and closes the
     * surrounding object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.FeaturesFragment.Mobile,
    ) {
      writer.name("user_registration_policy")
      UserRegistrationPolicy_ResponseAdapter.toJson(writer, customScalarAdapters, value.user_registration_policy)
      writer.name("users_can_post")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.users_can_post)
      writer.name("users_can_comment")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.users_can_comment)
      writer.name("users_can_skip_required_sections")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.users_can_skip_required_sections)
      writer.name("location_switcher_experience")
      LocationSwitcherExperience_ResponseAdapter.toJson(writer, customScalarAdapters, value.location_switcher_experience)
      writer.name("enable_location_services")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_location_services)
    }
  }
}
