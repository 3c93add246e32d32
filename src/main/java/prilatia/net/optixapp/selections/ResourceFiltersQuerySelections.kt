/*
 * Describes, as Apollo compiled selections, the field tree of the resource filters query. The
 * query has one root field that takes four arguments: admin_mode is fixed to false, and
 * location_id, organization_id and resource_type_id are read from the operation's variables by
 * those exact names. Most object lists select __typename next to a fragment, so their fields come
 * from the shared fragment selection objects, and changes there flow into this query. Every filter
 * field is a non-null list of non-null items, so empty lists are valid but null entries are not.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.fragment.selections.ResourceTypeFragmentSelections
import prilatia.net.optixapp.fragment.selections.ResourceTypeGroupFragmentSelections
import prilatia.net.optixapp.fragment.selections.TimeWithinWeekDaysFragmentSelections
import prilatia.net.optixapp.type.Amenity
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ResourceFilters
import prilatia.net.optixapp.type.ResourceType
import prilatia.net.optixapp.type.ResourceTypeGroup
import prilatia.net.optixapp.type.ResourceTypeGroupWithQuantity
import prilatia.net.optixapp.type.TimeWithinWeekDay

/**
 * Child lists sit above the lists that nest them because object properties initialize in
 * declaration order, and a parent declared first would capture null.
 */
object ResourceFiltersQuerySelections {
  /**
   * Each resource type is read only through ResourceTypeFragmentSelections, and that fragment
   * applies when __typename equals ResourceType.
   */
  private val __resource_types: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ResourceType",
      possibleTypes = listOf("ResourceType")
    ).selections(ResourceTypeFragmentSelections.__root).build()
  )

  /**
   * This is the inner selection for the group object inside each resource_type_groups entry, not
   * for the list itself.
   */
  private val __resource_type_group: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ResourceTypeGroup",
      possibleTypes = listOf("ResourceTypeGroup")
    ).selections(ResourceTypeGroupFragmentSelections.__root).build()
  )

  /**
   * Each list entry pairs a group, whose fields come from a fragment, with a required integer
   * quantity read directly.
   */
  private val __resource_type_groups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resource_type_group",
      type = ResourceTypeGroup.type.notNull()
    ).selections(__resource_type_group).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * time_slots and time_within_week_days hold identical contents, and both go through
   * TimeWithinWeekDaysFragmentSelections. Each still gets its own list so one field's selection
   * can change without affecting the other.
   */
  private val __time_slots: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeWithinWeekDay",
      possibleTypes = listOf("TimeWithinWeekDay")
    ).selections(TimeWithinWeekDaysFragmentSelections.__root).build()
  )

  /**
   * This matches __time_slots field for field, and it nests under the time_within_week_days field.
   */
  private val __time_within_week_days: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeWithinWeekDay",
      possibleTypes = listOf("TimeWithinWeekDay")
    ).selections(TimeWithinWeekDaysFragmentSelections.__root).build()
  )

  /**
   * Amenities are read inline, with no fragment, and both the id and the name are required for
   * every element.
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
   * capacity, price_hour, the two duration fields and is_bookable_outside_service_hours are scalar
   * lists with no sub-selection. For example, capacity [2, 4, 8] is valid and an empty list is
   * valid, while [2, null] violates the non-null item type.
   */
  private val __resourceFilters: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resource_types",
      type = ResourceType.type.notNull().list().notNull()
    ).selections(__resource_types).build(),
    CompiledField.Builder(
      name = "resource_type_groups",
      type = ResourceTypeGroupWithQuantity.type.notNull().list().notNull()
    ).selections(__resource_type_groups).build(),
    CompiledField.Builder(
      name = "time_slots",
      type = TimeWithinWeekDay.type.notNull().list().notNull()
    ).selections(__time_slots).build(),
    CompiledField.Builder(
      name = "time_within_week_days",
      type = TimeWithinWeekDay.type.notNull().list().notNull()
    ).selections(__time_within_week_days).build(),
    CompiledField.Builder(
      name = "capacity",
      type = GraphQLInt.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "price_hour",
      type = GraphQLFloat.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "min_booking_duration_sec",
      type = GraphQLInt.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "max_booking_duration_sec",
      type = GraphQLInt.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_bookable_outside_service_hours",
      type = GraphQLBoolean.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = Amenity.type.notNull().list().notNull()
    ).selections(__amenities).build()
  )

  /**
   * resourceFilters is non-null, so the response must carry the filters object whenever the query
   * succeeds. admin_mode is a literal false in the tree, not a variable, so callers cannot switch
   * it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resourceFilters",
      type = ResourceFilters.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "location_id",
        value = CompiledVariable("location_id")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "resource_type_id",
        value = CompiledVariable("resource_type_id")
      ).build()
    )).selections(__resourceFilters).build()
  )
}
