/*
 * Declares, as Apollo CompiledSelection lists, the field tree of a resourceAvailabilityGroups
 * query: which fields are asked for, which arguments they take and which of them may be null. Only
 * __root is public. It holds the top field, whose selections are __resourceAvailabilityGroups.
 * That list nests __resources and the group-level interval lists, while __resources nests the
 * per-resource interval lists and __resource, which reuses
 * MinimumResourceFragmentSelections.__root for the resource's own fields. Object properties are
 * initialized in declaration order, so every list must stay declared above the list that refers to
 * it, or the parent would capture null.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.MinimumResourceFragmentSelections
import prilatia.net.optixapp.type.BookedInterval
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.NamedTimeInterval
import prilatia.net.optixapp.type.Resource
import prilatia.net.optixapp.type.ResourceAvailability
import prilatia.net.optixapp.type.ResourceAvailabilityGroup
import prilatia.net.optixapp.type.TimeInterval

/**
 * The object holds only read-only lists, built once on first access and never changed afterwards.
 */
object ResourceAvailabilityGroupQuerySelections {
  /**
   * Asks for __typename and, through an inline fragment limited to the concrete type Resource, for
   * the fields MinimumResourceFragmentSelections.__root lists; the returned typename is what the
   * fragment's type condition is matched against.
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
      selections = MinimumResourceFragmentSelections.__root
    ).build()
  )

  /**
   * Per-resource free intervals: both timestamps are non-null GraphQL Int values, so an interval
   * entry that is present carries its start and end.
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
   * Same two required timestamps as the free intervals, kept as a separate list for the
   * service_hours field.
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
   * Booked intervals add account_name and owner_name, both nullable, so an entry may come back
   * with either name missing while its timestamps stay required.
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
   * Assigned intervals use the NamedTimeInterval shape: required start and end, nullable name;
   * __blocked and both slot lists repeat this shape.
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
   * Blocked intervals have the same shape as __assigned, in a separate list for the blocked field.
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
   * Buffer intervals carry only the two required timestamps, like the other TimeInterval fields of
   * this query.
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
   * Per-resource bookable slots; name is nullable, timestamps are required.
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
   * One ResourceAvailability entry: a required resource plus seven interval lists. Each list is
   * typed like TimeInterval.type.list().notNull(), which reads as [TimeInterval]!. The list itself
   * must be present while its entries may be null, so readers of these lists have to allow null
   * elements.
   */
  private val __resources: List<CompiledSelection> = listOf(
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
   * Group-wide free intervals, separate from the per-resource ones in __resources, with the same
   * required start and end.
   */
  private val __available_time_intervals1: List<CompiledSelection> = listOf(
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
   * Group-wide bookable slots with required timestamps and a nullable name.
   */
  private val __available_time_slots1: List<CompiledSelection> = listOf(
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
   * One group: a required name, its resources, and group-wide intervals and slots. resources is
   * [ResourceAvailability!]!, so, unlike the interval lists, neither the list nor any entry may be
   * null.
   */
  private val __resourceAvailabilityGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "resources",
      type = ResourceAvailability.type.notNull().list().notNull()
    ).selections(__resources).build(),
    CompiledField.Builder(
      name = "available_time_intervals",
      type = TimeInterval.type.list().notNull()
    ).selections(__available_time_intervals1).build(),
    CompiledField.Builder(
      name = "available_time_slots",
      type = NamedTimeInterval.type.list().notNull()
    ).selections(__available_time_slots1).build()
  )

  /**
   * admin_mode is the literal false rather than a variable, so this query never asks for admin
   * mode. The other eight arguments are bound to operation variables of the same names, and the
   * operation must declare each of them under exactly that name. The result is a required list of
   * required groups.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resourceAvailabilityGroups",
      type = ResourceAvailabilityGroup.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "exclude_booking_id",
        value = CompiledVariable("exclude_booking_id")
      ).build(),
      CompiledArgument.Builder(
        name = "group_limit",
        value = CompiledVariable("group_limit")
      ).build(),
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "quantity",
        value = CompiledVariable("quantity")
      ).build(),
      CompiledArgument.Builder(
        name = "quantity_from",
        value = CompiledVariable("quantity_from")
      ).build(),
      CompiledArgument.Builder(
        name = "quantity_to",
        value = CompiledVariable("quantity_to")
      ).build()
    ))
    .selections(__resourceAvailabilityGroups)
    .build()
  )
}
