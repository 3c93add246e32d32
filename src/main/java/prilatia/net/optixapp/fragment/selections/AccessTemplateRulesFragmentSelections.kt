/*
 * Gives the flat selections for access template rules, made of boolean switches and ID lists with
 * no nested objects.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID

object AccessTemplateRulesFragmentSelections {
  /**
   * Type builders read inside out: GraphQLID.type.notNull().list() is a nullable list whose items
   * may not be null, while each Boolean here is itself non-null. So location_id may be absent, but
   * when present it never contains a null ID.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "location_id",
      type = GraphQLID.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "all_resources",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "resource_id",
      type = GraphQLID.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "resource_type_id",
      type = GraphQLID.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "all_products",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product_id",
      type = GraphQLID.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "product_collection_id",
      type = GraphQLID.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "checkins",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
