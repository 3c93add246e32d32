/*
 * Lists the account fields that the account subtrees in this package reuse: the type name, a
 * required ID, required name and type strings, and an optional team ID.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString

internal object AccountFragmentSelections {
  /**
   * team_id carries no notNull, so unlike the other four fields it may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "account_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "team_id",
      type = GraphQLID.type
    ).build()
  )
}
