/*
 * Carries one plan template as read through Apollo GraphQL: price, billing and end-date settings,
 * onboarding flags, and nested accesses, locations and image, each wrapped with its __typename
 * around a shared fragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.PlanBillingStart
import prilatia.net.optixapp.type.PlanEndDate
import prilatia.net.optixapp.type.PlanFrequency
import prilatia.net.optixapp.type.PlanInitialInvoice

/**
 * Only the nullable fields, such as terms and free_trial_days, can be missing; the lists may be
 * empty but never null.
 */
data class PlanTemplateFragment(
  val plan_template_id: String,
  val name: String,
  val description: String,
  val terms: String?,
  val price: Double,
  val price_frequency: PlanFrequency,
  val deposit: Double,
  val set_up_fee: Double,
  val free_trial_days: Int?,
  val start_billing_on: PlanBillingStart,
  val initial_invoice_due: PlanInitialInvoice,
  val default_end_date: PlanEndDate,
  val default_end_date_days: Int?,
  val onboarding_enabled: Boolean,
  val non_onboarding_enabled: Boolean,
  val accesses: List<Access>,
  val locations: List<Location>,
  val image: Image?,
  val appearance: String?
) : Fragment.Data {
  data class Access(
    val __typename: String,
    val accessFragment: AccessFragment
  )

  data class Location(
    val __typename: String,
    val locationFragment: LocationFragment
  )

  /**
   * Wraps the template image when present, since the image field itself is nullable.
   */
  data class Image(
    val __typename: String,
    val imageFragment: ImageFragment
  )
}
