/*
 * Describes a reduced assignment selection: the ID, the start and optional end timestamps, the
 * recurrence, and a resource trimmed to its name, image URLs and location timezone. Unlike the
 * full assignment selection, the resource here is selected field by field rather than through a
 * fragment spread. Nested lists are declared above the lists that use them so that they exist when
 * those lists are built.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Location
import prilatia.net.optixapp.type.Recurrence
import prilatia.net.optixapp.type.Resource

internal object AssignmentShortFragmentSelections {
  /**
   * Read once for each element of the images list.
   */
  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type
    ).build()
  )
  /**
   * images is a non-null list of non-null FileData, so the list and each item must be present and
   * each item yields only its nullable url; location is required but its timezone may be null.
   */
  private val __resource: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "images",
      type = FileData.type.notNull().list().notNull()
    ).selections(__images).build(),
    CompiledField.Builder(
      name = "location",
      type = Location.type.notNull()
    ).selections(__location).build()
  )
  /**
   * Holds the same two nullable fields as the recurrence selection of the full assignment.
   */
  private val __recurrence: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "days_of_week",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "time_of_day",
      type = GraphQLString.type
    ).build()
  )
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assignment_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "resource",
      type = Resource.type.notNull()
    ).selections(__resource).build(),
    CompiledField.Builder(
      name = "first_occurrence_start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "last_occurrence_end_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "recurrence",
      type = Recurrence.type.notNull()
    ).selections(__recurrence).build()
  )
}
