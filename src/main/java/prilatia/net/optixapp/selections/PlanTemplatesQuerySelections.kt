/*
 * Describes a paged list of plan templates filtered by six variables. The root field returns a
 * PlanTemplatePagination whose data list holds PlanTemplate objects, each filled from the shared
 * PlanTemplateFragmentSelections tree. Child lists are declared innermost first, __data then
 * __planTemplates then __root, because each initializer reads the one before it and object
 * properties initialize in declaration order.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.PlanTemplateFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.PlanTemplate
import prilatia.net.optixapp.type.PlanTemplatePagination

object PlanTemplatesQuerySelections {
  /**
   * __typename sits beside the inline fragment so each returned element can be matched to the
   * PlanTemplate condition.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PlanTemplate",
      possibleTypes = listOf("PlanTemplate")
    ).selections(
      selections = PlanTemplateFragmentSelections.__root
    ).build()
  )

  /**
   * The wrapping reads as [PlanTemplate!]!: the list and each element are non-null, so an empty
   * list fits but a null list or a null element does not; only data is selected from the
   * pagination object, with no total as productSales has.
   */
  private val __planTemplates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = PlanTemplate.type.notNull().list().notNull()
    ).selections(__data).build()
  )

  /**
   * All six arguments are variables with matching names, and none is a fixed literal, so access,
   * limit, location_id, the two onboarding flags and organization_id all come from the caller.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "planTemplates",
      type = PlanTemplatePagination.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "access",
        value = CompiledVariable("access")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "location_id",
        value = CompiledVariable("location_id")
      ).build(),
      CompiledArgument.Builder(
        name = "non_onboarding_enabled",
        value = CompiledVariable("non_onboarding_enabled")
      ).build(),
      CompiledArgument.Builder(
        name = "onboarding_enabled",
        value = CompiledVariable("onboarding_enabled")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__planTemplates)
    .build()
  )
}
