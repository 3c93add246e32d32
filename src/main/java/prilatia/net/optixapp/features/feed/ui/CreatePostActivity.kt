/*
 * Builds the screen for composing a feed post from a message, an optional photo and a set of
 * target locations, with this activity serving as the view of a presenter that holds the draft and
 * submits it. Text edits, photo choices and location picker results are pushed into the presenter,
 * which reports back through showVenueLocations, showLoading, showError, postContentEmpty and
 * onPostCreated. The presenter is attached in onResume and detached in onPause. Photo capture and
 * gallery picking go through PhotoPickerActivityDelegate, whose state is saved and restored with
 * the instance bundle and released in onDestroy.
 */
package prilatia.net.optixapp.features.feed.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import java.io.File

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.FeedItemEventTracker
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.PhotoUtil
import prilatia.net.optixapp.utilities.image.loadAvatar
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.rx.RxTextWatcher

class CreatePostActivity : GenericActivity(), CreatePostLifecycle.View {

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var feedRepository: FeedRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Lazy so it is first built after appComponent.inject has filled app and the repositories;
     * touching it earlier would read uninitialized lateinit fields.
     */
    private val presenter: CreatePostLifecycle.Presenter by lazy {
        CreatePostPresenter(app, venueRepository, feedRepository)
    }

    private var menu: Menu? = null
    /**
     * Last location label shown; the success toast in onPostCreated reuses it, so it stays empty
     * if showVenueLocations never ran.
     */
    private var locationText = ""

    // Bind view
    private lateinit var avatarImageView: ImageView
    private lateinit var editText: EditText
    private lateinit var locationTextView: TextView
    private lateinit var locationSwitcher: View
    private lateinit var photoImageView: ImageView
    private lateinit var photoCloseView: ImageView
    private lateinit var photoImageLayout: ViewGroup
    private lateinit var changePhotoLayout: ViewGroup
    private lateinit var changePhotoImageView: ImageView
    private lateinit var changePhotoTextView: TextView
    private val photoDelegate = PhotoPickerActivityDelegate()
    /**
     * Absolute path of the most recently picked photo file, set in the delegate's onSuccess
     * callback.
     */
    private var photoImageFile: String? = null
    private val feedTracker: FeedItemEventTracker by lazy { FeedItemEventTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back whatever saveState wrote in onSaveInstanceState, so a photo flow survives
        // recreation of the activity.
        photoDelegate.restoreState(savedInstanceState)
        // Must run before authManager is read below and before the lazy presenter is first
        // accessed.
        appComponent.inject(this)
        setContentView(R.layout.activity_feed_create_post)
        // Bind view
        locationTextView = findViewById(R.id.locationTextView)
        OptixViewUtils.tintTextViewDrawables(locationTextView, ContextCompat.getColor(this@CreatePostActivity, R.color.black_secondary))
        locationSwitcher = findViewById(R.id.locationSwitcher)
        // Opens the picker with the current selection and a flag that is true when the label shows
        // the community label, meaning all locations are chosen; the result returns to
        // onActivityResult under REQUEST_CODE_PICK_VENUE.
        locationSwitcher.setOnClickListener {
            FeedLocationSelectionActivity.start(this, REQUEST_CODE_PICK_VENUE,
                presenter.getSelectedLocationIds(),
                locationTextView.text.contains(getString(R.string.ActivityCreatePost_community_label)))
        }
        avatarImageView = findViewById(R.id.avatarImageView)
        val user = authManager.authUser()
        // The avatar is loaded only when a signed-in user exists.
        user?.let {
            avatarImageView.loadAvatar(
                it.imageLgPath,
                40,
                it.userId,
                it.firstname,
                it.lastname,
                "",
                true,
                true
            )
        }

        editText = findViewById(R.id.messageEditText)
        // Links in the message respond to taps only while the field has focus.
        editText.setOnFocusChangeListener { _, hasFocus ->
            editText.setLinksClickable(hasFocus)
        }
        photoImageView = findViewById(R.id.backdropImageView)
        photoCloseView = findViewById(R.id.closeButton)
        photoImageLayout = findViewById(R.id.imageCardView)
        changePhotoLayout = findViewById(R.id.changePhotoLayout)
        changePhotoImageView = findViewById(R.id.changePhotoImage)
        changePhotoTextView = findViewById(R.id.changePhotoTextView)

        // Every text change forwards the whole current message to the presenter.
        RxTextWatcher.from(editText).onTextChanged { spannable ->
                onMessageTextChanged(spannable.toString())
            }

        setupDefaultToolbar(getString(R.string.ActivityCreatePost_title))
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        // Registered here so results routed through photoDelegate.onActivityResult reach this
        // screen.
        photoDelegate.resultCallback = object : PhotoPickerActivityDelegate.ResultCallback {
            override fun onError(t: Throwable) {
                Toast.makeText(
                    this@CreatePostActivity,
                    "Failed to retrieve photo",
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onSuccess(file: File) {
                photoImageFile = file.absolutePath
                val uri = Uri.fromFile(file)
                showAttachedPicture(uri)
                AmplitudeAnalytics.trackEvent(
                    this@CreatePostActivity,
                    LogEvents.COMMUNITY_FEED_NEW_POST_ADDED_IMAGE
                )
            }
        }

        changePhotoLayout.setOnClickListener { showImageCaptureDialog() }

        // Removing the photo hides the card as INVISIBLE, which showImageCaptureDialog treats as
        // no photo, clears the presenter's photo with null, and resets the button tint and label
        // to the add-image state.
        photoCloseView.setOnClickListener {
            photoImageView.setImageResource(0)
            photoImageLayout.visibility = View.INVISIBLE
            presenter.setPhoto(null)
            changePhotoImageView.setColorFilter(
                ContextCompat.getColor(this@CreatePostActivity, R.color.black_secondary),
                PorterDuff.Mode.SRC_IN
            )
            changePhotoTextView.text = getText(R.string.Feed_CreatePost_add_image_button)
            AmplitudeAnalytics.trackEvent(
                this@CreatePostActivity,
                LogEvents.COMMUNITY_FEED_NEW_POST_REMOVE_IMAGE
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_post_feed, menu)
        // The post item is enabled on every menu creation; an empty draft is reported back by the
        // presenter through postContentEmpty.
        menu.findItem(R.id.menu_item_feed_post).isEnabled = true
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_item_feed_post -> {
                // The presenter decides the outcome, answering through postContentEmpty, showError
                // or onPostCreated.
                presenter.submit()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewDetached()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoDelegate.saveState(outState)
    }

    override fun onDestroy() {
        photoDelegate.release()
        super.onDestroy()
    }

    /**
     * A successful venue result is handled and returns early without calling super. Any other
     * RESULT_OK goes to the photo delegate and then to super. A cancelled result for any request
     * code, for example code 1 with RESULT_CANCELED, reaches only super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQUEST_CODE_PICK_VENUE && resultCode == RESULT_OK -> {
                val selectedLocationIds = FeedLocationSelectionActivity.getSelectedLocationIds(data)
                presenter.setSelectedLocationIds(selectedLocationIds)
                return
            }
            resultCode == RESULT_OK -> photoDelegate.onActivityResult(
                this@CreatePostActivity,
                requestCode,
                resultCode,
                data
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showImageCaptureDialog() {
        // Without permission no dialog is shown; a grant reported under request code 123 in
        // onRequestPermissionsResult calls this method again.
        if (!AppUtil.checkPermission(this)) {
            return
        }
        // The title depends on whether a photo is currently shown, choosing between change and
        // attach.
        val alertDialog = if (photoImageLayout.visibility == View.VISIBLE) {
            getString(R.string.report_issue_change_picture_dialog_title)
        } else {
            getString(R.string.report_issue_attach_picture_dialog_title)
        }

        Dialogs.with(this)
            .items(
                alertDialog,
                arrayOf(getString(R.string.report_issue_capture_photo),
                    getString(R.string.report_issue_pick_from_gallery))
            ) { _, which ->
                when (which) {
                    // Indices follow the item array order: 0 is capture, 1 is gallery.
                    0 -> photoDelegate.openCamera(this@CreatePostActivity)
                    1 -> photoDelegate.openGallery(this@CreatePostActivity)
                }
            }.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            123 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showImageCaptureDialog()
                }
            }
        }
    }

    override fun showVenueLocations(selection: CreatePostLifecycle.LocationSelection) {
        val locations = selection.list
        // A null list hides the location switcher entirely.
        if (locations == null) {
            locationSwitcher.visibility = View.GONE
            return
        }
        locationSwitcher.visibility = View.VISIBLE
        // All locations selected gives the community label, one location gives its name, and
        // several are joined with the default ", " separator, so locations A and B give "A, B".
        val locationLabel = if (selection.allLocationSelected) {
            getString(R.string.ActivityCreatePost_community_label)
        } else if (locations.size == 1) {
            locations[0].name
        } else {
            locations.joinToString { it.name }
        }
        locationText = locationLabel
        locationTextView.text = getString(
            R.string.ActivityCreatePost_location_label,
            locationText
        )
    }

    /**
     * true shows the loading screen; false hides it and passes animateToEnd through.
     */
    override fun showLoading(refreshing: Boolean, animateToEnd: Boolean) {
        if (refreshing) {
            showLoadingScreen()
        } else {
            hideLoadingScreen(animateToEnd)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // The error goes through ErrorInfoDialogUtil with a single Ok action and null for the
        // remaining two arguments.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    override fun postContentEmpty() {
        Toast.makeText(this, "Your post is empty.", Toast.LENGTH_SHORT).show()
        // The hint turns red to mark the empty message field.
        editText.setHintTextColor(ContextCompat.getColor(this@CreatePostActivity, R.color.alert_red))
    }

    override fun onPostCreated() {
        feedTracker.onFeedItemPostCreated()
        Toast.makeText(
            this,
            getString(R.string.ActivityCreatePost_feed_created, locationText),
            Toast.LENGTH_LONG
        ).show()
        // The screen closes once the post is created.
        finish()
    }

    private fun onMessageTextChanged(message: String) {
        presenter.setMessage(message)
    }

    /**
     * Shows the picked image and hands the presenter an encoded copy rather than the file.
     */
    fun showAttachedPicture(uri: Uri) {
        photoImageLayout.visibility = View.VISIBLE
        // Display size comes from the image view's layout params.
        photoImageView.loadImage(
            uri.toString(),
            photoImageView.layoutParams.width,
            photoImageView.layoutParams.height,
            false,
            false
        )
        // A separate bitmap, downsampled to the profile image pixel dimensions, is decoded for
        // upload.
        val bitmap = PhotoUtil.decodeSampledBitmapFromUri(
            this,
            uri,
            resources.getDimensionPixelSize(R.dimen.profile_image_px_width),
            resources.getDimensionPixelSize(R.dimen.profile_image_px_height)
        )
        // The presenter receives the photo as a Base64 string from this bitmap.
        val base64String = PhotoUtil.bitmapToBase64(bitmap)
        presenter.setPhoto(base64String)
        // Tint and label switch to the change-image state, the reverse of the close-button
        // handler.
        changePhotoImageView.setColorFilter(
            ContextCompat.getColor(this@CreatePostActivity, R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN
        )
        changePhotoTextView.text = getText(R.string.Feed_CreatePost_change_image_button)
    }

    companion object {
        /**
         * onActivityResult checks this code first, so no other request may reuse it.
         */
        private const val REQUEST_CODE_PICK_VENUE = 1
    }
}
