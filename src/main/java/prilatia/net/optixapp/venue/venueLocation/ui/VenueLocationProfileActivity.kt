/*
 * Shows one venue location's profile screen: the info, photos, map, amenities and opening hours,
 * plus a host contact card and action icons. onCreate injects dependencies, builds the view model
 * with the launching intent, attaches itself as the view, inflates the layout and only then asks
 * for the venue location. The view model answers through the View callbacks: buildInitialLayout
 * for the venue data, buildHostDetailLayout for the host, which may be null, and showRefreshing
 * and showError for state. The nested ImageAdapter pages the gallery and opens the fullscreen
 * viewer on tap.
 */
package prilatia.net.optixapp.venue.venueLocation.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.shared.FullscreenImageActivity
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.dataModels.AmenityResponse
import prilatia.net.optixapp.dataModels.OperationHour
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.extensions.setAllGesturesEnabled
import prilatia.net.optixapp.utilities.image.InitialAvatarImage
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.isNotNull
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.venue.AllAmenitiesFragment
import prilatia.net.optixapp.venue.venueLocation.data.Gallery
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Implements the View side of VenueLocationProfileLifecycle, so every build method here runs on
 * data pushed by the view model rather than fetched by the activity itself.
 */
class VenueLocationProfileActivity : GenericActivity(), VenueLocationProfileLifecycle.View {
    /**
     * Injected fields are filled only by the inject call in onCreate; reading any of them before
     * that throws because they are lateinit.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var authManager: AuthManager

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    /**
     * Created in onCreate and detached in onDestroy, so it is tied to this activity instance.
     */
    private lateinit var viewModel: VenueLocationProfileLifecycle.ViewModel
    /**
     * Assigned in onCreate before the load request, because setLocationMap reads it when the venue
     * data arrives.
     */
    private lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        // Must run before the view model is built on the next line, which passes app and both
        // repositories into it.
        PrilatiaApplication.appComponent(this).inject(this)
        // The view model gets the launching intent and is attached as soon as it exists, so
        // callbacks have a view to reach.
        viewModel = VenueLocationProfileViewModel(app, intent, venueRepository, userRepository).apply {
            onViewAttached(this@VenueLocationProfileActivity)
        }
        // The layout must be inflated before any findViewById below, including the map view
        // lookup.
        setContentView(R.layout.activity_venue_location_profile)
        setupDefaultToolbar("")
        mapView = findViewById(R.id.mapView)
        // Moves the Mapbox scale bar to the bottom, lifted by a margin read from a dimension
        // resource.
        mapView.scalebar.position = Gravity.BOTTOM
        mapView.scalebar.marginBottom =
            this.resources.getDimension(R.dimen.mapbox_scalebar_margin_bottom_location_profile)
        // The load request is issued last, once the layout and mapView exist, because its results
        // are drawn by callbacks that look up views.
        viewModel.getVenueLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view model after the base teardown so it no longer calls back into a
        // destroyed activity.
        viewModel.onViewDetached()
    }

    /**
     * Fills the sections that need only the venue location; the host-dependent parts wait for
     * buildHostDetailLayout.
     */
    override fun buildInitialLayout(venueLocation: VenueLocation) {
        // Info
        findViewById<TextView>(R.id.nameTextView).text = venueLocation.name
        val aboutTextView = findViewById<TextView>(R.id.aboutTextView)
        // A null or empty description hides both the text and its label; the text is still
        // assigned below, which has no visible effect once hidden.
        venueLocation.description.let {
            if (it == null || it.isEmpty()) {
                aboutTextView.visibility = View.GONE
                findViewById<View>(R.id.aboutLabel).visibility = View.GONE
            }
        }
        aboutTextView.text = venueLocation.description
        // Images
        setImages(venueLocation.gallery)
        // Location
        setLocationMap(venueLocation)
        setAmenities(venueLocation.amenities)
        // Each operation-hour entry fills its own weekday row; weekdays with no entry keep
        // whatever the layout shows by default.
        venueLocation.operationHours.values.forEach {
            setOpenHours(it)
        }
    }

    /**
     * hostDetail can be null here; both helpers check for that themselves before using it.
     */
    override fun buildHostDetailLayout(venueLocation: VenueLocation, hostDetail: UserDetail?) {
        setIconActions(venueLocation, hostDetail)
        // Reservation contact
        setVenueHost(venueLocation, hostDetail)
    }

    /**
     * Each icon is shown only when its data supports the action, and its click listener is
     * attached only in that branch, so hidden icons have no handler.
     */
    private fun setIconActions(venueLocation: VenueLocation, hostDetail: UserDetail?) {
        // Icons
        val webLinkBtn = findViewById<ImageView>(R.id.webLinkBtn)
        val messageBtn = findViewById<ImageView>(R.id.messageBtn)
        val callBtn = findViewById<ImageView>(R.id.callBtn)
        val emailBtn = findViewById<ImageView>(R.id.emailBtn)
        // Weblink
        if (venueLocation.website != null && venueLocation.website.isHttpUrl()) {
            webLinkBtn.setOnClickListener {
                AmplitudeAnalytics.trackEvent(
                    this,
                    LogEvents.VENUE_LOCATION_PROFILE_SCREEN_WEBSITE_PRESSED
                )
                OptixNavUtils.openChromeTab(this, venueLocation.website)
            }
            webLinkBtn.visibility = View.VISIBLE
        } else {
            webLinkBtn.visibility = View.GONE
        }
        // Message Host
        if (hasFeature("feature.enable_contact_admin") &&
            (hostDetail?.userId ?: 0) > 0
        ) {
            messageBtn.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.VENUE_LOCATION_PROFILE_SCREEN_MESSAGE_PRESSED)
                OptixNavUtils.Connect.openChat(
                    this,
                    hostDetail?.userId ?: 0,
                    // Get host name
                    hostDetail?.getFullName(),
                    // Get host avatar url
                    hostDetail?.roundImage,
                    true
                )
            }
            messageBtn.visibility = View.VISIBLE
        } else {
            messageBtn.visibility = View.GONE
        }
        // Call
        if (venueLocation.phoneNumber.isNotNull()) {
            callBtn.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.VENUE_LOCATION_PROFILE_SCREEN_PHONE_PRESSED)
                OptixNavUtils.openPhoneIntent(
                    this@VenueLocationProfileActivity,
                    venueLocation.phoneNumber
                )
            }
            callBtn.visibility = View.VISIBLE
        } else {
            callBtn.visibility = View.GONE
        }
        // Email
        if (venueLocation.email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(venueLocation.email).matches()) {
            emailBtn.visibility = View.GONE
        } else {
            emailBtn.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.VENUE_LOCATION_PROFILE_SCREEN_EMAIL_PRESSED)
                // A signed-in user with userId greater than 0 and memberId below 0 gets a
                // prefilled subject "Request Access - name(email)"; any other signed-in user, or
                // no user at all, gets an email with no subject. For example, userId 12 and
                // memberId -1 gives the prefilled subject.
                authManager.authUser()?.let {
                    // Open email app
                    if (it.userId > 0 && it.memberId < 0) {
                        OptixNavUtils.openEmailIntent(
                            this,
                            venueLocation.email,
                            String.format(
                                "Request Access - %s(%s)",
                                it.getFullName(),
                                it.email
                            )
                        )
                    } else {
                        OptixNavUtils.openEmailIntent(this, venueLocation.email, null)
                    }
                } ?: OptixNavUtils.openEmailIntent(this, venueLocation.email, null)
            }
            emailBtn.visibility = View.VISIBLE
        }
    }

    // Images
    private fun setImages(gallery: List<Gallery>) {
        // An empty gallery hides the whole hero container and returns before any adapter is set;
        // one image keeps the pager but hides the dots; two or more show one dot per page.
        val viewPager = findViewById<ViewPager>(R.id.locationImages)
        val tabDots = findViewById<TabLayout>(R.id.tabDots)
        val imageContainer = findViewById<View>(R.id.heroImageContainer)
        if (gallery.isEmpty()) {
            imageContainer.visibility = View.GONE
            return
        } else if (gallery.size == 1) {
            tabDots.visibility = View.GONE
        }
        viewPager.adapter = ImageAdapter(this, gallery)
        // Passing true keeps the dots in step if the adapter's data changes.
        tabDots.setupWithViewPager(viewPager, true)
    }

    // Location
    private fun setLocationMap(venueLocation: VenueLocation) {
        // Null or blank directions hide the instruction text; otherwise it shows them as given.
        findViewById<TextView>(R.id.mapInstructionsTextView).run {
            if (venueLocation.directions.isNullOrBlank())
                this.visibility = View.GONE
            else
                this.text = venueLocation.directions
        }
        // Get map card view
        val mapCardView = findViewById<CardView>(R.id.mapCardView)
        // Point.fromLngLat takes longitude first, then latitude.
        val mapCameraOptions = CameraOptions.Builder()
            .center(
                Point.fromLngLat(
                    venueLocation.longitude,
                    venueLocation.latitude
                )
            )
            .build()

        // Gestures are turned off and the camera is centred only after the style has loaded, so
        // the map works as a fixed preview that cannot be panned or zoomed.
        mapView.getMapboxMap().loadStyleUri("mapbox://styles/mapbox/streets-v11") {
            mapView.gestures.setAllGesturesEnabled(false)
            mapView.getMapboxMap().setCamera(mapCameraOptions)
        }
        // Set Address
        findViewById<TextView>(R.id.mapAddressTextView).text = venueLocation.fullAddress
        mapCardView.setOnClickListener {
            AmplitudeAnalytics.trackEvent(this, LogEvents.VENUE_LOCATION_PROFILE_SCREEN_MAP_PRESSED)
            // When coordinatesOverridden equals 1, directions use the stored latitude and
            // longitude; any other value routes by the full address text instead.
            if (venueLocation.coordinatesOverridden == 1) {
                OptixNavUtils.openGoogleMapDirection(
                    this,
                    venueLocation.latitude.toFloat(),
                    venueLocation.longitude.toFloat(),
                    venueLocation.name
                )
            } else {
                OptixNavUtils.openGoogleMapDirection(
                    this,
                    venueLocation.fullAddress,
                    venueLocation.name
                )
            }
        }
    }

    /**
     * Lists up to three free amenities inline and adds a "see all" link only when there are more.
     */
    private fun setAmenities(amenityResponse: AmenityResponse) {
        val amenityLinearLayout = findViewById<LinearLayout>(R.id.amenityContainerView)
        val amenitySeeAllTextView = findViewById<TextView>(R.id.amenitySeeAllTextView)
        // A null or empty free list hides the label, the list and the link together.
        if (amenityResponse.free.isNullOrEmpty()) {
            findViewById<View>(R.id.amenityLabel).visibility = View.GONE
            amenityLinearLayout.visibility = View.GONE
            amenitySeeAllTextView.visibility = View.GONE
        } else {
            // Clearing first stops rows from stacking if this runs more than once.
            amenityLinearLayout.removeAllViews()
            // We want to show maximum of 3 amenities in this section
            val maxLength = kotlin.math.min(amenityResponse.free.size, 3)
            for (x in 0 until maxLength) {
                val textView: TextView = TextView(this).apply {
                    this.setTextColor(ContextCompat.getColor(this@VenueLocationProfileActivity, R.color.black_secondary))
                    this.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Sizes are given in dp and converted with AppUtil.dpToPixel, while the text
                    // size of 16 is in sp.
                    this.minHeight = AppUtil.dpToPixel(36F)
                    this.setPadding(AppUtil.dpToPixel(16F), 0, AppUtil.dpToPixel(16F), 0)
                    this.textSize = 16F
                    this.text = amenityResponse.free[x].amenityName
                }
                amenityLinearLayout.addView(textView)
            }
            if (amenityResponse.free.size > 3) {
                amenitySeeAllTextView.text = String.format(
                    getString(R.string.venue_location_profile_see_all_amenities),
                    amenityResponse.free.size
                )
                amenitySeeAllTextView.setOnClickListener {
                    // The dialog receives the full free list, not just the three shown inline.
                    AllAmenitiesFragment(amenityResponse.free)
                        .show(supportFragmentManager, "allAmenitiesFragment")
                }
            } else {
                amenitySeeAllTextView.visibility = View.GONE
            }
            // Bottom spacer for end of free
            findViewById<View>(R.id.amenityBottomSpacer).layoutParams.height = AppUtil.dpToPixel(4F)
        }
    }

    private fun setOpenHours(operationHour: OperationHour) {
        // Weekday 1 maps to Sunday through 7 to Saturday; any other value falls back to the Sunday
        // row and overwrites it.
        val openHourView: View = when (operationHour.weekday) {
            1 -> findViewById<View>(R.id.openHoursSun)
            2 -> findViewById<View>(R.id.openHoursMon)
            3 -> findViewById<View>(R.id.openHoursTues)
            4 -> findViewById<View>(R.id.openHoursWed)
            5 -> findViewById<View>(R.id.openHoursThurs)
            6 -> findViewById<View>(R.id.openHoursFri)
            7 -> findViewById<View>(R.id.openHoursSat)
            else -> findViewById<View>(R.id.openHoursSun)
        }
        openHourView.isClickable = false

        // Inside apply the receiver is openHourView, so findViewById searches that row's own
        // children, not the whole activity.
        openHourView.apply {
            val titleTextView = findViewById<TextView>(R.id.titleTextView)
            titleTextView.text = AppUtil.dayOfWeekString(this@VenueLocationProfileActivity, operationHour.weekday)
            val subtitleTextView = findViewById<TextView>(R.id.subtitleTextView)
            subtitleTextView.text = operationHour.getOperationHourAsString(this@VenueLocationProfileActivity)
            // The row whose weekday equals AppUtil.getDayOfWeek(this, -1) gets a medium typeface
            // on both its title and subtitle.
            if (AppUtil.getDayOfWeek(this@VenueLocationProfileActivity, -1) == operationHour.weekday) {
                titleTextView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                subtitleTextView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
        }
    }

    // Reservation contact information
    private fun setVenueHost(venueLocation: VenueLocation, hostDetail: UserDetail?) {
        val helpLabel = findViewById<TextView>(R.id.helpLabel)
        val helpContactInformation = findViewById<ViewGroup>(R.id.helpContactInformation)
        val avatarImageView = helpContactInformation.findViewById<ImageView>(R.id.avatarImageView)
        val titleTextView = helpContactInformation.findTextView(R.id.titleTextView)
        val subtitleTextView = helpContactInformation.findTextView(R.id.subtitleTextView)
        val iconImageView1 = helpContactInformation.findViewById<ImageView>(R.id.iconImageView2)
        val iconImageView2 = helpContactInformation.findViewById<ImageView>(R.id.iconImageView3)

        // The contact card and its label are hidden unless the contact-admin feature is on and
        // host details exist.
        if (!hasFeature("feature.enable_contact_admin") || hostDetail == null) {
            helpContactInformation.visibility = View.GONE
            helpLabel.visibility = View.GONE
        } else {
            // Profile Image of Venue admin
            if (hostDetail.xlargeImageTwoTimes.isHttpUrl()) {
                // When xlargeImageTwoTimes is an http URL, roundImage is loaded; otherwise a
                // non-default image is loaded, and failing both, an initials bitmap 40dp wide with
                // a value of 14 is drawn.
                avatarImageView.loadImage(hostDetail.roundImage, 40, 40, true, true)
            } else
                if (!User.isUsingDefaultPhoto(hostDetail.image)) {
                    avatarImageView.loadImage(hostDetail.image, 40, 40, true, true)
                } else {
                    avatarImageView.setImageBitmap(
                        InitialAvatarImage.getBitmapFromInitial(
                            this,
                            hostDetail.userId,
                            User.getInitial(
                                hostDetail.name,
                                hostDetail.surname,
                                hostDetail.email
                            ),
                            AppUtil.dpToPixel(40F), 14
                        )
                    )
                }
            // Name
            titleTextView.text = hostDetail.getFullName()
            // Host Title
            subtitleTextView.text = getString(R.string.venue_location_profile_venue_admin)
            // An empty or null number hides the phone icon, but the background and listener below
            // are still set on it.
            if (venueLocation.phoneNumber.isNullOrEmpty()) {
                iconImageView1.visibility = View.GONE
            }
            iconImageView1.setBackgroundResource(R.drawable.ic_phone)
            iconImageView1.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.VENUE_LOCATION_PROFILE_SCREEN_PHONE_PRESSED)
                // openPhoneIntent reports whether it opened; false shows a long toast asking the
                // user to contact the organization manager.
                val opened = OptixNavUtils.openPhoneIntent(this, venueLocation.phoneNumber)
                if (!opened) {
                    Toast.makeText(this, "Incorrect phone number. Please contact the organization manager.", Toast.LENGTH_LONG).show()
                }
            }
            iconImageView2.setBackgroundResource(R.drawable.ic_message)
            iconImageView2.setOnClickListener {
                AmplitudeAnalytics.trackEvent(this, LogEvents.VENUE_LOCATION_PROFILE_SCREEN_MESSAGE_PRESSED)
                // A logged-in user opens an in-app chat with the host; otherwise the host's email
                // address is used instead.
                if (authManager.isLoggedIn) {
                    OptixNavUtils.Connect.openChat(
                        this,
                        hostDetail.userId,
                        hostDetail.getFullName(),
                        hostDetail.roundImage,
                        true
                    )
                } else {
                    OptixNavUtils.openEmailIntent(this, hostDetail.email, null)
                }
            }
        }
    }

    // ----------------------------------------------------------------------------------------------
    // Override class

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // The animation flag is passed straight to both the show and hide calls.
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Constructs the dialog helper with an OK action and keeps no reference to it.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    /**
     * Serves one page per gallery entry, each inflated from include_hero_image.
     */
    class ImageAdapter(val context: Context, val images: List<Gallery>) : PagerAdapter() {
        override fun getCount(): Int {
            return images.size
        }

        /**
         * instantiateItem returns the page view itself as the key, so the key and the view are
         * compared directly.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return `object` == view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val constraintLayout =
                inflater.inflate(R.layout.include_hero_image, container, false) as ConstraintLayout
            // Get image on this spot
            val roomImageView = constraintLayout.findViewById<ImageView>(R.id.roomImageView)

            // Uses the first non-null of large, medium and original, and an empty string when all
            // three are null.
            val imageUrl = images[position].imageUrl?.large ?: images[position].imageUrl?.medium
            ?: images[position].imageUrl?.original ?: ""
            // The height is three quarters of the screen width, divided first: a 1080px width
            // gives 1080 / 4 = 270, then 270 * 3 = 810.
            roomImageView.loadImage(imageUrl, AppUtil.getScreenWidth(context), AppUtil.getScreenWidth(context) / 4 * 3, true, true)
            roomImageView.setOnClickListener {
                // The fullscreen list is rebuilt on every tap, taking the first non-blank of large
                // and medium, then original, or an empty string when imageUrl is null; position
                // opens the viewer on the tapped image.
                var arrayImages = arrayListOf<String>()
                for (x in images) {
                    arrayImages.add(x.imageUrl?.let {
                        when {
                            it.large.isNotBlank() -> it.large
                            it.medium.isNotBlank() -> it.medium
                            else -> it.original
                        }
                    } ?: "")
                }
                FullscreenImageActivity.start(context, arrayImages, position, false)
            }
            // The page must be added to the container here; destroyItem removes the same layout
            // when the pager drops it.
            container.addView(constraintLayout)
            return constraintLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as ConstraintLayout)
        }
    }
}
