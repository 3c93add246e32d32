/*
 * Lists the selections for an access template: an ID, a name and a type as required scalars, plus
 * required rules whose fields come from AccessTemplateRulesFragmentSelections through an inline
 * fragment guarded by __typename.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.AccessTemplateRules
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString

object AccessTemplateFragmentSelections {
  /**
   * possibleTypes holds only AccessTemplateRules, so the fragment applies just when the object's
   * __typename is that type; the list is declared before __root, which reads it during
   * initialization.
   */
  private val __rules: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccessTemplateRules",
      possibleTypes = listOf("AccessTemplateRules")
    ).selections(
      selections = AccessTemplateRulesFragmentSelections.__root
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "access_template_id",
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
      name = "rules",
      type = AccessTemplateRules.type.notNull()
    ).selections(__rules).build()
  )
}
