/*
 * Shows the bookable resources that match a set of booking filters, lets the user pick one and
 * book it, and shows a row of filter chips above the list. The filter values live in this
 * fragment's fields. Each setFilter overload updates them, recomputes the end time, asks the view
 * model to reload through reloadAvailableWorkspaces, and rebuilds the chip row. The view model
 * answers through the View callbacks (showAvailableWorkspaces, showSchedulerWarning,
 * showAvailabilityError, openBookingConfirmation, restartSession). Injection in onCreate, view
 * binding in onCreateView and view model creation in onActivityCreated must all happen before any
 * setFilter or reload call has an effect.
 */
package prilatia.net.optixapp.features.bookings.resource

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.BookingPlanner
import prilatia.net.optixapp.features.bookings.active.ActiveBookingActivity
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity
import prilatia.net.optixapp.features.bookings.activity.MultiResourceSelectionActivity
import prilatia.net.optixapp.features.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.features.bookings.filter.BookingMoreFilterFragment
import prilatia.net.optixapp.features.bookings.filter.BookingTimeFilterFragment
import prilatia.net.optixapp.features.bookings.filter.BookingTimeSlotFilterFragment
import prilatia.net.optixapp.features.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.features.bookings.model.ResourceType
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin
import prilatia.net.optixapp.utilities.rx.DelayedSwipeRefresh
import prilatia.net.optixapp.widgets.ChipView
import prilatia.net.optixapp.widgets.CircleView
import prilatia.net.optixapp.widgets.WarningMessageLayout

import timber.log.Timber

/**
 * Serves as the view for the resource listing view model, the pull-to-refresh target, the card
 * adapter's callback for favorites and timeline scrolling, and the listener for the chip row.
 */
class ResourceListingFragment : Fragment(),
        ResourceListingLifecycle.View,
        SwipeRefreshLayout.OnRefreshListener,
        CardListingListAdapter.AdapterCallback, ChipView.ChipActionListener {

    /**
     * These are filled by the injection call in onCreate. Reading them earlier throws, because
     * they are lateinit.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var bookingsRepository: BookingsRepository


    /**
     * Holds -1 when no favorite is pending. onActivityResult sets it from the "fav_wsid" extra,
     * and maybeFavoriteWorkspace reloads while it is above -1.
     */
    private var workspaceIdPendingFavorite: Int = -1
    /**
     * Stays null until onActivityCreated, and stays null for good if construction throws. Every ?.
     * call on it then does nothing.
     */
    private var viewModel: ResourceListingLifecycle.ViewModel? = null
    private lateinit var warningMessageLayout: WarningMessageLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var flexboxLayout: RelativeLayout
    private lateinit var delayedSwipeRefresh: DelayedSwipeRefresh

    /**
     * Mirrors the list last given to the adapter. clickListener indexes it by adapter position, so
     * its order must match what is on screen.
     */
    private var workspaces = listOf<AvailableResourceListItem>()
    /**
     * The card the user last clicked. onScrollChange only passes on timeline scrolls that come
     * from this card.
     */
    private var clickedView: CardListingListAdapter.CardViewHolder? = null

    /**
     * -1 means no time is set yet. buildFlexLayout receives this value as a start time in seconds.
     */
    private var startTime = -1
    private var endTime = -1
    private var duration = -1
    /**
     * duration is added to day minutes in buildFlexLayout, so it is measured in minutes.
     */
    private var capacity = DEFAULT_CAPACITY
    private var quantity = 1
    /**
     * true means the user has not picked a start (or end) time. In that case the chip shows the
     * plain label, and the past-time check in setFilter is skipped.
     */
    private var defaultStartTime = true
    private var defaultEndTime = true
    private var amenities: ArrayList<Int>? = null
    private var types: ArrayList<Int>? = null
    private var lowPrice: Int? = null
    private var highPrice: Int? = null
    /**
     * Price bounds only count as an active filter when this is false.
     */
    private var defaultPriceRange: Boolean? = true
    private var searchTitle: String? = null
    private var onlyFavorite: Boolean? = null

    /**
     * Set while the expiry dialog is showing. It stops warnings and error dialogs from appearing
     * over it.
     */
    private var sessionExpired = false

    /**
     * Shows at most one expiry dialog at a time. Its OK action clears the flag and navigates back
     * home, clearing the back stack above it.
     */
    override fun restartSession(ex: BookingSpecExpiredException) {
        if (sessionExpired) return
        sessionExpired = true

        Timber.e(ex, "Booking session expired")

        val errorInfo = ErrorInfo(ErrorOrigin.CUSTOM, "Booking session expired", "Your booking session has expired. Please start your booking again.")
        ErrorInfoDialogUtil(
                activity!! as GenericActivity,
                errorInfo,
                ErrorInfoDialogUtil.OkWithAction( Runnable {
                    sessionExpired = false
                    OptixNavUtils.navigateBackToHomeAndClearTop(context)
                })
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onActivityCreated, which passes the injected repositories to the view
        // model.
        PrilatiaApplication.appComponent(activity).inject(this)
    }

    /**
     * Copies this fragment's filter state onto another fragment. The amenity and type lists are
     * assigned by reference, so both fragments share the same list objects. No reload or chip
     * rebuild happens here.
     */
    fun copyValues(fragment: ResourceListingFragment) {
        fragment.endTime = endTime
        fragment.duration = duration
        fragment.capacity = capacity
        fragment.defaultStartTime = defaultStartTime
        fragment.defaultEndTime = defaultEndTime
        fragment.amenities = amenities;
        fragment.types = types;
        fragment.lowPrice = lowPrice
        fragment.highPrice = highPrice
        fragment.searchTitle = searchTitle
        fragment.defaultPriceRange = defaultPriceRange
        fragment.onlyFavorite = onlyFavorite;
    }

    /**
     * Only resets the fields. The list and chips keep their current state until a setFilter or
     * reload call runs.
     */
    fun resetValues() {
        startTime = -1
        endTime = -1
        duration = -1
        capacity = DEFAULT_CAPACITY
        defaultStartTime = true
        defaultEndTime = true
        amenities = null
        types = null
        lowPrice = null
        highPrice = null
        searchTitle = null
        defaultPriceRange = true
        onlyFavorite = false
    }

    /**
     * Returns null when no start time was chosen. For example, startTime -1 or defaultStartTime
     * true gives null; otherwise it returns the start converted to minutes of the day.
     */
    fun getPreviousStartMinute(context: Context): Int? {
        if (startTime == -1 || defaultStartTime)
            return null

        return AppUtil.getDayMinutes(context, startTime)
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_resource_listing_list, container, false)

        this.flexboxLayout = view.findViewById(R.id.flexboxLayout)

        this.recyclerView = view.findViewById(R.id.workspaceListView)
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size.
        this.recyclerView.layoutManager = LinearLayoutManager(view.context)
        this.recyclerView.setHasFixedSize(true)
        ViewCompat.setNestedScrollingEnabled(this.recyclerView, false)

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        swipeRefresh.setOnRefreshListener(this)
        // Moves where the refresh spinner stops when pulled down to 120dp.
        swipeRefresh.setProgressViewEndTarget(false, AppUtil.dpToPixel(120f))

        // All refresh state changes go through this wrapper rather than the SwipeRefreshLayout
        // directly.
        this.delayedSwipeRefresh = DelayedSwipeRefresh.from(swipeRefresh, 300, 800)
        workspaces = ArrayList()

        this.warningMessageLayout = view.findViewById(R.id.warningMessageLayout)
        this.warningMessageLayout.visibility = View.GONE

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        try {
            // If building the view model throws, for example because of bad arguments, the host
            // activity is finished and viewModel stays null.
            viewModel = ResourceListingViewModel(
                    arguments,
                    app,
                    venueRepository,
                    userRepository,
                    bookingsRepository
            )
        } catch (e: Exception) {
            activity?.finish()
        }

        // Inside ActiveBookingActivity, the bottom sheet is told which scrollable view to track
        // for its offset.
        if (activity is ActiveBookingActivity) {
            (activity as ActiveBookingActivity).bottomSheetDelegate.setSheetOffsetForScrollableElement(recyclerView)
        }

        // Attaching hands this fragment to the view model as the target of its callbacks.
        viewModel?.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches in onDestroy rather than onDestroyView, so the view model stays attached while
        // the view is torn down.
        viewModel?.onViewDetached()
    }

    override fun setRefreshing(refreshing: Boolean) {
        this.delayedSwipeRefresh.setRefreshing(refreshing)
    }


    /**
     * Swaps the list for a full-size warning. It does nothing while the expiry dialog is up.
     */
    override fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType) {
        if (sessionExpired) return

        this.recyclerView.visibility = View.GONE
        this.warningMessageLayout.visibility = View.VISIBLE
        this.warningMessageLayout.setMessageType(messageType)
    }

    override fun hideSchedulerWarning() {
        this.recyclerView.visibility = View.VISIBLE
        this.warningMessageLayout.visibility = View.GONE
    }

    /**
     * On an empty result the adapter is not replaced; the list is hidden behind the NO_ROOMS
     * warning instead.
     */
    override fun showAvailableWorkspaces(data: List<AvailableResourceListItem>) {
        workspaces = ArrayList(data)
        if (workspaces.isEmpty()) {
            showSchedulerWarning(WarningMessageLayout.MessageType.NO_ROOMS)
        } else {
            refreshAdapter(data)
        }
    }

    /**
     * Shows the error dialog. Cancel clears the list, stops the spinner and shows a NO_ROOMS
     * warning with a reload action; the runnable retries with a forced reload. The refreshAdapter
     * call below runs as soon as the dialog is built, before the user taps anything.
     */
    override fun showAvailabilityError(errorInfo: ErrorInfo) {
        if (sessionExpired) return

        ErrorInfoDialogUtil(
                activity!! as GenericActivity,
                errorInfo,
                null,
                ErrorInfoDialogUtil.Button(getString(R.string.apiError_Cancel))
                {
                    workspaces = emptyList()
                    setRefreshing(false)
                    warningMessageLayout.visibility = View.VISIBLE
                    warningMessageLayout.setMessageType(WarningMessageLayout.MessageType.NO_ROOMS, getString(R.string.fullsizeMessageFragment_reload)) {
                        reloadAvailableWorkspaces(true)
                    }
                },
                Runnable {
                    reloadAvailableWorkspaces(true)
                })
        refreshAdapter(workspaces)
    }

    /**
     * Chooses the next screen. A LIST-experience resource that is a group with more than one
     * workspace opens multi-resource selection; everything else opens the scheduler. For example,
     * a group with 3 workspaces goes to selection, a group with 1 goes to the scheduler, and a
     * null resourceType goes to the scheduler. Both request codes are handled in onActivityResult.
     */
    override fun openBookingConfirmation(bookingSpecId: Int, resourceType: ResourceType?, selectedResource: ResourceAvailability?) {

        if (resourceType?.bookingExperience === BookingExperience.LIST) {
            if ( selectedResource?.isGroup == true && (selectedResource?.workspaces?.size ?: 0 ) > 1 ) {
                startActivityForResult(MultiResourceSelectionActivity.getStartingIntent(activity!!, bookingSpecId), RESULT_CODE_DESK_BOOKING_ACTIVITY)
            } else {
                startActivityForResult(BookingSchedulerActivity.getStartingIntent(activity, bookingSpecId), BOOKING_SCHEDULER_RESULT_CODE)
            }
        } else {
            startActivityForResult(BookingSchedulerActivity.getStartingIntent(activity, bookingSpecId), BOOKING_SCHEDULER_RESULT_CODE)
        }

    }

    override fun openScheduler(bookingSpecId: Int) {
        OptixNavUtils.Bookings.openScheduler(context, bookingSpecId);
    }

    /**
     * Changes only the start time and keeps every other filter. The chip row is rebuilt even when
     * the past-time check shows a warning instead of reloading.
     */
    fun setFilter(startTime: Int, refresh: Boolean) {
        if (context == null) return

        this.startTime = startTime
        endTime = BookingPlanner.calculateEndTime(context!!, this.startTime)

        // a start time more than 15 minutes in the past today has no availability
        val timeInterval = AppUtil.getCurrentRoundUpTimeInterval() - 15*60;
        if (!AppUtil.isToday(app, startTime) || startTime >= timeInterval || defaultStartTime) {
            reloadAvailableWorkspaces(refresh)
        } else {
            showSchedulerWarning(WarningMessageLayout.MessageType.NO_ROOMS)
        }
        buildFlexLayout(this.startTime, endTime, duration, capacity, defaultStartTime, defaultEndTime, amenities, lowPrice, highPrice, defaultPriceRange, searchTitle, onlyFavorite)

    }

    /**
     * Sets every time-related field and the quantity. Unlike the first overload, it always reloads
     * without the past-time check.
     */
    fun setFilter(startTime: Int, duration: Int, capacity: Int, quantity: Int, refresh: Boolean, defaultStartTime: Boolean, defaultEndTime: Boolean ) {
        if (context == null) return
        this.startTime = startTime
        this.duration = duration
        this.capacity = capacity
        this.quantity = quantity
        this.defaultStartTime = defaultStartTime
        this.defaultEndTime = defaultEndTime
        endTime = BookingPlanner.calculateEndTime(context!!, this.startTime)
        reloadAvailableWorkspaces(refresh)
        buildFlexLayout(this.startTime, endTime, duration, capacity, defaultStartTime, defaultEndTime, amenities, lowPrice, highPrice, defaultPriceRange, searchTitle, onlyFavorite)
    }

    /**
     * Sets the capacity, quantity, amenity, type, price, title and favorite filters. It keeps the
     * current time fields, but still recomputes endTime from the current startTime.
     */
    fun setFilter(capacity: Int, quantity: Int, amenities: ArrayList<Int>?, types: ArrayList<Int>?, lowPrice: Int?, highPrice: Int?, defaultPriceRange: Boolean, searchTitle: String?, onlyFavorite: Boolean?, refresh: Boolean) {
        if (context == null) return
        this.capacity = capacity
        this.quantity = quantity
        this.amenities = amenities;
        this.types = types;
        this.lowPrice = lowPrice;
        this.highPrice = highPrice;
        this.searchTitle = searchTitle
        this.defaultPriceRange = defaultPriceRange
        this.onlyFavorite = onlyFavorite;

        endTime = BookingPlanner.calculateEndTime(context!!, this.startTime)
        reloadAvailableWorkspaces(refresh)
        buildFlexLayout(this.startTime, this.endTime, this.duration, this.capacity, this.defaultStartTime, this.defaultEndTime, this.amenities, this.lowPrice, this.highPrice, this.defaultPriceRange, this.searchTitle, this.onlyFavorite)
    }

    fun reloadAvailableWorkspaces(force: Boolean) {
        // Passes the whole filter state to the view model. force comes from the caller: swipe and
        // retry paths pass true, while the pending-favorite path passes false.
        viewModel?.loadWorkspacesAvailability(startTime, capacity, quantity, endTime, duration, defaultStartTime, defaultEndTime, amenities, types, lowPrice, highPrice, searchTitle, onlyFavorite, force)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reattaches first, so the view model has this fragment as its view again before any
        // reload below.
        viewModel?.onViewAttached(this)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_CODE_DESK_BOOKING_ACTIVITY || requestCode == BOOKING_SCHEDULER_RESULT_CODE) {
                if (data!!.hasExtra("fav_wsid")) {
                    workspaceIdPendingFavorite = data.getIntExtra("fav_wsid", -1)
                }
            }
        }
        // Runs for every result, including cancelled ones, so an earlier pending favorite can also
        // cause a reload here.
        maybeFavoriteWorkspace()
    }


    /**
     * The LIST experience gets a plain list adapter. Otherwise, card sizes come from the view
     * width, or a fixed 162 for both dimensions is passed as is when there is no view yet.
     */
    private fun refreshAdapter(availabilityData: List<AvailableResourceListItem>) {

        val selectedResourceType = viewModel?.bookingSpec?.selectedResourceType
        if (selectedResourceType?.bookingExperience == BookingExperience.LIST) {
            recyclerView.adapter = ListViewListAdapter(recyclerView.context, ArrayList(availabilityData), clickListener)
        } else if (view != null) {
            // Example: a 392dp view gives a width of 360. 0.6 × 360 = 216, which is under the 218
            // cap, and 360/21×9 ≈ 154, so the height is 216. A 632dp view gives a width of 600.
            // 0.6 × 600 = 360 is capped to 218, but 600/21×9 ≈ 257 is larger, so the height is
            // 257.
            val width = AppUtil.pixelToDp(view!!.width).toFloat() - 32f
            val height = Math.max(Math.min(Math.ceil(.6 * width).toFloat(), 218f), width / 21 * 9)
            recyclerView.adapter = CardListingListAdapter(
                    recyclerView.context,
                    ArrayList(availabilityData),
                    clickListener,
                    startTime,
                    duration,
                    AppUtil.dpToPixel(width),
                    AppUtil.dpToPixel(height),
                    this
            )
        } else {
            recyclerView.adapter = CardListingListAdapter(
                    recyclerView.context,
                    ArrayList(availabilityData),
                    clickListener,
                    startTime,
                    duration,
                    162,
                    162,
                    this
            )
        }

    }


    private fun maybeFavoriteWorkspace() {
        // Only a workspace id received from an activity result triggers this reload.
        if (workspaceIdPendingFavorite > -1) {
            reloadAvailableWorkspaces(false)
        }
    }


    override fun onRefresh() {
        reloadAvailableWorkspaces(true)
    }

    /**
     * Maps the clicked view to its adapter position. A view that is no longer bound gives -1, and
     * stale positions beyond the list are ignored by the bounds check.
     */
    private val clickListener = View.OnClickListener { view ->
        val position = recyclerView.findContainingViewHolder(view)?.adapterPosition ?: -1
        if (position >= 0 && workspaces.lastIndex >= position) {
            this@ResourceListingFragment.viewModel?.confirmResourceSelection(workspaces[position])
        }
    }

    /**
     * Always logs the event. The item is only updated with the card adapter: the flag is changed
     * in place, only the like state is redrawn through LikePayload, and then the view model
     * records the change. With the list adapter, nothing beyond logging happens.
     */
    override fun onFavoriteStatusChanged(position: Int, favorite: Boolean) {
        val data = HashMap<String, String>()
        data["favorite"] = favorite.toString()
        AmplitudeAnalytics.trackEvent(context!!, LogEvents.ROOM_LISTING_FAVOURITE, data)

        val adapter = recyclerView.adapter
        if (adapter is CardListingListAdapter) {
            val workspace = adapter.getResources()[position]
            workspace.isFavorite = favorite
            adapter.notifyItemChanged(position, CardListingListAdapter.LikePayload())
            viewModel?.favoriteResource(workspace, favorite)
        }

    }


    /**
     * Keeps all visible card timelines scrolled together. Only the card the user last clicked
     * drives the others; scroll events from the other cards are ignored.
     */
    override fun onScrollChange(position: Int, view: CardListingListAdapter.CardViewHolder) {
        if (view == clickedView) {
            for (i in 0 until recyclerView.childCount) {
                val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
                if (holder is CardListingListAdapter.CardViewHolder) {
                    if (holder != clickedView) {
                        holder.getTimelineRecyclerView().scrollBy(position, 0)
                    }
                }
            }
        }

    }

    override fun onClick(view: CardListingListAdapter.CardViewHolder) {
        clickedView = view
    }

    /**
     * Rebuilds the whole chip row from scratch on every call: a time chip, then a filter button
     * with a red dot when any extra filter is active.
     */
    private fun buildFlexLayout(
            startTimeInSeconds: Int,
            endTimeInSeconds: Int,
            duration: Int,
            capacity: Int,
            defaultStartTime: Boolean,
            defaultEndTime: Boolean,
            amenities: ArrayList<Int>? = null,
            lowPrice: Int? = null,
            highPrice: Int? = null,
            defaultPriceRange: Boolean? = true,
            searchTitle: String? = null,
            onlyFavorite: Boolean? = null
    ) {
        flexboxLayout.removeAllViews()

        var time = ""
        var selected = false
        // Label cases: with both times default, the plain label. With only the end default, "From:
        // start". With only the start default, "To: end". Otherwise "start - start+duration", for
        // example 9:00 with a duration of 60 gives "9:00 - 10:00".
        if (defaultStartTime && defaultEndTime) {
            time = getString(R.string.filter_time_chip)
        } else {
            selected = true
            time = if (defaultEndTime)
                "From: ${AppUtil.timeString(context!!, AppUtil.getDayMinutes(context!!, startTimeInSeconds))}"
            else if (defaultStartTime)
                "To: ${AppUtil.timeString(context!!, AppUtil.getDayMinutes(context!!, endTimeInSeconds))}"
            else {
                "${AppUtil.timeString(context!!, AppUtil.getDayMinutes(context!!, startTimeInSeconds))} - ${AppUtil.timeString(context!!, AppUtil.getDayMinutes(context!!, startTimeInSeconds) + duration)}"
            }
        }
        var timeChip = ChipView(context!!, time, ChipView.ChipType.CHIP_TYPE_BOOKING_TIME)
        timeChip.setOnChipListener(this)
        if (selected) {
            timeChip.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
        } else {
            timeChip.setChipStyle(ChipView.Companion.ChipStyle.OUTLINED)
        }
        var layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        timeChip.layoutParams = layoutParams
        flexboxLayout.addView(timeChip)

        // The count only decides whether the red dot shows. The quantity is read from the field,
        // not from a parameter.
        var filters = 0
        if (capacity > 1) {
            filters++
        }

        if (quantity > 1) {
            filters++
        }

        if (amenities != null && amenities.size > 0) {
            filters++
        }

        if ((lowPrice != null || highPrice != null) && defaultPriceRange == false) {
            filters++
        }

        if (searchTitle != null && searchTitle.isNotEmpty()) {
            filters++
        }

        if (onlyFavorite == true) {
            filters++
        }

        val layout = RelativeLayout(context!!)
        // The filter button is a 44dp square, pinned to the right and centred vertically.
        val pixels = AppUtil.dpToPixel(44f)
        val buttonLayoutParams = RelativeLayout.LayoutParams(pixels, pixels)
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layout.setOnClickListener {
            val fragment = BookingMoreFilterFragment.newInstance(viewModel!!.newBookingSpecId)
            fragment.show(activity!!.supportFragmentManager, "more_filter_dialog_fragment")
        }

        val imageView = ImageView(context!!)
        imageView.background = context!!.getDrawable(R.drawable.assets_icons_filter)
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        imageView.layoutParams = layoutParams
        layout.addView(imageView)

        // The dot is 10dp, placed 31dp from the start and 3dp from the top, so it sits at the
        // icon's corner.
        if (filters > 0) {
            val paint = Paint()
            paint.color = ContextCompat.getColor(context!!, R.color.alert_red)
            val circle = CircleView(context!!, paint)
            layoutParams = RelativeLayout.LayoutParams(AppUtil.dpToPixel(10f), AppUtil.dpToPixel(10f))
            layoutParams.marginStart = AppUtil.dpToPixel(31f)
            layoutParams.topMargin = AppUtil.dpToPixel(3f)
            circle.layoutParams = layoutParams
            layout.addView(circle)
        }

        val height = AppUtil.dpToPixel(70f)
        // The row's layout params are replaced on every call, fixing it at 70dp high with 12dp and
        // 8dp side margins.
        var parsedLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        parsedLayoutParams.leftMargin = AppUtil.dpToPixel(12f)
        parsedLayoutParams.rightMargin = AppUtil.dpToPixel(8f)
        flexboxLayout.layoutParams = parsedLayoutParams


        if (viewModel?.bookingSpec?.hasNonspecificBookings == null || viewModel?.bookingSpec?.hasNonspecificBookings == false){
            // we are in listing mode - show the 'more filter' button
            flexboxLayout.addView(layout, buttonLayoutParams)
        }

    }

    override fun onChipAddClicked(title: String) {

    }

    override fun onChipDeleteClicked(title: String) {

    }

    /**
     * Time chips open a slot picker when the resource type uses time slots, and a free time picker
     * otherwise. Clearing filters only works inside RoomListingActivity.
     */
    override fun onChipClicked(title: String, type: ChipView.ChipType) {
        when (type) {
            ChipView.ChipType.CHIP_TYPE_BOOKING_TIME -> {
                if (this.viewModel?.bookingSpec?.selectedResourceType?.timeSelectionType == TimeSelectionType.TIME_SLOTS) {
                    val fragment = BookingTimeSlotFilterFragment.newInstance(viewModel!!.newBookingSpecId)
                    fragment.show(activity!!.supportFragmentManager, "time_slot_filter_dialog_fragment")
                } else {
                    val fragment = BookingTimeFilterFragment.newInstance(viewModel!!.newBookingSpecId)
                    fragment.show(activity!!.supportFragmentManager, "time_filter_dialog_fragment")
                }
            }

            ChipView.ChipType.CHIP_TYPE_BOOKING_MORE_FILTER -> {
                val fragment = BookingMoreFilterFragment.newInstance(viewModel!!.newBookingSpecId)
                fragment.show(activity!!.supportFragmentManager, "more_filter_dialog_fragment")
            }

            ChipView.ChipType.CHIP_TYPE_BOOKING_CLEAR_FILTER -> if (activity is RoomListingActivity) {
                val activity = activity as RoomListingActivity?
                activity!!.resetFilter(viewModel!!.fragmentType)
            }
            else -> {}
        }
    }

    /**
     * Stored in the fragment arguments under FILTER_TYPE by newInstance.
     */
    enum class FilterType {
        TODAY,
        TOMORROW,
        DATE
    }

    companion object {

        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult.
         */
        const val RESULT_CODE_DESK_BOOKING_ACTIVITY = 368
        const val BOOKING_SCHEDULER_RESULT_CODE = 1001
        const val FILTER_TYPE = "filter_type"
        const val DEFAULT_CAPACITY = 1


        @JvmStatic
        fun newInstance(bookingSpecId: Int, type: FilterType, resourceTypeId: Int?): ResourceListingFragment {
            val args = Bundle()
            args.putInt("booking_spec_id", bookingSpecId)
            args.putSerializable(FILTER_TYPE, type)
            if (resourceTypeId != null && resourceTypeId > 0) {
                args.putInt("resource_type_id", resourceTypeId)
            }
            val fragment = ResourceListingFragment()
            fragment.arguments = args
            return fragment
        }
    }



}
