/*
 * Defines a GraphQL query for one location's mobile home screen and the typed Kotlin model its
 * reply is read into. An instance holds the location_id variable. Apollo's runtime calls id,
 * document and name to send the operation, serializeVariables to write the variable, and adapter
 * to turn the JSON reply into a Data tree. Data splits into the current user's id and a list of
 * groups, whose sections fill whichever on... variant matches their concrete GraphQL type. Shapes
 * that repeat, such as resources, users, payments and products, are carried as shared fragment
 * classes rather than copied fields.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.HomeScreenQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.HomeScreenQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.fragment.PlanTemplateFragment
import prilatia.net.optixapp.fragment.ProductFragment
import prilatia.net.optixapp.fragment.RecurrenceFragment
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.selections.HomeScreenQuerySelections
import prilatia.net.optixapp.type.BookingOrigin
import prilatia.net.optixapp.type.ContentGroupItemActionTypes
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.ProductType

/**
 * 905439fec83c389155b6b2f107018bfcbfbea8727750dfa90f057d0341e9babd
 */
data class HomeScreenQuery(
  val location_id: String,
) : Query<HomeScreenQuery.Data> {
  /**
   * Returns the fixed id from the companion object. Apollo uses it to identify the operation, for
   * example with persisted queries, so it is paired with the exact text that OPERATION_DOCUMENT
   * returns.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Full query text with every fragment definition appended, including fragments that are reached
   * only through other fragments, such as PriceUnitFragment through PriceFragment.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name written after the word query in OPERATION_DOCUMENT.
   */
  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // Passes the whole query object to the variables adapter. The document declares only
    // $location_id (ID!), and location_id is the only property this class has to supply it.
    HomeScreenQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so it reads a JSON object. Apollo applies the result to the
   * data member of the reply to build Data.
   */
  override fun adapter(): Adapter<Data> = HomeScreenQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the selection tree as a root field named data of the schema's Query type. Apollo's
   * normalized cache uses it to map the reply into records, so these selections have to agree with
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  )
      .selections(HomeScreenQuerySelections.__root)
      .build()

  /**
   * Root of the parsed reply. Both members are non-null, so a reply with a null me or
   * mobileHomeScreen cannot be represented by this class.
   */
  data class Data(
    val me: Me,
    val mobileHomeScreen: MobileHomeScreen,
  ) : Query.Data

  /**
   * user is nullable, so a reply with no signed-in user still fits this shape. Only user_id is
   * selected.
   */
  data class Me(
    val user: User?,
  )

  data class User(
    val user_id: String,
  )

  /**
   * The list itself is non-null, but any entry may be null, so each group needs its own null
   * check.
   */
  data class MobileHomeScreen(
    val groups: List<Group?>,
  )

  /**
   * sections can be null as a whole and also entry by entry, which gives two levels to check
   * before reading a section.
   */
  data class Group(
    val pinned: Boolean?,
    val sections: List<Section?>?,
  )

  /**
   * The shared fields are always present. Of the nine on... members, at most one is non-null: the
   * one whose GraphQL type matches __typename. For example, a __typename of
   * ContentGroupSectionCanvases fills only onContentGroupSectionCanvases. A section type not
   * listed here leaves all nine null.
   */
  data class Section(
    val __typename: String,
    val title: String?,
    val description: String?,
    val link_text: String?,
    val link_target: String?,
    val pinned: Boolean?,
    val onContentGroupSectionActions: OnContentGroupSectionActions?,
    val onContentGroupSectionArticles: OnContentGroupSectionArticles?,
    val onContentGroupSectionAvailability: OnContentGroupSectionAvailability?,
    val onContentGroupSectionBookings: OnContentGroupSectionBookings?,
    val onContentGroupSectionCanvases: OnContentGroupSectionCanvases?,
    val onContentGroupSectionProducts: OnContentGroupSectionProducts?,
    val onContentGroupSectionList: OnContentGroupSectionList?,
    val onContentGroupSectionPasses: OnContentGroupSectionPasses?,
    val onContentGroupSectionPlanTemplates: OnContentGroupSectionPlanTemplates?,
  )

  data class OnContentGroupSectionActions(
    val items: List<Item?>,
  )

  /**
   * The title and description selected inside this fragment merge with Section's own title and
   * description under GraphQL field merging, so they carry the same values.
   */
  data class OnContentGroupSectionArticles(
    val title: String?,
    val description: String?,
    val items: List<Item1?>,
  )

  data class OnContentGroupSectionAvailability(
    val items: List<Item2?>,
  )

  data class OnContentGroupSectionBookings(
    val items: List<Item3?>,
  )

  /**
   * height belongs to the whole canvases section, not to each Item4.
   */
  data class OnContentGroupSectionCanvases(
    val items: List<Item4?>,
    val height: Int?,
  )

  data class OnContentGroupSectionProducts(
    val items: List<Item5?>,
  )

  data class OnContentGroupSectionList(
    val items: List<Item6?>,
  )

  data class OnContentGroupSectionPasses(
    val items: List<Item7?>,
  )

  data class OnContentGroupSectionPlanTemplates(
    val items: List<Item8?>,
  )

  /**
   * Entry of an actions section. Unlike the section variants, onContentGroupItemAction is
   * non-null, so it can be read without a type check.
   */
  data class Item(
    val __typename: String,
    val onContentGroupItemAction: OnContentGroupItemAction,
  )

  /**
   * type is a non-null enum. The remaining display fields may each be null.
   */
  data class OnContentGroupItemAction(
    val title: String?,
    val image: String?,
    val type: ContentGroupItemActionTypes,
    val link_target: String?,
  )

  /**
   * Entry of an articles section. Every field is nullable.
   */
  data class Item1(
    val title: String?,
    val description: String?,
    val url: String?,
    val link_target: String?,
    val image: String?,
  )

  /**
   * Entry of an availability section. The whole availability block may be null.
   */
  data class Item2(
    val resource_availability: Resource_availability?,
  )

  /**
   * Timeline of one resource. Every list is non-null but holds nullable entries, and each entry is
   * a start and end pair. The categories are kept as separate lists, and this class performs no
   * merging or overlap checking between them.
   */
  data class Resource_availability(
    val resource: Resource,
    val available_time_intervals: List<Available_time_interval?>,
    val service_hours: List<Service_hour?>,
    val booked: List<Booked?>,
    val assigned: List<Assigned?>,
    val blocked: List<Blocked?>,
    val buffer: List<Buffer?>,
    val available_time_slots: List<Available_time_slot?>,
  )

  /**
   * Pairs __typename with the ResourceFragment fields.
   */
  data class Resource(
    val __typename: String,
    val resourceFragment: ResourceFragment,
  )

  data class Available_time_interval(
    val start_timestamp: Int,
    val end_timestamp: Int,
  )

  data class Service_hour(
    val start_timestamp: Int,
    val end_timestamp: Int,
  )

  /**
   * Booked intervals also carry nullable account and owner names.
   */
  data class Booked(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val account_name: String?,
    val owner_name: String?,
  )

  /**
   * Assigned intervals carry an optional name.
   */
  data class Assigned(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val name: String?,
  )

  /**
   * Blocked intervals carry an optional name.
   */
  data class Blocked(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val name: String?,
  )

  /**
   * Buffer intervals have only times.
   */
  data class Buffer(
    val start_timestamp: Int,
    val end_timestamp: Int,
  )

  /**
   * Slot entries carry an optional name alongside their times.
   */
  data class Available_time_slot(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val name: String?,
  )

  /**
   * Entry of a bookings section.
   */
  data class Item3(
    @Deprecated(
      message = "Replaced by booking_set_element",
    )
    val booking: Booking?,
  )

  /**
   * Status is split across four separate non-null booleans, so this type does not stop more than
   * one of them from being true. ended_timestamp is the only nullable time field. invitees and
   * online_meeting are nullable both as lists and per entry.
   */
  data class Booking(
    val booking_id: String,
    val organization_id: String,
    val location: Location?,
    val resource: Resource1?,
    val title: String?,
    val notes: String?,
    val start_timestamp: Int,
    val end_timestamp: Int,
    val created_timestamp: Int,
    val ended_timestamp: Int?,
    val user: User1?,
    val created_by_user: Created_by_user?,
    val is_new: Boolean,
    val is_approved: Boolean,
    val is_canceled: Boolean,
    val is_rejected: Boolean,
    val origin: BookingOrigin?,
    val invitees: List<Invitee?>?,
    val payment: Payment?,
    val online_meeting: List<Online_meeting?>?,
    val external_id: String?,
    val recurrence: Recurrence?,
  )

  /**
   * Only the id and the optional name of the location are selected.
   */
  data class Location(
    val location_id: String,
    val name: String?,
  )

  /**
   * Same shape as Resource but a separate class, so one cannot be passed where the other is
   * expected without copying resourceFragment.
   */
  data class Resource1(
    val __typename: String,
    val resourceFragment: ResourceFragment,
  )

  /**
   * Booking owner, carried through UserFragment.
   */
  data class User1(
    val __typename: String,
    val userFragment: UserFragment,
  )

  /**
   * User who created the booking, using the same fragment as User1 but as a separate class.
   */
  data class Created_by_user(
    val __typename: String,
    val userFragment: UserFragment,
  )

  /**
   * Both members are non-null, so every invitee that is present has a user and a status.
   */
  data class Invitee(
    val user: User2,
    val status: InviteeStatus,
  )

  data class User2(
    val __typename: String,
    val userFragment: UserFragment,
  )

  /**
   * Payment details live entirely in PaymentFragment.
   */
  data class Payment(
    val __typename: String,
    val paymentFragment: PaymentFragment,
  )

  /**
   * meeting_id and join_url are non-null, while the dial-in numbers and the pass code may be
   * missing.
   */
  data class Online_meeting(
    val meeting_id: String,
    val join_url: String,
    val toll_number: String?,
    val toll_free_number: String?,
    val pass_code: String?,
  )

  /**
   * Recurrence details such as rrule and parts come from RecurrenceFragment.
   */
  data class Recurrence(
    val __typename: String,
    val recurrenceFragment: RecurrenceFragment,
  )

  /**
   * Entry of a canvases section.
   */
  data class Item4(
    val title: String?,
    val canvas: Canvas?,
  )

  /**
   * type is a plain String rather than an enum, and url is required. The three behaviour flags are
   * nullable, so callers need to pick a default when a flag is null.
   */
  data class Canvas(
    val type: String,
    val url: String,
    val personal_token: String?,
    val native_loading: Boolean?,
    val include_context_variables: Boolean?,
    val native_browser: Boolean?,
  )

  /**
   * Entry of a products section.
   */
  data class Item5(
    val title: String?,
    val product_collection: Product_collection?,
  )

  /**
   * Apart from image, every field is non-null, including created_timestamp and product_count as
   * Int and type as a ProductType enum.
   */
  data class Product_collection(
    val product_collection_id: String,
    val name: String,
    val description: String,
    val image: Image?,
    val is_public: Boolean,
    val is_on_app: Boolean,
    val created_timestamp: Int,
    val product_count: Int,
    val type: ProductType,
  )

  /**
   * Every image field is nullable, width and height included.
   */
  data class Image(
    val name: String?,
    val url: String?,
    val width: Int?,
    val height: Int?,
    val timestamp: Int?,
  )

  /**
   * Entry of a list section. It has the same fields as Item1, but it is a separate class.
   */
  data class Item6(
    val title: String?,
    val description: String?,
    val url: String?,
    val image: String?,
    val link_target: String?,
  )

  /**
   * Entry of a passes section, whose product comes through ProductFragment.
   */
  data class Item7(
    val title: String?,
    val product: Product?,
  )

  data class Product(
    val __typename: String,
    val productFragment: ProductFragment,
  )

  /**
   * Entry of a plan templates section.
   */
  data class Item8(
    val title: String?,
    val plan_template: Plan_template?,
  )

  data class Plan_template(
    val __typename: String,
    val planTemplateFragment: PlanTemplateFragment,
  )

  companion object {
    // A compile-time constant, so the value is inlined wherever it is read.
    const val OPERATION_ID: String =
        "905439fec83c389155b6b2f107018bfcbfbea8727750dfa90f057d0341e9babd"

    // Declared with a getter, so the string is produced on each access. The escaped dollar signs
    // keep a literal $location_id in the text instead of a Kotlin string template.
    val OPERATION_DOCUMENT: String
      get() = "query HomeScreenQuery(\$location_id: ID!) { me { user { user_id } } mobileHomeScreen(location_id: \$location_id) { groups { pinned sections { __typename title description link_text link_target pinned ... on ContentGroupSectionActions { items { __typename ... on ContentGroupItemAction { title image type link_target } } } ... on ContentGroupSectionArticles { title description items { title description url link_target image } } ... on ContentGroupSectionAvailability { items { resource_availability { resource { __typename ...ResourceFragment } available_time_intervals { start_timestamp end_timestamp } service_hours { start_timestamp end_timestamp } booked { start_timestamp end_timestamp account_name owner_name } assigned { start_timestamp end_timestamp name } blocked { start_timestamp end_timestamp name } buffer { start_timestamp end_timestamp } available_time_slots { start_timestamp end_timestamp name } } } } ... on ContentGroupSectionBookings { items { booking { booking_id organization_id location { location_id name } resource { __typename ...ResourceFragment } title notes start_timestamp end_timestamp created_timestamp ended_timestamp user { __typename ...UserFragment } created_by_user { __typename ...UserFragment } is_new is_approved is_canceled is_rejected origin invitees { user { __typename ...UserFragment } status } payment { __typename ...PaymentFragment } online_meeting { meeting_id join_url toll_number toll_free_number pass_code } external_id recurrence { __typename ...RecurrenceFragment } } } } ... on ContentGroupSectionCanvases { items { title canvas { type url personal_token native_loading include_context_variables native_browser } } height } ... on ContentGroupSectionProducts { items { title product_collection { product_collection_id name description image { name url width height timestamp } is_public is_on_app created_timestamp product_count type } } } ... on ContentGroupSectionList { items { title description url image link_target } } ... on ContentGroupSectionPasses { items { title product { __typename ...ProductFragment } } } ... on ContentGroupSectionPlanTemplates { items { title plan_template { __typename ...PlanTemplateFragment } } } } } } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment PaymentFragment on Payment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used allowance_used_description unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }  fragment RecurrenceFragment on Recurrence { rrule parts { freq interval count until bymonth byweekno byyearday bymonthday byday bysetpos } description }  fragment AccessTemplateRulesFragment on AccessTemplateRules { location_id all_resources resource_id resource_type_id all_products product_id product_collection_id checkins }  fragment AccessTemplateFragment on AccessTemplate { access_template_id name type rules { __typename ...AccessTemplateRulesFragment } }  fragment AccessFragment on Access { access_id description access_template { __typename ...AccessTemplateFragment } discount_pct allowance unlimited_allowance unit { __typename ...PriceUnitFragment } }  fragment LocationFragment on Location { location_id }  fragment ProductFragment on Product { __typename product_id name description terms image { __typename ...ImageFragment } appearance is_deleted unit_amount prices { __typename ...PriceFragment } created_timestamp tags onboarding_enabled non_onboarding_enabled type accesses { __typename ...AccessFragment } allowance_expire_days locations { __typename ...LocationFragment } }  fragment PlanTemplateFragment on PlanTemplate { plan_template_id name description terms price price_frequency deposit set_up_fee free_trial_days start_billing_on initial_invoice_due default_end_date default_end_date_days onboarding_enabled non_onboarding_enabled accesses { __typename ...AccessFragment } locations { __typename ...LocationFragment } image { __typename ...ImageFragment } appearance }"

    const val OPERATION_NAME: String = "HomeScreenQuery"
  }
}
