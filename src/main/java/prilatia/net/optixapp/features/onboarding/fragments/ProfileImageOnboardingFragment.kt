/*
 * Onboarding page that lets the member pick a profile photo from the device, uploads it as soon as
 * it is picked, and then lets the wizard move on. The factory packs the assets and page data into
 * the arguments, and onCreate reads them back after injection. onCreateView shows the current
 * large image and wires the pick and done buttons. The picked image comes back through
 * onActivityResult, which decodes it, uploads it through the user repository, and updates
 * hasPhoto, the image view and the assets. saveInfo checks hasPhoto against the required-field
 * setting before calling moveOn, and onDestroy drops any upload still running.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.widgets.DoneButtonLayout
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
    private val disposable = CompositeDisposable()
    /**
     * True when the member has a photo, either from the user detail when the view is built or
     * after a successful upload. saveInfo blocks a required photo page while it is false.
     */
    private var hasPhoto = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields; this has to run before onActivityResult uses userRepository
        // for the upload.
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        // Both arguments are put there by instance(). A fragment built without them fails here
        // with IllegalArgumentException, not later on a lateinit access.
        onBoardingAssets = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA)
            ?: throw IllegalArgumentException("No onboarding page data found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_profile_image, container, false)
        val current = onBoardingAssets.userDetail?.largeImage
        // The path counts as a photo only when it is not null, not blank and not the literal text
        // "null". A stored value of "null" therefore gives hasPhoto false and loads no image.
        hasPhoto = !current.isNullOrBlank() && current != "null"
        if (hasPhoto) view.findViewById<ImageView>(R.id.photoImageView).loadImage(current, R.drawable.sd_avatar_blue, 256, 256, true, true)
        view.findViewById<Button>(R.id.pickPhotoButton).setOnClickListener {
            // The container hands the result to its fragments.
            activity?.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO)
        }
        view.findViewById<DoneButtonLayout>(R.id.doneButton).setPrimaryButtonClickListener { saveInfo(false) }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores results for other request codes, cancelled picks, and results that carry no
        // content URI.
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || uri == null) return
        // The content resolver and the refresh indicator both come from the container, so nothing
        // happens when the fragment is detached or hosted by another activity.
        val container = activity as? OnboardingContainerActivity ?: return
        // use closes the stream after decoding. A null stream and an image that BitmapFactory
        // cannot decode both give a null bitmap, which leads to the toast below.
        val bitmap = container.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            Toast.makeText(container, R.string.report_issue_picture_attachment_failed, Toast.LENGTH_LONG).show()
            return
        }
        // Shows the indicator while the upload runs; both callbacks below turn it off again.
        container.showRefreshing(true, false)
        disposable.add(userRepository.setProfilePic(bitmap).withDefaultThreading().subscribe({
            container.showRefreshing(false, false)
            hasPhoto = true
            view?.findViewById<ImageView>(R.id.photoImageView)?.setImageBitmap(bitmap)
            // After a successful upload, the large image path is copied from the stored
            // authenticated user, or set to empty when no user is stored. This keeps the assets
            // held by this page in step with the new photo.
            onBoardingAssets.userDetail?.largeImage = APIAuthService.getAuthenticatedUser(container)?.imageLgPath ?: ""
        }, {
            container.showRefreshing(false, false)
            // On failure, hasPhoto and the shown image stay as they were, so a required photo page
            // still blocks.
            Toast.makeText(container, ErrorHandling.parseError(it).message, Toast.LENGTH_LONG).show()
        }))
    }

    /** The photo is uploaded as soon as it is picked; a required photo must be there to go on. */
    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        val container = activity as? OnboardingContainerActivity ?: return
        // Stops only when there is no photo, the page is not being closed and the image field is
        // required. With closeAfter true the check is skipped and moveOn runs even without a
        // photo.
        if (!hasPhoto && !closeAfter && ProfileOptions.isFieldRequired(container, ProfileItemType.IMAGE)) {
            Toast.makeText(container, R.string.OnboardingProfileImage_pick, Toast.LENGTH_LONG).show()
            return
        }
        moveOn(container, closeAfter)
    }

    override fun onDestroy() {
        // Disposes the pending upload, so its callbacks do not run after the fragment is
        // destroyed.
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Request code passed to the activity's startActivityForResult; onActivityResult ignores
         * every other code.
         */
        private const val REQUEST_PICK_PHOTO = 1561

        /**
         * The only place the two arguments are set, and onCreate throws when either one is
         * missing.
         */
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
