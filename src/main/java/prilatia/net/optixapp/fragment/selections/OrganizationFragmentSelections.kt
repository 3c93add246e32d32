package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString

object OrganizationFragmentSelections {
  /**
   * Only organization_id is guaranteed. currency and currency_symbol may both be null, so amount
   * formatting must handle a missing symbol.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "organization_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "currency_symbol",
      type = GraphQLString.type
    ).build()
  )
}
