/*
 * Shows one bookable resource in a scrolling screen: an image pager with dot tabs, then
 * description, direction, capacity, size, cancellation window, location, a favourite switch,
 * amenities and prices. onCreate injects the repositories, shows a loading state and a header
 * built from the starting intent, then creates a ResourceDetailsViewModel and attaches this
 * activity as its view. The view model answers through showResourceDetail, showError,
 * favoriteSuccess or favoriteFailed. The favourite switch disables itself while a request is
 * pending, and either favourite callback enables it again. onDestroy detaches the view, so
 * viewModel must have been assigned by onCreate.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.min

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.shared.FullscreenImageActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.dataModels.UnitType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.AppUtil.dpToPixelFloat
import prilatia.net.optixapp.utilities.AppUtil.formatCurrency
import prilatia.net.optixapp.utilities.AppUtil.isVisible
import prilatia.net.optixapp.utilities.AppUtil.removeAllTrailingZeros
import prilatia.net.optixapp.utilities.AreaUnitLocale
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.venue.AllAmenitiesFragment
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class ResourceDetailsActivity : GenericActivity(), ResourceDetailsLifecycle.View {

    companion object {

        const val RESOURCE_DETAIL_RESULT_CODE = 1002
        /**
         * The name and image URL extras are read back in onCreate; the id extra is not read in
         * this class, because the whole intent is handed to ResourceDetailsViewModel.
         */
        const val EXTRA_RESOURCE_DETAIL_RESOURCE_ID = "resource_id"
        const val EXTRA_RESOURCE_DETAIL_RESOURCE_NAME = "resource_name"
        const val EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS = "resource_image_urls"

        /**
         * Builds the launch intent that carries all three extras, so the header can show the name
         * and images before the full resource has loaded.
         */
        @JvmStatic
        fun getStartingIntent(
                context: Context,
                resourceId: Int,
                resourceName: String,
                resourceImageUrls: ArrayList<String>
        ): Intent {
            return Intent(context, ResourceDetailsActivity::class.java).apply {
                putExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_ID, resourceId)
                putExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_NAME, resourceName)
                putExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS, resourceImageUrls)
            }
        }

    }

    /**
     * Assigned near the end of onCreate; the favourite switch listener and onDestroy both call
     * into it.
     */
    private lateinit var viewModel: ResourceDetailsLifecycle.ViewModel
    //values
    private var switchCompat: SwitchCompat? = null

    /**
     * Filled by the inject call in onCreate; it is used here only as the context for analytics
     * tracking.
     */
    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var bookingsRepository: BookingsRepository

    /**
     * The large title inside the scrolling content; the scroll listener checks whether it is still
     * on screen.
     */
    var titleTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resource_details)

        // Must run before the view model is created below, because that constructor receives the
        // injected repositories.
        PrilatiaApplication.appComponent(this).inject(this)

        titleTextView = findViewById(R.id.resource_details_resource_title)
        // A local captured and reassigned by the scroll listener below.
        var currentToolBarTitle = ""
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val appBarLayout = findViewById<AppBarLayout>(R.id.appBar)
            // Any scroll offset above zero lifts the app bar by 8 dp so it casts a shadow over the
            // content; at the top it lies flat again.
            if (scrollY > 0) {
                appBarLayout.elevation = dpToPixelFloat(8f)
                appBarLayout.translationZ = dpToPixelFloat(8f)
            } else {
                appBarLayout.elevation = 0f
                appBarLayout.translationZ = 0f
            }

            // Copies the title text only while the title view is off screen; a null title view
            // gives an empty string.
            if (!isVisible(this, titleTextView)) {
                currentToolBarTitle = (titleTextView?.text ?: "").toString()
            }
        }

        setupDefaultToolbar(currentToolBarTitle)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        // Show loading indicator and hide detail screen
        findViewById<LinearLayout>(R.id.resourceDetailLayout).visibility = View.INVISIBLE
        // The content stays INVISIBLE, which keeps its layout space, until showResourceDetail
        // makes it VISIBLE and hides the loading screen.
        showLoadingScreen()

        // Missing extras fall back to an empty name and an empty image list, so the header can
        // still render.
        val resourceName = intent.getStringExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_NAME) ?: ""
        val resourceImageUrls = intent.getStringArrayListExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS)
                ?: arrayListOf()
        // Fills the header at once from the intent; showResourceDetail calls the same method again
        // with the loaded resource.
        showResourceBasicDetail(resourceName, resourceImageUrls)

        //creating view model
        viewModel = ResourceDetailsViewModel(intent, venueRepository, userRepository, bookingsRepository)
        // Attached last, so any callback the view model makes finds the layout, toolbar and header
        // already prepared.
        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    /**
     * Shows the dot tabs and the gradient only for more than one image; with zero or one image the
     * tabs are GONE and the gradient is INVISIBLE. For example, three URLs give three dots. Each
     * call installs a new ImageAdapter in place of the previous one, and setupWithViewPager with
     * autoRefresh true lets the dots follow that adapter.
     */
    private fun showResourceBasicDetail(resourceName: String, resourceImages: ArrayList<String>) {
        val viewPager = findViewById<ViewPager>(R.id.resourceImageViewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabDots)
        if (resourceImages.size > 1) {
            tabLayout.visibility = View.VISIBLE
        } else {
            tabLayout.visibility = View.GONE
        }
        val imageAdapter = ImageAdapter(this, resourceImages)
        viewPager.adapter = imageAdapter
        if (resourceImages.size > 1) {
            findViewById<View>(R.id.gradientView).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.gradientView).visibility = View.INVISIBLE
        }
        tabLayout.setupWithViewPager(viewPager, true)
        titleTextView?.let {
            it.text = resourceName
        }
    }

    /**
     * Reveals the content and fills each section from the loaded resource; a section with nothing
     * to show is hidden with GONE on its outer *_layout view.
     */
    override fun showResourceDetail(resource: Resource) {
        hideLoadingScreen(false)
        findViewById<LinearLayout>(R.id.resourceDetailLayout).visibility = View.VISIBLE
        showResourceBasicDetail(resource.title, resource.images)

        //all views
        val detailsDescription: ViewGroup = findViewById(R.id.resource_details_description)
        val directionDescription: ViewGroup = findViewById(R.id.resource_details_direction)
        val costDescription: ViewGroup = findViewById(R.id.resource_details_cost)
        val customCostDescription: ViewGroup = findViewById(R.id.resource_details_custom_cost)
        val capacityDescription: ViewGroup = findViewById(R.id.resource_details_capacity)
        val sizeDescription: ViewGroup = findViewById(R.id.resource_details_size)
        val amenitiesDescription: ViewGroup = findViewById(R.id.resource_details_amenities)
        val locationDescription: ViewGroup = findViewById(R.id.resource_details_location)
        val favouritesDescription: ViewGroup = findViewById(R.id.resource_details_favourites)
        val cancellationPolicyDescription: ViewGroup = findViewById(R.id.resource_details_cancellation_policy)

        //Setting Title
        findTextView(detailsDescription, R.id.titleTextView).setText(R.string.ResourceDetailsActivity_description)
        findTextView(directionDescription, R.id.titleTextView).setText(R.string.ResourceDetailsActivity_direction)
        findTextView(capacityDescription, R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Capacity)
        findTextView(sizeDescription, R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Size)
        findTextView(amenitiesDescription, R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Amenities)
        findTextView(locationDescription, R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Location)
        findTextView(favouritesDescription, R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Favourites)
        findTextView(cancellationPolicyDescription, R.id.titleTextView).setText(R.string.ResourceDetailsActivity_cancellation_policy)

        //Get Details from Resource and Generate UI
        //Generate UI Description
        if (resource.resDescription.isBlank()) {
            findViewById<ViewGroup>(R.id.resource_details_description_layout).visibility = View.GONE
        } else {
            findTextView(detailsDescription, R.id.subtitleTextView).text = resource.resDescription
        }

        //Generate UI Direction
        if (resource.resDirection.isBlank()) {
            findViewById<ViewGroup>(R.id.resource_details_direction_layout).visibility = View.GONE
        } else {
            findTextView(directionDescription, R.id.subtitleTextView).text = resource.resDirection
        }

        //capacity
        if (resource.capacity == 1) {
            findTextView(capacityDescription, R.id.subtitleTextView).text = getString(R.string.RESOURCE_DETAILS_CAPACITY_1_PERSON)
        } else {
            findTextView(capacityDescription, R.id.subtitleTextView).text = resource.capacity.toString() + " " + getString(R.string.RESOURCE_DETAILS_CAPACITY_PEOPLE)
        }

        //size
        if (resource.resSize <= 0f) {
            findViewById<ViewGroup>(R.id.resource_details_size_layout).visibility = View.GONE
        } else if (AreaUnitLocale.default.distanceUnitLocale == 1) {
            findTextView(sizeDescription, R.id.subtitleTextView).text = String.format("%.0f sq ft", AreaUnitLocale.default.sqMeterToSqFt(resource.resSize))
        } else {
            val countD = DecimalFormat("#.##")
            findTextView(sizeDescription, R.id.subtitleTextView).text = String.format("%s sq m", countD.format(resource.resSize))
        }

        // Cleared because the amenity list built further down takes the place of the subtitle.
        findTextView(amenitiesDescription, R.id.subtitleTextView).text = ""

        // editableBeforeStart is read as seconds, truncated to whole hours and split into days and
        // leftover hours. For example, 97200 s is 27 h, which gives 1 day and 3 hours, so the
        // days_hours string shows "1 day" and "3 hours". 172800 s gives "2 days" only, and 3600 s
        // gives "1 hour". Values under one hour give 0 h and show "0 hours".
        if (resource.editableBeforeStart == 0L) {
            findViewById<ViewGroup>(R.id.resource_details_cancellation_policy_layout).visibility = View.GONE
        } else {
            val hours = TimeUnit.SECONDS.toHours(resource.editableBeforeStart)
            val days = hours / 24
            val remainingHours = hours % 24
            var strDays = "$days days"
            val strHours = "$remainingHours hours"
            if (days > 0) {
                if (days == 1L) {
                    strDays = "$days day"
                }
                // The days-only text is set first and is overwritten just below when leftover
                // hours remain.
                findTextView(cancellationPolicyDescription, R.id.subtitleTextView).text =
                        getString(R.string.ResourceDetailsActivity_cancellation_policy_days, strDays)
                if (remainingHours > 0) {
                    val strRemainingHours = if (remainingHours == 1L) {
                        "$remainingHours hour"
                    } else {
                        strHours
                    }

                    findTextView(cancellationPolicyDescription, R.id.subtitleTextView).text =
                            getString(R.string.ResourceDetailsActivity_cancellation_policy_days_hours, strDays, strRemainingHours)
                }
            } else {
                // With no whole days, strDays is reused to hold the hour text, which is passed to
                // the same days template.
                if (remainingHours == 1L) {
                    strDays = "$remainingHours hour"
                } else {
                    strDays = strHours
                }

                findTextView(cancellationPolicyDescription, R.id.subtitleTextView).text =
                        getString(R.string.ResourceDetailsActivity_cancellation_policy_days, strDays)
            }
        }

        //Location Description
        val venueLocation: VenueLocation? = VenueLocation.getVenueLocation(resource.locationId)
        venueLocation?.let {
            findTextView(locationDescription, R.id.subtitleTextView).apply {
                text = venueLocation.name
            }
        }

        //favourites are hidden for non-specific booking resource types
        if (resource.fromNonSpecificBookingResourceType) {
            findViewById<ViewGroup>(R.id.resource_details_favourites_layout).visibility = View.GONE
        } else {
            val switchButton = favouritesDescription.findViewById<SwitchCompat>(R.id.switchButton)
            switchCompat = switchButton
            switchButton?.isChecked = resource.isFavorite
            // The listener is attached after isChecked is set, so the initial state does not send
            // a request. Each toggle disables the switch until favoriteSuccess or favoriteFailed
            // enables it again, which blocks repeated requests. It then logs "enabled" as "true"
            // or "false" before asking the view model.
            switchCompat?.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
                switchCompat?.isEnabled = false
                val param = HashMap<String, String>()
                param["enabled"] = b.toString()
                AmplitudeAnalytics.trackEvent(app, LogEvents.RESOURCE_DETAILS_INFO_FAVOURITES, param)
                //call favourite resource
                viewModel.favoriteResource(b)
            }
        }
        //Amenities
        if (resource.amenities.isEmpty()) {
            findViewById<ViewGroup>(R.id.resource_details_amenities_layout).visibility = View.GONE
        } else {
            findViewById<ViewGroup>(R.id.resource_details_amenities_layout).visibility = View.VISIBLE
            amenitiesDescription.findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE
            val viewGroup = amenitiesDescription.findViewById<ViewGroup>(R.id.viewGroup)
            val context = this

            val linearContainer = LinearLayout(context)
            val outerParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            linearContainer.layoutParams = outerParams
            linearContainer.orientation = LinearLayout.VERTICAL

            val amenityLimit = 3
            // min keeps the loop inside lists shorter than the limit.
            for (i in 0 until min(amenityLimit, resource.amenities.size)) {
                val amenityView = TextView(context)
                amenityView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                amenityView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                amenityView.textSize = 14f
                amenityView.text = resource.amenities[i].amenityName
                linearContainer.addView(amenityView)
            }

            if (resource.amenities.size > amenityLimit) {

                val layout = LinearLayout(context)
                layout.orientation = LinearLayout.HORIZONTAL
                layout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                linearContainer.addView(layout)

                val seeAll = TextView(context)
                seeAll.setTextColor(ContextCompat.getColor(context, R.color.black_secondary))
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.weight = 1F
                seeAll.layoutParams = params
                seeAll.gravity = Gravity.CENTER_VERTICAL
                seeAll.textSize = 14f
                seeAll.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                val formatted = String.format(getString(R.string.venue_location_profile_see_all_amenities), resource.amenities.size)
                seeAll.text = formatted

                // The listener is on the whole container rather than only the see-all row, so
                // tapping any listed amenity also opens the sheet with the full list.
                linearContainer.setOnClickListener {
                    val sheet = AllAmenitiesFragment(resource.amenities)
                    sheet.show(supportFragmentManager, "allAmenitiesFragment")
                }

                val arrow = ImageView(context)
                arrow.setImageResource(R.drawable.ic_tiny_arrow)
                // SRC_ATOP tints the arrow's opaque pixels with the secondary colour and keeps its
                // shape.
                val filter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.black_secondary_solid), PorterDuff.Mode.SRC_ATOP)
                arrow.colorFilter = filter
                // The arrow is a fixed 24 dp wide; the see-all text has weight 1 and takes the
                // rest of the row.
                val arrowParams = LinearLayout.LayoutParams(AppUtil.dpToPixel(24f), LinearLayout.LayoutParams.MATCH_PARENT)
                arrow.layoutParams = arrowParams
                arrow.scaleType = ImageView.ScaleType.CENTER_INSIDE

                layout.addView(seeAll)
                layout.addView(arrow)
            }

            viewGroup.addView(linearContainer)
        }

        //COSTS ================================================================================================
        val costLayout: ViewGroup = findViewById(R.id.resource_details_cost_layout)
        val customCostLayout: ViewGroup = findViewById(R.id.resource_details_custom_cost_layout)
        // Both cost sections start hidden, and each positive price of a matching unit type reveals
        // one of them; when several prices share a type, the last one in the list wins the text.
        costLayout.visibility = View.GONE
        customCostLayout.visibility = View.GONE
        //get price - currency or custom
        val pricings = resource.prices
        for (price in pricings) {
            // A null price or daily max becomes 0.0, so that price is skipped and its daily max is
            // left out.
            val cost = price.price ?: 0.0
            val dailyMax = price.priceMax ?: 0.0
            when (price.unit!!.type) {
                // Currency prices use the organisation's symbol, or "$" when none is set. For
                // example, cost 25 with daily max 150 passes formatCurrency("$", 25f) plus "/hr"
                // and formatCurrency("$", 150f) into the daily-max template. The title becomes the
                // Cost string followed by the unit name in parentheses.
                UnitType.CURRENCY -> {
                    if (cost > 0) {
                        costLayout.visibility = View.VISIBLE
                        val currency: String = APIVenueService.organization?.currency_symbol ?: "$"
                        val formattedCost: String = formatCurrency(currency, cost.toFloat()) + "/hr"
                        if (dailyMax > 0.0) {
                            //show daily max too
                            val formattedDailyMax: String = formatCurrency(currency, dailyMax.toFloat())
                            findTextView(
                                    costDescription,
                                    R.id.subtitleTextView
                            ).text = String.format(getString(R.string.resource_detail_cost_w_daily_max), formattedCost, formattedDailyMax)
                        } else {
                            //showing rate only
                            findTextView(costDescription, R.id.subtitleTextView).text = formattedCost
                        }

                        val sameVariableReuse =
                                getString(R.string.ResourceDetailsActivity_Cost) + " (" + price.unit!!.name + ")"
                        findTextView(costDescription, R.id.titleTextView).text = sameVariableReuse
                    }
                }
                // Custom units have no currency symbol; the number is passed as the Double's
                // string form, such as "12.0", to removeAllTrailingZeros before "/hr" is appended.
                UnitType.CUSTOM -> {
                    if (cost > 0) {
                        customCostLayout.visibility = View.VISIBLE
                        val formattedCost: String = removeAllTrailingZeros(cost.toString()) + "/hr"
                        if (dailyMax > 0.0) {
                            //show daily max too
                            val formattedDailyMax: String = removeAllTrailingZeros(dailyMax.toString())
                            findTextView(
                                    customCostDescription,
                                    R.id.subtitleTextView
                            ).text = String.format(getString(R.string.resource_detail_cost_w_daily_max), formattedCost, formattedDailyMax)
                        } else {
                            //showing rate only
                            findTextView(customCostDescription, R.id.subtitleTextView).text = formattedCost
                        }
                        val sameCostVariableReuse =
                                getString(R.string.ResourceDetailsActivity_Cost) + " (" + price.unit!!.name + ")"
                        findTextView(customCostDescription, R.id.titleTextView).text = sameCostVariableReuse
                    }
                }
                else -> {
                }//no need to show anything
            }
        }

        //Last Views =====================================================================================================
        //Hide location when there is at most one venue location
        val locationList = APIVenueService.venueLocations
        // A null list counts as zero locations. This check runs last, so it hides the location
        // group even after a name was set above, and it hides the inner group rather than its
        // *_layout wrapper.
        if ((locationList?.size ?: 0) <= 1) {
            locationDescription.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The up button, shown with the close icon set in onCreate, finishes the activity.
            item.itemId == android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * One page per image string; the inflated page itself is returned as the key, so
     * isViewFromObject only needs to compare the two objects.
     */
    class ImageAdapter(val context: Context, val images: List<String>) : PagerAdapter() {

        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return obj == view
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {

            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val inflatedLayout: ViewGroup = inflater.inflate(R.layout.include_image, collection, false) as ConstraintLayout
            val imageView = inflatedLayout.findViewById<ImageView>(R.id.imageView)
            val image = images[position]
            if (image.isNotEmpty() && image != "null" && (image.startsWith("http://") || image.startsWith("https://"))) {
                val params = imageView.layoutParams as ConstraintLayout.LayoutParams
                // The image is the screen width minus 32 dp, and its height uses integer division
                // before the multiply. For example, a width of 1048 gives 1048 / 16 = 65, then 65
                // * 9 = 585.
                params.width = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f)
                params.height = params.width / 16 * 9
                params.dimensionRatio = "16:9"
                imageView.layoutParams = params
                loadImage(imageView, image, params.width, params.height, false, true)
                imageView.setOnClickListener {
                    // Opens the fullscreen viewer at the tapped position with a new list copied
                    // from all image strings.
                    FullscreenImageActivity.start(context, ArrayList(images), position, false)
                }
            }
            collection.addView(inflatedLayout)
            return inflatedLayout
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            // The cast matches the ConstraintLayout that instantiateItem returned for this page.
            collection.removeView(view as ConstraintLayout)
        }
    }

    /**
     * Enables the switch again and sets RESULT_OK with the resource id under "fav_wsid" for
     * whichever activity started this one.
     */
    override fun favoriteSuccess(resourceId: Int) {
        switchCompat?.isEnabled = true
        val intent = Intent().apply {
            putExtra("fav_wsid", resourceId)
        }
        setResult(RESULT_OK, intent)
    }

    /**
     * Enables the switch again and shows the error in a dialog with a single OK action.
     */
    override fun favoriteFailed(errorInfo: ErrorInfo) {
        switchCompat?.isEnabled = true
        val isChecked = switchCompat?.isChecked ?: false
        switchCompat?.isChecked = isChecked
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    /**
     * Hides the loading screen but leaves the content in whatever visibility it had, which is
     * INVISIBLE if no resource has been shown yet.
     */
    override fun showError(errorInfo: ErrorInfo) {
        hideLoadingScreen(false)
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }
}
