/*
 * Wizard page for a text custom property. onCreate reads the assets and page data that instance
 * put into the arguments. onCreateView finds the property and adds an EditText configured from it
 * and prefilled with its first value. On save, the trimmed text goes to saveProperty, which stores
 * it and advances the container. The pending save is cleared in onDestroy.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
 * Onboarding wizard page. Edits a text custom property (the page's propertyId).
 */
class MultilineOnboardingFragment : OnboardingNavigationFragment() {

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
     * Null until onCreateView; saving with no view sends one empty string, which counts as no
     * value.
     */
    private var editText: EditText? = null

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
        // Null when the page's propertyId matches nothing; the field then has no hint and stays
        // single-line.
        property = onBoardingAssets.propertyOf(onBoardingPageData)
        view.showPropertyTitle(property)
        val input = EditText(view.context).apply {
            hint = property?.placeholder
            // Keeps the EditText's own input type when there is no property to supply one.
            inputType = property?.getTextInputType() ?: inputType
            isSingleLine = property?.getSingleLineMode() ?: true
            // Only the first stored value is shown; with none the field starts empty.
            setText(property?.values?.firstOrNull()?.value ?: "")
        }
        view.findViewById<ViewGroup>(R.id.inputContainer).addView(input)
        editText = input
        // The done button saves and moves to the next page (closeAfter false).
        view.findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener { saveInfo(false) }
        return view
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        // The text is trimmed, so "  hi " is saved as "hi". Whitespace alone becomes empty, and
        // saveProperty then filters it out as blank.
        saveProperty(userRepository, onBoardingAssets, property, listOf(editText?.text?.toString()?.trim() ?: ""), closeAfter)
            ?.let { disposable.add(it) }
    }

    override fun onDestroy() {
        // Drops a pending save so its callbacks do not run after the fragment is gone.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): MultilineOnboardingFragment {
            val fragment = MultilineOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
