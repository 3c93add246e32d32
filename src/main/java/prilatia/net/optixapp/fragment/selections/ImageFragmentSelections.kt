/*
 * Describes, for Apollo, the fields selected for one image: only its nullable url string. Every
 * FileData nested in the other fragment selections reuses it.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

import prilatia.net.optixapp.type.GraphQLString

object ImageFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )
}
