/*
 * Describes, as Apollo CompiledSelection trees, the fields fetched for a bookable resource in its
 * minimal form. The public __root list is the entry point, and each object-valued field in it
 * points at one of the private lists through selections(). Three of those lists bring in the root
 * selections of other fragment objects (image, resource type, resource type group) behind a
 * __typename field. The private lists are declared above __root because Kotlin object properties
 * initialise in declaration order and __root reads them while it is built.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Location
import prilatia.net.optixapp.type.ResourceBookingPolicy
import prilatia.net.optixapp.type.ResourceType
import prilatia.net.optixapp.type.ResourceTypeGroup
import prilatia.net.optixapp.type.TimeUnit

object MinimumResourceFragmentSelections {
  /**
   * Only the id is selected from the non-null location object, so no other location data reaches
   * the client through this fragment.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "location_id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * The booking flags and the min/max duration in seconds are non-null. Both advance-booking
   * amounts and their TimeUnit fields are nullable and arrive separately, so a reader has to pair
   * min_advance_booking_time with min_advance_booking_unit (and max with max) and handle either
   * one missing.
   */
  private val __booking_policy: List<CompiledSelection> = listOf(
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
    ).build()
  )

  /**
   * __typename is selected next to the inline fragment so each image's concrete type can be
   * matched against the FileData type condition before ImageFragmentSelections' fields apply.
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
      selections = ImageFragmentSelections.__root
    ).build()
  )

  /**
   * The resource type follows the same pattern, delegating to ResourceTypeFragmentSelections. That
   * tree nests type groups, their images and weekday times, so this one field brings in the
   * deepest part of the resource selection.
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
      selections = ResourceTypeFragmentSelections.__root
    ).build()
  )

  /**
   * Reuses ResourceTypeGroupFragmentSelections. In __root this field is nullable, unlike type.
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
      selections = ResourceTypeGroupFragmentSelections.__root
    ).build()
  )

  /**
   * Read each type from the inside out. For example, FileData.type.notNull().list().notNull() for
   * images means a non-null list whose items are each non-null FileData, so an empty list is
   * allowed but null entries are not.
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
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "booking_policy",
      type = ResourceBookingPolicy.type.notNull()
    ).selections(__booking_policy).build(),
    CompiledField.Builder(
      name = "images",
      type = FileData.type.notNull().list().notNull()
    ).selections(__images).build(),
    CompiledField.Builder(
      name = "type",
      type = ResourceType.type.notNull()
    ).selections(__type).build(),
    CompiledField.Builder(
      name = "type_group",
      type = ResourceTypeGroup.type
    ).selections(__type_group).build()
  )
}
