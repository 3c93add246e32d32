/*
 * Describes the resourceTypes query: __root takes organization_id and resource_type_id, expects a
 * required pagination object and selects only its data list, whose entries are described by
 * __data. Each entry carries scalar settings, a nonspecific booking group count that takes its own
 * location_id argument, and a list of time_within_week_days whose fields come from
 * TimeWithinWeekDaysFragmentSelections.__root. Inner lists are declared above the lists that use
 * them because the object's properties initialize in order.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.TimeWithinWeekDaysFragmentSelections
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ResourceType
import prilatia.net.optixapp.type.ResourceTypePagination
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.type.TimeWithinWeekDay

object ResourceTypesQuerySelections {
  /**
   * Requests __typename with a fragment on the single possible type TimeWithinWeekDay, reusing
   * that fragment's field list.
   */
  private val __time_within_week_days: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeWithinWeekDay",
      possibleTypes = listOf("TimeWithinWeekDay")
    ).selections(
      selections = TimeWithinWeekDaysFragmentSelections.__root
    ).build()
  )

  /**
   * All fields of a resource type are required except nonspecific_booking_group_count, a nullable
   * Int and the only nested field here with an argument. Its location_id comes from an operation
   * variable, so the operation must declare location_id even though the top-level field does not
   * take it.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resource_type_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "booking_experience",
      type = BookingExperience.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "use_custom_service_hours",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "time_selection_type",
      type = TimeSelectionType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "resource_count",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "has_nonspecific_bookings",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nonspecific_booking_group_count",
      type = GraphQLInt.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "location_id",
        value = CompiledVariable("location_id")
      ).build()
    ))
    .build(),
    CompiledField.Builder(
      name = "time_within_week_days",
      type = TimeWithinWeekDay.type.notNull().list().notNull()
    ).selections(__time_within_week_days).build()
  )

  /**
   * Only data is read from the pagination object; the list and each of its entries are required.
   */
  private val __resourceTypes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = ResourceType.type.notNull().list().notNull()
    ).selections(__data).build()
  )

  /**
   * Both arguments are bound to operation variables of the same names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resourceTypes",
      type = ResourceTypePagination.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "resource_type_id",
        value = CompiledVariable("resource_type_id")
      ).build()
    ))
    .selections(__resourceTypes)
    .build()
  )
}
