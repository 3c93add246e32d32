/*
 * Describes, as Apollo compiled selections, the field tree requested for a plan template. It holds
 * scalar and enum fields at the top and three nested object fields: accesses, locations and image.
 * Their sub-selections come from the private lists here and, through them, from the Access,
 * Location and Image fragment selections. Apollo walks __root to read and write response data
 * against these type descriptions, so each field's name and nullability must match the fragment it
 * mirrors. The private lists are built first because __root refers to them while the object
 * initializes.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.Access
import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Location
import prilatia.net.optixapp.type.PlanBillingStart
import prilatia.net.optixapp.type.PlanEndDate
import prilatia.net.optixapp.type.PlanFrequency
import prilatia.net.optixapp.type.PlanInitialInvoice

public object PlanTemplateFragmentSelections {
  /**
   * Sub-selection for each element of accesses. __typename is fetched beside the fragment so the
   * concrete type can be checked against possibleTypes, and only when it is Access are the fields
   * of AccessFragmentSelections.__root applied.
   */
  private val __accesses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Access",
      possibleTypes = listOf("Access")
    ).selections(
      selections = AccessFragmentSelections.__root
    ).build()
  )

  /**
   * Same shape as __accesses, applied to each locations element and delegating to
   * LocationFragmentSelections.__root under the Location type condition.
   */
  private val __locations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Location",
      possibleTypes = listOf("Location")
    ).selections(
      selections = LocationFragmentSelections.__root
    ).build()
  )

  /**
   * Selection for the image object. Because image is declared as nullable FileData, a null image
   * reads none of this, while a present one carries __typename plus the ImageFragmentSelections
   * fields.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FileData",
      possibleTypes = listOf("FileData")
    ).selections(
      selections = ImageFragmentSelections.__root
    ).build()
  )

  /**
   * Must stay below the three private lists, because Kotlin runs property initializers top to
   * bottom and an earlier reference would capture null. Wrapper chains read inside out:
   * Access.type.notNull().list().notNull() is [Access!]!, so neither the list nor its items may be
   * null. Only terms, free_trial_days, default_end_date_days, image and appearance are nullable
   * here, and unlike the other roots this level selects no __typename.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "plan_template_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "terms",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "price_frequency",
      type = PlanFrequency.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deposit",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "set_up_fee",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "free_trial_days",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "start_billing_on",
      type = PlanBillingStart.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "initial_invoice_due",
      type = PlanInitialInvoice.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "default_end_date",
      type = PlanEndDate.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "default_end_date_days",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "onboarding_enabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "non_onboarding_enabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accesses",
      type =
          Access.type.notNull().list().notNull()
    ).selections(
      selections = __accesses
    ).build(),
    CompiledField.Builder(
      name = "locations",
      type = Location.type.notNull().list().notNull()
    ).selections(
      selections = __locations
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = FileData.type
    ).selections(
      selections = __image
    ).build(),
    CompiledField.Builder(
      name = "appearance",
      type = GraphQLString.type
    ).build()
  )
}
