/*
 * Declares the Apollo field tree for a resource fragment. It selects the resource's scalar fields,
 * its location and booking policy inline, and its prices, images, type and type group through
 * other fragments' __root lists under type conditions. Amenities and location are listed field by
 * field with no fragment. The public __root is built from the private lists above it, so those
 * lists and every fragment they reference shape what this tree selects.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.Amenity
import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Location
import prilatia.net.optixapp.type.Price
import prilatia.net.optixapp.type.ResourceBookingPolicy
import prilatia.net.optixapp.type.ResourceType
import prilatia.net.optixapp.type.ResourceTypeGroup
import prilatia.net.optixapp.type.TimeUnit

/**
 * Each private list must stay above __root, since object properties initialize in declaration
 * order and __root reads them while it is being built.
 */
object ResourceFragmentSelections {
  /**
   * Location is read field by field, with no __typename and no fragment. location_id is non-null,
   * while name and timezone may be null.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "location_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Applied to each entry of the prices list. __typename lets the runtime match the Price type
   * condition before it uses PriceFragmentSelections.__root.
   */
  private val __prices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Price",
      possibleTypes = listOf("Price")
    ).selections(
      selections = prilatia.net.optixapp.fragment.selections.PriceFragmentSelections.__root
    ).build()
  )

  /**
   * Every flag and every Int here is non-null except the advance-booking fields.
   * min_advance_booking_time, max_advance_booking_time and their two TimeUnit fields are each
   * nullable on their own, so any one of them may be absent.
   */
  private val __booking_policy: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "is_bookable",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_bookable_by_admins_only",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_bookable_outside_service_hours",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "can_have_repeat_bookings",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "can_have_invitees",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "min_booking_duration_sec",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "max_booking_duration_sec",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "min_advance_booking_time",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "max_advance_booking_time",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "min_advance_booking_unit",
      type = TimeUnit.type
    ).build(),
    CompiledField.Builder(
      name = "max_advance_booking_unit",
      type = TimeUnit.type
    ).build(),
    CompiledField.Builder(
      name = "no_return_sec",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "buffer_time_sec",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "editable_before_start_sec",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Has the same shape as the image selection in ProductPassesCollectionFragmentSelections, but
   * here it applies to each entry of a list rather than to one nullable object.
   */
  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FileData",
      possibleTypes = listOf("FileData")
    ).selections(
      selections = prilatia.net.optixapp.fragment.selections.ImageFragmentSelections.__root
    ).build()
  )

  /**
   * Amenities are read inline, and both amenity_id and name are non-null inside each entry.
   */
  private val __amenities: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amenity_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Expands the non-null type field through ResourceTypeFragmentSelections.__root, guarded by the
   * ResourceType type condition.
   */
  private val __type: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ResourceType",
      possibleTypes = listOf("ResourceType")
    ).selections(
      selections = prilatia.net.optixapp.fragment.selections.ResourceTypeFragmentSelections.__root
    ).build()
  )

  /**
   * Backs type_group, which is nullable in __root, so this branch may have no data.
   */
  private val __type_group: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ResourceTypeGroup",
      possibleTypes = listOf("ResourceTypeGroup")
    ).selections(
      selections = prilatia.net.optixapp.fragment.selections.ResourceTypeGroupFragmentSelections.__root
    ).build()
  )

  /**
   * Unlike the other trees in these files, this one selects no __typename at its top level. The
   * list modifiers set nullability: images is FileData.notNull().list().notNull(), which reads
   * [FileData!]!, a required list of required entries. amenities is Amenity.list(), which reads
   * [Amenity], so the list and each entry may be null. resource_id, organization_id, location,
   * prices, booking_policy, images and type are non-null; the remaining fields may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resource_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "directions",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "size_sq_meters",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "is_favorite",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "capacity",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "organization_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = Location.type.notNull()
    ).selections(
      selections = __location
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = Price.type.notNull().list().notNull()
    ).selections(
      selections = __prices
    ).build(),
    CompiledField.Builder(
      name = "booking_policy",
      type = ResourceBookingPolicy.type.notNull()
    ).selections(
      selections = __booking_policy
    ).build(),
    CompiledField.Builder(
      name = "images",
      type = FileData.type.notNull().list().notNull()
    ).selections(
      selections = __images
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = Amenity.type.list()
    ).selections(
      selections = __amenities
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = ResourceType.type.notNull()
    ).selections(
      selections = __type
    ).build(),
    CompiledField.Builder(
      name = "type_group",
      type = ResourceTypeGroup.type
    ).selections(
      selections = __type_group
    ).build()
  )
}
