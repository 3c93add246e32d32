/*
 * Onboarding page that shows one radio button per option of a custom property and saves the
 * checked option's text as the property's value. onCreate injects the repositories and reads the
 * assets and page data. onCreateView looks up the property through the assets, builds the radio
 * group and keeps it in radioGroup. saveInfo reads the checked button back from that group and
 * passes a list of zero or one values to saveProperty. Any subscription that call returns is added
 * to the disposable that onDestroy clears.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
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
 * Onboarding wizard page. Picks the one option of a select custom property (the page's propertyId).
 */
class SingleSelectionOnboardingFragment : OnboardingNavigationFragment() {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    lateinit var onBoardingAssets: OnBoardingAssets
    lateinit var onBoardingPageData: OnBoardingPageData
    private val disposable = CompositeDisposable()
    /**
     * Null when the assets hold no property for this page; then the group has no buttons and the
     * title is shown for null.
     */
    private var property: Property? = null
    private var radioGroup: RadioGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        onBoardingAssets = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA)
            ?: throw IllegalArgumentException("No onboarding page data found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_property, container, false)
        property = onBoardingAssets.propertyOf(onBoardingPageData)
        view.showPropertyTitle(property)
        // Without a property this is -1, which matches no index, so no button starts checked.
        val selected = property?.getSelectedValueIndex() ?: -1
        val group = RadioGroup(view.context)
        property?.getOptionList()?.forEachIndexed { index, option ->
            group.addView(RadioButton(view.context).apply {
                // Generated ids keep each button distinct, so the RadioGroup can track the checked
                // one and saveInfo can find it by checkedRadioButtonId.
                id = View.generateViewId()
                text = option
                // Example: with options A, B and C and a selected index of 1, B starts checked.
                isChecked = index == selected
            })
        }
        view.findViewById<ViewGroup>(R.id.inputContainer).addView(group)
        radioGroup = group
        view.findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener { saveInfo(false) }
        return view
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        // With nothing checked the id is View.NO_ID, and findViewById returns null for it, so an
        // empty list is passed on.
        val checked = radioGroup?.findViewById<RadioButton>(radioGroup?.checkedRadioButtonId ?: View.NO_ID)
        // saveProperty may return null, in which case nothing is added to the disposable.
        saveProperty(userRepository, onBoardingAssets, property, listOfNotNull(checked?.text?.toString()), closeAfter)
            ?.let { disposable.add(it) }
    }

    override fun onDestroy() {
        // Disposes any save still running before the fragment goes away.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): SingleSelectionOnboardingFragment {
            val fragment = SingleSelectionOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
