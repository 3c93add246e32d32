/*
 * Describes a recurrence rule in two forms: the rule text in the non-null rrule string, and a
 * nullable parts object with the rule's components (frequency, interval, count, until and the by*
 * lists), plus an optional description. __parts is declared before __root, which reads it while
 * the object initialises.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.RecurrenceFrequency
import prilatia.net.optixapp.type.RecurrenceParts

object RecurrenceFragmentSelections {
  /**
   * Only freq is non-null. Each by* field is a nullable list of non-null items: byday holds
   * strings and the others hold integers. until is selected as an integer, not as a date string.
   */
  private val __parts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "freq",
      type = RecurrenceFrequency.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "interval",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "count",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "until",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bymonth",
      type = GraphQLInt.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "byweekno",
      type = GraphQLInt.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "byyearday",
      type = GraphQLInt.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "bymonthday",
      type = GraphQLInt.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "byday",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "bysetpos",
      type = GraphQLInt.type.notNull().list()
    ).build()
  )

  /**
   * description is a separate nullable string, so it can be absent even when rrule is set.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rrule",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "parts",
      type = RecurrenceParts.type
    ).selections(__parts).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build()
  )
}
