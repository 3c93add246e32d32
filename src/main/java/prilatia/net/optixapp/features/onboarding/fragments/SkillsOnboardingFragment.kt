/*
 * Onboarding page that lists the member's skills as chips, lets the member edit them in the flex
 * search screen, and saves them to the extended profile. The skills list starts from saved state
 * or the user detail, is replaced when the flex search returns a chip list, and is redrawn by
 * showSkills each time. saveInfo writes the list, joined with commas, into the user detail and
 * hands the update to the container's saveThenMoveOn. It passes a callback that puts the detail
 * back into the assets. The list is also kept in onSaveInstanceState, so a recreated view keeps
 * unsaved edits.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.features.teams.ui.FlexSearchActivity
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.DoneButtonLayout
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData

/**
 * Onboarding wizard page. Edits the member's skills.
 */
class SkillsOnboardingFragment : OnboardingNavigationFragment() {

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var teamRepository: TeamRepository

    lateinit var onBoardingAssets: OnBoardingAssets
    lateinit var onBoardingPageData: OnBoardingPageData
    private val disposable = CompositeDisposable()
    /**
     * Working copy of the skills; it reaches the server only through saveInfo.
     */
    private var skills = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        onBoardingAssets = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA)
            ?: throw IllegalArgumentException("No onboarding page data found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_skills, container, false)
        // Saved state takes precedence over the user detail, so edits made before a recreation are
        // kept. With neither source the list starts empty.
        skills = savedInstanceState?.getStringArrayList(SKILLS_STATE_KEY)
            ?: ArrayList(onBoardingAssets.userDetail?.skillsAsList ?: listOf())
        view.findViewById<Button>(R.id.editSkillsButton).setOnClickListener {
            // Hands the current list to the flex search; the edited list comes back with
            // FLEX_SEARCH_RESULT in onActivityResult.
            activity?.let { OptixNavUtils.Misc.openFlexSearch(it, skills, FlexSearchActivity.FLEX_SEARCH_TYPE_USER_SKILL) }
        }
        view.findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener { saveInfo(false) }
        showSkills(view)
        return view
    }

    private fun showSkills(view: View) {
        val chips = view.findViewById<FlexboxLayout>(R.id.skillsFlexboxLayout)
        // Clearing first stops repeated calls from stacking duplicate chips.
        chips.removeAllViews()
        skills.forEach { chips.addView(ChipView(view.context, it, ChipView.ChipType.CHIP_TYPE_NORMAL)) }
        // Example: an empty list shows the empty text with no chips, while a list of two skills
        // shows two chips and hides the text.
        view.findViewById<TextView>(R.id.emptyTextView).visibility = if (skills.isEmpty()) View.VISIBLE else View.GONE
    }

    /** The container hands every result to its fragments; this page takes the flex search's chips. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FlexSearchActivity.FLEX_SEARCH_RESULT && resultCode == Activity.RESULT_OK) {
            // A result without the chip list extra keeps the current skills.
            data?.getStringArrayListExtra(FlexSearchActivity.CHIP_LIST_RESULT)?.let { skills = it }
            // Redraws only while the fragment has a view.
            view?.let { showSkills(it) }
        }
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        // When the assets hold no user detail, a new one is built for the current user id, so the
        // save still has a detail to send.
        val detail = onBoardingAssets.userDetail ?: UserDetail(APIAuthService.getUserId(container))
        // Example: the list [Java, Design] becomes "Java,Design", and an empty list becomes an
        // empty string.
        detail.setSkills(skills.joinToString(","))
        disposable.add(container.saveThenMoveOn(userRepository.updateExtendedUserProfile(detail), closeAfter) {
            // Callback handed to the container, which writes the updated detail into the assets.
            onBoardingAssets.userDetail = detail
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by onCreateView when the view is recreated.
        outState.putStringArrayList(SKILLS_STATE_KEY, skills)
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onCreateView.
         */
        private const val SKILLS_STATE_KEY = "skills_state"

        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): SkillsOnboardingFragment {
            val fragment = SkillsOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
