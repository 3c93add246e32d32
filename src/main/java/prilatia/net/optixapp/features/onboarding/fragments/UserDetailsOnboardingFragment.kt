/*
 * Onboarding page that edits either the member's home location or a set of text profile fields,
 * chosen by the page type. For the home location page, onCreateView builds a radio group of venue
 * locations. For the public and private detail pages, it builds a recycler list of the fields that
 * ProfileOptions shows for that visibility, each passed through withValue. saveInfo reads back
 * whichever input the page built. The checked location goes to updateHomeLocation; the text fields
 * are checked for required values, copied into the user detail and sent with
 * updateExtendedUserProfile. Both paths end in the container's saveThenMoveOn, whose callback puts
 * the detail into the assets.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.adapter.OnboardingUserDetailOptionsAdapter
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Onboarding wizard page. Edits the profile fields of a user details page (public details, private details or home location, by page type).
 */
class UserDetailsOnboardingFragment : OnboardingNavigationFragment(), OnboardingUserDetailOptionsAdapter.ProfileOptionEvents {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    lateinit var onBoardingAssets: OnBoardingAssets
    lateinit var onBoardingPageData: OnBoardingPageData
    private val disposable = CompositeDisposable()
    /**
     * Field items in display order; saveInfo matches adapter positions to these indexes to know
     * which field a row holds.
     */
    private val items = ArrayList<PropertyItem>()
    private var recyclerView: RecyclerView? = null
    /**
     * Set only on the home location page; recyclerView is set only on the other pages.
     */
    private var locationGroup: RadioGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        onBoardingAssets = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA)
            ?: throw IllegalArgumentException("No onboarding page data found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_user_details, container, false)
        val detail = onBoardingAssets.userDetail
        // Any page type other than home location and private details gets the public title.
        view.findViewById<TextView>(R.id.titleTextView).setText(when (onBoardingPageData.pageType) {
            OnBoardingPageData.PAGE_HOME_LOCATION -> R.string.OnboardingUserDetails_home_location_title
            OnBoardingPageData.PAGE_PRIVATE_USER_DETAILS -> R.string.OnboardingUserDetails_private_title
            else -> R.string.OnboardingUserDetails_public_title
        })
        if (onBoardingPageData.pageType == OnBoardingPageData.PAGE_HOME_LOCATION) {
            val group = RadioGroup(view.context)
            VenueLocation.getVenueLocations().forEach { location ->
                group.addView(RadioButton(view.context).apply {
                    // Each button's id is the location id, so checkedRadioButtonId in saveInfo is
                    // the location id itself.
                    id = location.locationId
                    text = location.name
                    // Compares as text. Example: a homeLocationId of "7" checks the location whose
                    // id is 7, and a null detail checks none.
                    isChecked = location.locationId.toString() == detail?.homeLocationId
                })
            }
            view.findViewById<ViewGroup>(R.id.inputContainer).addView(group)
            locationGroup = group
        } else {
            // Photo, skills and home location have pages of their own.
            items.clear()
            ProfileItemType.values().filter {
                // Keeps only the fields that displayField accepts for this page's isPublic flag
                // and the member status.
                it != ProfileItemType.IMAGE && it != ProfileItemType.SKILLS && it != ProfileItemType.HOME_LOCATION &&
                    ProfileOptions.displayField(context, it, onBoardingPageData.isPublic, true, onBoardingAssets.memberStatus)
            }.forEach { items.add(withValue(ProfileOptions.getUserPropertyItem(view.context, detail, it, true), it)) }
            recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                setItemViewCacheSize(items.size)
                adapter = OnboardingUserDetailOptionsAdapter(this@UserDetailsOnboardingFragment, items)
            }
        }
        view.findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener { saveInfo(false) }
        return view
    }

    /** The item with the field's current value as its one selected option, so the form shows it. */
    private fun withValue(item: PropertyItem, type: ProfileItemType): PropertyItem {
        // Items that use a placeholder are returned unchanged.
        if (item.usingPlaceHolder) return item
        // Copies every field except the placeholder, which comes from the type. It builds one
        // option from the type id and the item's subtitle and marks it selected through the index
        // list [0].
        return PropertyItem(item.id, item.title, type.placeholder, item.iconRes, item.isEditable, item.isRequired, false, item.highlight,
            item.inputType, arrayListOf(PropertyOption(0, type.id, item.subtitle, 0)), arrayListOf(0), item.order)
    }

    override fun onOptionItemClicked(selectedItem: PropertyItem, textInput: TextInputEditText) {
        // No built-in field of these pages is picked from a list.
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        val detail = onBoardingAssets.userDetail ?: UserDetail(APIAuthService.getUserId(container))
        val save: Flowable<Boolean> = if (onBoardingPageData.pageType == OnBoardingPageData.PAGE_HOME_LOCATION) {
            // With no checked button the id is View.NO_ID, and the page stops with a toast before
            // anything is saved.
            val locationId = locationGroup?.checkedRadioButtonId ?: View.NO_ID
            if (locationId == View.NO_ID) {
                Toast.makeText(container, R.string.OnboardingUserDetails_home_location_missing, Toast.LENGTH_LONG).show()
                return
            }
            // Stored as text, the same form the radio buttons compare against when the page is
            // shown again.
            detail.homeLocationId = locationId.toString()
            // toFlowable makes this branch give the Flowable<Boolean> declared for save, the same
            // type the other branch returns.
            userRepository.updateHomeLocation(onBoardingAssets.memberId, locationId).toFlowable()
        } else {
            var missing = false
            items.forEachIndexed { index, item ->
                val holder = recyclerView?.findViewHolderForAdapterPosition(index) ?: return@forEachIndexed
                val layout = holder.itemView.findViewById<TextInputLayout>(R.id.textFieldLayout)
                val text = holder.itemView.findViewById<TextInputEditText>(R.id.textField).text?.toString()?.trim() ?: ""
                // Sets or clears the error on every row visited, so a second try removes the
                // errors of fields that are now filled.
                layout.error = if (text.isEmpty() && item.isRequired) getString(R.string.profileUser_field_required) else null
                // Every row is still visited after the first miss, so all empty required fields
                // are marked at once.
                missing = missing || layout.error != null
                // Only these six types are copied into the detail; any other type is checked for
                // emptiness but not stored.
                when (ProfileItemType.fromInt(item.id)) {
                    ProfileItemType.CITY -> detail.city = text
                    ProfileItemType.COMPANY -> detail.company = text
                    ProfileItemType.TITLE -> detail.title = text
                    ProfileItemType.BIO -> detail.bio = text
                    ProfileItemType.LINKEDIN -> detail.linkedin = text
                    ProfileItemType.PHONE -> detail.phone = text
                    else -> {}
                }
            }
            // Values already copied into the detail stay there even though nothing is sent.
            if (missing) return
            userRepository.updateExtendedUserProfile(detail)
        }
        disposable.add(container.saveThenMoveOn(save, closeAfter) {
            // Callback handed to the container that writes the updated detail into the assets.
            onBoardingAssets.userDetail = detail
        })
    }

    override fun onDestroy() {
        // Disposes any save still running before the fragment goes away.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): UserDetailsOnboardingFragment {
            val fragment = UserDetailsOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
