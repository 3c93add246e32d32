package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData

/**
 * Onboarding wizard page. Takes or picks the member's profile photo.
 */
class ProfileImageOnboardingFragment : OnboardingNavigationFragment() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    lateinit var onBoardingAssets: OnBoardingAssets
    lateinit var onBoardingPageData: OnBoardingPageData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        onBoardingAssets = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA)
            ?: throw IllegalArgumentException("No onboarding page data found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        TODO("scaffold")
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        TODO("scaffold")
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): ProfileImageOnboardingFragment {
            val fragment = ProfileImageOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
