/*
 * Describes the smallest operation here: a ping field with no arguments whose non-null Pong result
 * carries just a non-null status string.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Pong

object PingQuerySelections {
  private val __ping: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ping",
      type = Pong.type.notNull()
    ).selections(__ping).build()
  )
}
