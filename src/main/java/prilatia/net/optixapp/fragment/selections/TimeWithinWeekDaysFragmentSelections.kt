/*
 * Describes one weekday time window: a nullable name, a non-null day_of_week enum, and non-null
 * start and end times as strings whose format this selection does not fix.
 * ResourceTypeFragmentSelections embeds it for each weekday entry.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.WeekDay

object TimeWithinWeekDaysFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "day_of_week",
      type = WeekDay.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "start_time",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_time",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
