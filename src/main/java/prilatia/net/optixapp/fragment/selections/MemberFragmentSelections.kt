/*
 * Describes a member selection for Apollo as one integer member_id; notNull() wraps the Int type
 * so the field is declared non-nullable.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLInt

object MemberFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "member_id",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
