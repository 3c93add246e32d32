package prilatia.net.optixapp.features.onboarding.adapter

/**
 * A row of an onboarding option list: its title and whether it is done.
 */
class OnBoardingOptionItem(val title: String, var done: Boolean = false)
