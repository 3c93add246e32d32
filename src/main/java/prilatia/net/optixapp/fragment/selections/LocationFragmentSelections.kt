/*
 * Selects only the non-null location_id, so data read through this fragment holds just that
 * identifier.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.GraphQLID

object LocationFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "location_id",
      type = GraphQLID.type.notNull()
    ).build()
  )
}
