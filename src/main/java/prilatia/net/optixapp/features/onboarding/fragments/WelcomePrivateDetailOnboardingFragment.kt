/*
 * Onboarding page that only introduces the private profile section and has nothing to save.
 * onCreate injects the repositories and reads the assets and page data that instance packs into
 * the arguments, throwing if either is missing. The done button goes straight to the container's
 * next page without calling saveInfo. saveInfo itself only finishes the activity when asked to
 * close.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.widgets.DoneButtonLayout
import javax.inject.Inject

/**
 * Onboarding wizard page that opens the private profile section; it only explains the section.
 */
class WelcomePrivateDetailOnboardingFragment : OnboardingNavigationFragment() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    lateinit var onBoardingAssets: OnBoardingAssets
    lateinit var onBoardingPageData: OnBoardingPageData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        // Throws IllegalArgumentException when the fragment was built without instance(), which is
        // where both arguments are set.
        onBoardingAssets = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA)
            ?: throw IllegalArgumentException("No onboarding page data found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_welcome_private_detail, container, false)
        view.findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener {
            (activity as? OnboardingContainerActivity)?.nextFragment()
        }
        return view
    }

    override fun saveInfo(closeAfter: Boolean) {
        // The base call runs in every case, before the close check.
        super.saveInfo(closeAfter)
        // Nothing to save on this page.
        if (closeAfter) activity?.finish()
    }

    companion object {
        /**
         * Packs the assets and page data under the container's keys, which are the same keys
         * onCreate reads.
         */
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): WelcomePrivateDetailOnboardingFragment {
            val fragment = WelcomePrivateDetailOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
