/*
 * Describes everything the home screen query fetches, as nested Apollo compiled selections. The
 * root asks for two fields at once: me, which yields only the user's user_id, and
 * mobileHomeScreen(location_id), which yields groups that each hold sections. A section's content
 * depends on its concrete type. Fields common to all sections are always selected, and one inline
 * fragment per section type adds that type's items, matched by __typename. Lists are declared
 * leaf-first, each parent after the children it attaches, because object properties initialize in
 * order and a forward reference would read null.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.PaymentFragmentSelections
import prilatia.net.optixapp.fragment.selections.PlanTemplateFragmentSelections
import prilatia.net.optixapp.fragment.selections.ProductFragmentSelections
import prilatia.net.optixapp.fragment.selections.RecurrenceFragmentSelections
import prilatia.net.optixapp.fragment.selections.ResourceFragmentSelections
import prilatia.net.optixapp.fragment.selections.UserFragmentSelections
import prilatia.net.optixapp.type.AppCanvas
import prilatia.net.optixapp.type.AuthenticatedUser
import prilatia.net.optixapp.type.BookedInterval
import prilatia.net.optixapp.type.Booking
import prilatia.net.optixapp.type.BookingInvitee
import prilatia.net.optixapp.type.BookingOrigin
import prilatia.net.optixapp.type.ContentGroup
import prilatia.net.optixapp.type.ContentGroupItem
import prilatia.net.optixapp.type.ContentGroupItemActionTypes
import prilatia.net.optixapp.type.ContentGroupItemArticle
import prilatia.net.optixapp.type.ContentGroupItemAvailability
import prilatia.net.optixapp.type.ContentGroupItemBooking
import prilatia.net.optixapp.type.ContentGroupItemCanvas
import prilatia.net.optixapp.type.ContentGroupItemList
import prilatia.net.optixapp.type.ContentGroupItemPass
import prilatia.net.optixapp.type.ContentGroupItemPlanTemplate
import prilatia.net.optixapp.type.ContentGroupItemProductCollection
import prilatia.net.optixapp.type.ContentGroupSection
import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.Location
import prilatia.net.optixapp.type.MobileHomeScreen
import prilatia.net.optixapp.type.NamedTimeInterval
import prilatia.net.optixapp.type.OnlineMeeting
import prilatia.net.optixapp.type.Payment
import prilatia.net.optixapp.type.PlanTemplate
import prilatia.net.optixapp.type.Product
import prilatia.net.optixapp.type.ProductCollection
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.type.Recurrence
import prilatia.net.optixapp.type.Resource
import prilatia.net.optixapp.type.ResourceAvailability
import prilatia.net.optixapp.type.TimeInterval
import prilatia.net.optixapp.type.User

object HomeScreenQuerySelections {
  /**
   * Only user_id is read from the user, so me contributes a single id to the response.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * user is nullable under me, so the response may hold me with a null user, while me itself is
   * non-null at the root.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build()
  )

  /**
   * These fields are read when an item is a ContentGroupItemAction. type is the only required one;
   * title, image and link_target may be null.
   */
  private val __onContentGroupItemAction: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ContentGroupItemActionTypes.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "link_target",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Items of an actions section are typed ContentGroupItem, so __typename is selected and the
   * action fields apply only to entries whose typename is ContentGroupItemAction. An entry of any
   * other type yields only its __typename.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupItemAction",
      possibleTypes = listOf("ContentGroupItemAction")
    ).selections(
      selections = __onContentGroupItemAction
    ).build()
  )

  /**
   * Inline fragment body for ContentGroupSectionActions. items is [ContentGroupItem]!, so the list
   * is required but single entries can be null.
   */
  private val __onContentGroupSectionActions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItem.type.list().notNull()
    ).selections(__items).build()
  )

  /**
   * Fields read for each article item. All five are nullable strings, so any of them may be
   * missing on a given item.
   */
  private val __items1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link_target",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The articles fragment repeats title and description, which __sections also selects for every
   * section. Both request the same fields on the same object, and its items are read with
   * __items1.
   */
  private val __onContentGroupSectionArticles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItemArticle.type.list().notNull()
    ).selections(__items1).build()
  )

  /**
   * The resource is read through ResourceFragmentSelections. __resource1 has the same content but
   * serves the booking's resource field, so editing one list does not change the other.
   */
  private val __resource: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Resource",
      possibleTypes = listOf("Resource")
    ).selections(
      selections = ResourceFragmentSelections.__root
    ).build()
  )

  /**
   * available_time_intervals, service_hours and buffer each take a pair of non-null Int
   * timestamps. The three lists are separate objects with equal content, so a change to one
   * interval kind must be repeated for the others.
   */
  private val __available_time_intervals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Same start and end pair as __available_time_intervals, attached to service_hours.
   */
  private val __service_hours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Booked intervals add two nullable names, account_name and owner_name, to the required start
   * and end timestamps.
   */
  private val __booked: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "account_name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "owner_name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * assigned, blocked and available_time_slots share this shape: required start and end plus an
   * optional name, read from NamedTimeInterval.
   */
  private val __assigned: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same fields as __assigned, kept as its own list for the blocked field.
   */
  private val __blocked: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Buffer intervals carry only the start and end pair, with no name.
   */
  private val __buffer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Same fields as __assigned, kept as its own list for available_time_slots.
   */
  private val __available_time_slots: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Availability of one resource. resource is required, and seven interval lists follow; each list
   * is required, but its entries may be null. Timestamps stay raw Ints, and these selections imply
   * no unit or time zone for them.
   */
  private val __resource_availability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resource",
      type = Resource.type.notNull()
    ).selections(__resource).build(),
    CompiledField.Builder(
      name = "available_time_intervals",
      type = TimeInterval.type.list().notNull()
    ).selections(__available_time_intervals).build(),
    CompiledField.Builder(
      name = "service_hours",
      type = TimeInterval.type.list().notNull()
    ).selections(__service_hours).build(),
    CompiledField.Builder(
      name = "booked",
      type = BookedInterval.type.list().notNull()
    ).selections(__booked).build(),
    CompiledField.Builder(
      name = "assigned",
      type = NamedTimeInterval.type.list().notNull()
    ).selections(__assigned).build(),
    CompiledField.Builder(
      name = "blocked",
      type = NamedTimeInterval.type.list().notNull()
    ).selections(__blocked).build(),
    CompiledField.Builder(
      name = "buffer",
      type = TimeInterval.type.list().notNull()
    ).selections(__buffer).build(),
    CompiledField.Builder(
      name = "available_time_slots",
      type = NamedTimeInterval.type.list().notNull()
    ).selections(__available_time_slots).build()
  )

  /**
   * Each availability item wraps a nullable resource_availability, so an item may carry no
   * availability at all.
   */
  private val __items2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resource_availability",
      type = ResourceAvailability.type
    ).selections(__resource_availability).build()
  )

  /**
   * Body for ContentGroupSectionAvailability sections. items is required, and its entries are
   * nullable.
   */
  private val __onContentGroupSectionAvailability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItemAvailability.type.list().notNull()
    ).selections(__items2).build()
  )

  /**
   * The booking's location is reduced to id and name. The id is required whenever the location
   * itself is present.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "location_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same content as __resource, attached to the booking's nullable resource field.
   */
  private val __resource1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Resource",
      possibleTypes = listOf("Resource")
    ).selections(
      selections = ResourceFragmentSelections.__root
    ).build()
  )

  /**
   * User fragment for the booking's user. __created_by_user and __user2 repeat the same two
   * selections for their own fields.
   */
  private val __user1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserFragmentSelections.__root
    ).build()
  )

  /**
   * Same fragment selection as __user1, used for created_by_user, which is also nullable.
   */
  private val __created_by_user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserFragmentSelections.__root
    ).build()
  )

  /**
   * Used for each invitee's user, which is non-null, unlike the booking's user.
   */
  private val __user2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserFragmentSelections.__root
    ).build()
  )

  /**
   * Each invitee pairs a required user with a required InviteeStatus. The invitees list itself is
   * nullable, so a booking may return no list at all.
   */
  private val __invitees: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user2).build(),
    CompiledField.Builder(
      name = "status",
      type = InviteeStatus.type.notNull()
    ).build()
  )

  /**
   * The payment is read entirely through PaymentFragmentSelections. __typename is selected so the
   * Payment condition can be checked.
   */
  private val __payment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(
      selections = PaymentFragmentSelections.__root
    ).build()
  )

  /**
   * Online meeting details: meeting_id and join_url are required, while the toll numbers and
   * pass_code are optional. On the booking this is a nullable list, so a booking may carry several
   * meetings or none.
   */
  private val __online_meeting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "meeting_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "join_url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "toll_number",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "toll_free_number",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pass_code",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The recurrence is read through RecurrenceFragmentSelections, so its fields are defined there
   * rather than here.
   */
  private val __recurrence: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Recurrence",
      possibleTypes = listOf("Recurrence")
    ).selections(
      selections = RecurrenceFragmentSelections.__root
    ).build()
  )

  /**
   * Booking fields are selected inline rather than through a fragment. Only booking_id,
   * organization_id, the start, end and created timestamps and the four is_ flags are non-null, so
   * every other field, including each nested object, may come back null. ended_timestamp is the
   * only nullable timestamp.
   */
  private val __booking: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "booking_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "organization_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = Location.type
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "resource",
      type = Resource.type
    ).selections(__resource1).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ended_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user1).build(),
    CompiledField.Builder(
      name = "created_by_user",
      type = User.type
    ).selections(__created_by_user).build(),
    CompiledField.Builder(
      name = "is_new",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_approved",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_canceled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_rejected",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = BookingOrigin.type
    ).build(),
    CompiledField.Builder(
      name = "invitees",
      type = BookingInvitee.type.list()
    ).selections(__invitees).build(),
    CompiledField.Builder(
      name = "payment",
      type = Payment.type
    ).selections(__payment).build(),
    CompiledField.Builder(
      name = "online_meeting",
      type = OnlineMeeting.type.list()
    ).selections(__online_meeting).build(),
    CompiledField.Builder(
      name = "external_id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "recurrence",
      type = Recurrence.type
    ).selections(__recurrence).build()
  )

  /**
   * Booking items hold a nullable booking, read with __booking.
   */
  private val __items3: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "booking",
      type = Booking.type
    ).selections(__booking).build()
  )

  /**
   * Body for ContentGroupSectionBookings. items is required, and its entries are nullable.
   */
  private val __onContentGroupSectionBookings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItemBooking.type.list().notNull()
    ).selections(__items3).build()
  )

  /**
   * Canvas settings: type and url are required. personal_token and the three Boolean switches are
   * nullable, so a missing switch arrives as null rather than false.
   */
  private val __canvas: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "personal_token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "native_loading",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "include_context_variables",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "native_browser",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * Canvas items add a nullable title to the nullable canvas.
   */
  private val __items4: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "canvas",
      type = AppCanvas.type
    ).selections(__canvas).build()
  )

  /**
   * Canvases sections also carry a nullable height Int next to their items. No other section
   * fragment selects height.
   */
  private val __onContentGroupSectionCanvases: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItemCanvas.type.list().notNull()
    ).selections(__items4).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Image of a product collection, read as FileData. Every field is nullable, including width,
   * height and timestamp.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "height",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "timestamp",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The product collection fields are spelled out here instead of going through
   * ProductCollectionFragmentSelections, as the collection queries do. image is the only nullable
   * field, so the other eight always arrive with a collection.
   */
  private val __product_collection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "product_collection_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = FileData.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "is_public",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_on_app",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product_count",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ProductType.type.notNull()
    ).build()
  )

  /**
   * Product collection items carry a nullable title and a nullable product_collection.
   */
  private val __items5: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "product_collection",
      type = ProductCollection.type
    ).selections(__product_collection).build()
  )

  /**
   * Body for ContentGroupSectionProducts. items is required, and its entries are nullable.
   */
  private val __onContentGroupSectionProducts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItemProductCollection.type.list().notNull()
    ).selections(__items5).build()
  )

  /**
   * Fields of a plain list item: the same five nullable strings as article items, listed in a
   * different order.
   */
  private val __items6: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link_target",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Body for ContentGroupSectionList sections, with the same nullability as the other items lists.
   */
  private val __onContentGroupSectionList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItemList.type.list().notNull()
    ).selections(__items6).build()
  )

  /**
   * The product behind a pass item is read through ProductFragmentSelections, the fragment
   * GetProductsQuerySelections also uses.
   */
  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(
      selections = ProductFragmentSelections.__root
    ).build()
  )

  /**
   * Pass items carry a nullable title and a nullable product.
   */
  private val __items7: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "product",
      type = Product.type
    ).selections(__product).build()
  )

  private val __onContentGroupSectionPasses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItemPass.type.list().notNull()
    ).selections(__items7).build()
  )

  /**
   * The plan template is read through PlanTemplateFragmentSelections once __typename confirms
   * PlanTemplate.
   */
  private val __plan_template: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PlanTemplate",
      possibleTypes = listOf("PlanTemplate")
    ).selections(
      selections = PlanTemplateFragmentSelections.__root
    ).build()
  )

  /**
   * Plan template items carry a nullable title and a nullable plan_template.
   */
  private val __items8: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "plan_template",
      type = PlanTemplate.type
    ).selections(__plan_template).build()
  )

  /**
   * Body for ContentGroupSectionPlanTemplates. items is required, and its entries are nullable.
   */
  private val __onContentGroupSectionPlanTemplates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = ContentGroupItemPlanTemplate.type.list().notNull()
    ).selections(__items8).build()
  )

  /**
   * Every section selects __typename and five shared fields. Each inline fragment adds its fields
   * only when __typename equals its single possible type, so a section matches at most one of the
   * nine fragments, and an unknown type gets only the shared fields. A new section type needs its
   * own fragment here, with its body declared above this list.
   */
  private val __sections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link_text",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "link_target",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pinned",
      type = GraphQLBoolean.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionActions",
      possibleTypes = listOf("ContentGroupSectionActions")
    ).selections(
      selections = __onContentGroupSectionActions
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionArticles",
      possibleTypes = listOf("ContentGroupSectionArticles")
    ).selections(
      selections = __onContentGroupSectionArticles
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionAvailability",
      possibleTypes = listOf("ContentGroupSectionAvailability")
    ).selections(
      selections = __onContentGroupSectionAvailability
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionBookings",
      possibleTypes = listOf("ContentGroupSectionBookings")
    ).selections(
      selections = __onContentGroupSectionBookings
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionCanvases",
      possibleTypes = listOf("ContentGroupSectionCanvases")
    ).selections(
      selections = __onContentGroupSectionCanvases
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionProducts",
      possibleTypes = listOf("ContentGroupSectionProducts")
    ).selections(
      selections = __onContentGroupSectionProducts
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionList",
      possibleTypes = listOf("ContentGroupSectionList")
    ).selections(
      selections = __onContentGroupSectionList
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionPasses",
      possibleTypes = listOf("ContentGroupSectionPasses")
    ).selections(
      selections = __onContentGroupSectionPasses
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentGroupSectionPlanTemplates",
      possibleTypes = listOf("ContentGroupSectionPlanTemplates")
    ).selections(
      selections = __onContentGroupSectionPlanTemplates
    ).build()
  )

  /**
   * Groups carry a nullable pinned flag and a nullable list of sections, and each section also
   * selects a pinned flag of its own.
   */
  private val __groups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pinned",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "sections",
      type = ContentGroupSection.type.list()
    ).selections(__sections).build()
  )

  /**
   * mobileHomeScreen exposes only groups, a required list whose entries may be null.
   */
  private val __mobileHomeScreen: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "groups",
      type = ContentGroup.type.list().notNull()
    ).selections(__groups).build()
  )

  /**
   * The root selects two top-level fields in one request. me takes no arguments here, while
   * mobileHomeScreen takes location_id from a variable, the only variable this query uses.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type = AuthenticatedUser.type.notNull()
    ).selections(__me).build(),
    CompiledField.Builder(
      name = "mobileHomeScreen",
      type = MobileHomeScreen.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "location_id",
        value = CompiledVariable("location_id")
      ).build()
    ))
    .selections(__mobileHomeScreen)
    .build()
  )
}
