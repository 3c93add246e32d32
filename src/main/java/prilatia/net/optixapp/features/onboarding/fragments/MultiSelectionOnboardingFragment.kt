/*
 * Wizard page for a multiple-choice custom property. onCreate reads the assets and page data from
 * the arguments set by instance. onCreateView finds the property and builds one checkbox per
 * option, ticking the ones already selected. On save, the labels of the ticked boxes go to
 * saveProperty, which stores them and moves the container on. A pending save is kept in a
 * CompositeDisposable that onDestroy clears.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Onboarding wizard page. Picks the options of a multiple choice custom property (the page's propertyId).
 */
class MultiSelectionOnboardingFragment : OnboardingNavigationFragment() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    /**
     * Set in onCreate from the arguments; reading it before then throws.
     */
    lateinit var onBoardingAssets: OnBoardingAssets
    lateinit var onBoardingPageData: OnBoardingPageData
    private val disposable = CompositeDisposable()
    private var property: Property? = null
    /**
     * Holds the boxes of the current view in option order; saveInfo reads their checked state.
     */
    private val checkBoxes = ArrayList<CheckBox>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        // A fragment created without instance has no assets and fails here at once.
        onBoardingAssets = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA)
            ?: throw IllegalArgumentException("No onboarding page data found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_property, container, false)
        // Null when the page's propertyId matches no property on the page's side; then there are
        // no boxes and the titles are blank.
        property = onBoardingAssets.propertyOf(onBoardingPageData)
        view.showPropertyTitle(property)
        // No property or no selection gives an empty list, so every box starts unchecked.
        val selected = property?.getSelectedValueIndexes() ?: arrayListOf()
        val list = LinearLayout(view.context).apply { orientation = LinearLayout.VERTICAL }
        // onCreateView runs again after the view is rebuilt; without clearing, boxes from the old
        // view would still be read on save.
        checkBoxes.clear()
        property?.getOptionList()?.forEachIndexed { index, option ->
            val box = CheckBox(view.context).apply {
                text = option
                // Matches on position: for options [A, B, C] with selected indexes [0, 2], A and C
                // start checked.
                isChecked = index in selected
            }
            checkBoxes.add(box)
            list.addView(box)
        }
        view.findViewById<ViewGroup>(R.id.inputContainer).addView(list)
        // The done button saves and moves to the next page (closeAfter false), rather than leaving
        // the wizard.
        view.findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener { saveInfo(false) }
        return view
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        // Sends the labels of the ticked boxes in option order. With none ticked the list is
        // empty, and saveProperty blocks a required property. A null result means nothing was
        // subscribed.
        saveProperty(userRepository, onBoardingAssets, property, checkBoxes.filter { it.isChecked }.map { it.text.toString() }, closeAfter)
            ?.let { disposable.add(it) }
    }

    override fun onDestroy() {
        // Drops a pending save so its callbacks do not run after the fragment is gone.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): MultiSelectionOnboardingFragment {
            val fragment = MultiSelectionOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
