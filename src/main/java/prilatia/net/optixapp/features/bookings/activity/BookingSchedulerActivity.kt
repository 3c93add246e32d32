/*
 * Reads a booking spec from the planner, fixes the day it falls on in the venue's time zone, and
 * loads every selected resource's availability for that day. From the answer it builds a timeline
 * fragment or a time-slot fragment, which reports each change through selectionDidChange. The
 * bottom panel then shows the chosen range, or why it is refused. The selection is kept as epoch
 * seconds in selectedStartTime and selectedEndTime. The confirmation's OK result is passed back to
 * this screen's caller. Subclasses can override initiateScheduler and showSchedulerWarning, and
 * can use saveButton and onlyShowDescription.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.features.bookings.BookingPlanner
import prilatia.net.optixapp.features.bookings.BookingScheduler
import prilatia.net.optixapp.features.bookings.activity.comfirmation.ResourceBookingConfirmationActivity
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.fragments.SchedulerFragment
import prilatia.net.optixapp.fragments.SchedulerTimeSlotFragment
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import prilatia.net.optixapp.widgets.DoneButtonLayout
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Picks the time of a booking on the day of its spec: a free-hand range on the day's timeline, or
 * one of the resource's time slots. Next stores the time in the spec and goes on to the
 * confirmation.
 */
open class BookingSchedulerActivity : GenericActivity(), SchedulerFragment.SchedulerFragmentCallback {

    /**
     * Set by appComponent.inject in onCreate, before readSpec and loadAvailability use
     * bookingsRepository.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var teamRepository: TeamRepository

    /**
     * Protected so subclasses can reuse the screen; saveButton starts hidden.
     */
    protected lateinit var saveButton: Button
    protected lateinit var nextLayout: DoneButtonLayout
    private lateinit var schedulerContainer: FrameLayout
    private lateinit var warningMessageLayout: WarningMessageLayout

    /**
     * Epoch seconds, each one dayStart plus a minutes-from-midnight value times 60.
     */
    var selectedStartTime: Int = 0
    var selectedEndTime: Int = 0
    /**
     * Minutes, overwritten by initiateScheduler. A maximum of 0 puts no upper limit on the length,
     * because selectionDidChange checks it only when it is above 0.
     */
    protected var minimumBookingInMinutes: Int = 15
    protected var maximumBookingInMinutes: Int = 0
    protected var minAdvanceBooking: Int = 0
    protected var maxAdvanceBooking: Int = 0
    /**
     * UNKNOWN__ until initiateScheduler stores the resource's units.
     */
    protected var minAdvanceBookingUnit: TimeUnit = TimeUnit.UNKNOWN__
    protected var maxAdvanceBookingUnit: TimeUnit = TimeUnit.UNKNOWN__

    private val disposable = CompositeDisposable()
    /**
     * -1 until onCreate reads the spec; saveSelectedTime and onNextPressed use it to find the spec
     * again.
     */
    private var bookingSpecId = -1
    /**
     * Venue-local midnight of the spec's day, in epoch seconds; every minute offset on this screen
     * counts from it.
     */
    private var dayStart = 0
    private var timeZone: TimeZone = TimeZone.getDefault()
    /**
     * Range to preselect, in epoch seconds, filled from the spec in onCreate.
     */
    private var pendingStartTime = 0
    private var pendingEndTime = 0
    /**
     * Whether the bottom panel is slid in, as shouldAnimateButton reports.
     */
    private var buttonShown = true
    /**
     * Set by onlyShowDescription, after which Next does nothing.
     */
    private var descriptionOnly = false

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        appComponent.inject(this as BookingSchedulerActivity)
        setContentView(R.layout.activity_booking_scheduler)

        saveButton = findViewById(R.id.saveButton)
        nextLayout = findViewById(R.id.nextLayout)
        schedulerContainer = findViewById(R.id.schedulerContainer)
        warningMessageLayout = findViewById(R.id.schedulerWarningMessageLayout)
        // Both stay hidden until a warning or a subclass needs them.
        warningMessageLayout.visibility = View.GONE
        saveButton.visibility = View.GONE
        nextLayout.setPrimaryActionButtonText(getString(R.string.scheduler_next))
        nextLayout.setPrimaryButtonClickListener { onNextPressed() }

        val spec = try {
            readSpec()
        } catch (e: BookingSpecExpiredException) {
            showSessionExpired(e)
            return
        }
        bookingSpecId = spec.id
        val resource = spec.selectedResource
        setupDefaultToolbar(resource?.title ?: "")
        // With no selected resource, location -1 is looked up.
        timeZone = AppUtil.getVenueLocationTimezone(this, VenueLocation.getVenueLocation(resource?.locationId ?: -1))
        val calendar = Calendar.getInstance(timeZone)
        // Example: a spec starting at 14:30 venue time gives a dayStart 52200 seconds earlier,
        // that day's 00:00 in the venue's zone rather than the device's.
        calendar.timeInMillis = spec.startTimeInSeconds * 1000L
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        dayStart = (calendar.timeInMillis / 1000).toInt()
        findViewById<TextView>(R.id.schedulerDateTextView).text = AppUtil.dateStringDDDMMMDD(this, spec.startTimeInSeconds, timeZone)
        if (pendingStartTime == 0) {
            pendingStartTime = spec.startTimeInSeconds
            // With no end time, the range lasts the resource's minimum duration or 30 minutes,
            // whichever is longer. A 45-minute minimum gives the start plus 2700 seconds.
            pendingEndTime = spec.endTimeInSeconds ?: (spec.startTimeInSeconds + maxOf(spec.selectedResource?.minBookingDurationSec ?: 0, 30 * 60))
        }
        selectedStartTime = pendingStartTime
        selectedEndTime = pendingEndTime
        loadAvailability(spec)
    }

    override fun onDestroy() {
        // Requests are cleared before the screen is torn down, so none of their results arrives
        // afterwards.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * The spec to schedule: the one named in the intent, or a new one for the booking and resource
     * the intent carries, starting and ending at its startTime and endTime.
     */
    private fun readSpec(): BookingPlanner.BookingSpec {
        val planner = bookingsRepository.planner
        val info = intent.getParcelableExtra<BookingInfo>("bookingInfo")
        val resource = intent.getSerializableExtra("workspace") as? Resource
        // Both extras present means an existing booking is being rescheduled. A spec is made for
        // it and its resource, then given the range from startTime and endTime, falling back to
        // the booking's check-in and check-out.
        if (info != null && resource != null) {
            val spec = planner.getSpec(planner.bookingSpec(info, resource))
            val start = intent.getIntExtra("startTime", info.checkinTime)
            val end = intent.getIntExtra("endTime", info.checkoutTime)
            spec.startTimeInSeconds = start
            spec.durationInSeconds = end - start
            return spec
        }
        // Otherwise the spec id comes from the intent, -1 when absent; onCreate catches
        // BookingSpecExpiredException around this call.
        return planner.getSpec(intent.getIntExtra("booking_spec_id", -1))
    }

    private fun loadAvailability(spec: BookingPlanner.BookingSpec) {
        val resourceIds = spec.selectedResourceIds
        showLoadingScreen(false)
        // Asks for the whole local day, dayStart to dayStart plus 24 hours, for every selected
        // resource.
        disposable.add(bookingsRepository.getResourceAvailability(dayStart, dayStart + 24 * 3600, resourceIds, spec.bookingId)
            .withDefaultThreading()
            .subscribe({ list ->
                hideLoadingScreen(false)
                showAvailability(spec, list)
            }, { e ->
                hideLoadingScreen(false)
                // A failed load closes the screen once the error dialog is dismissed.
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(e), ErrorInfoDialogUtil.OkWithAction { finish() }, null, null)
            }))
    }

    private fun showAvailability(spec: BookingPlanner.BookingSpec, list: List<ResourceAvailability>) {
        val selected = spec.selectedResource
        // The first returned availability drives the setup. An empty answer falls back to the
        // spec's own resource, and with neither the no-rooms warning shows.
        val resource = list.firstOrNull() ?: selected
        if (resource == null) {
            showSchedulerWarning(WarningMessageLayout.MessageType.NO_ROOMS, "")
            return
        }
        // Several resources can be booked together only where all are free, so their times are
        // intersected; a single resource uses its own times.
        val allTimes = if (list.size > 1) commonTimes(list) else resource.allTimes
        val booked = list.flatMap { it.booked }
        // Free-hand unless the type selects by time slots; the spec's type takes precedence over
        // the resource's.
        val freeHand = (spec.selectedResourceType ?: resource.selectedType).timeSelectionType != TimeSelectionType.TIME_SLOTS
        // With no times at all, the bounds fall back to the whole day.
        val start = allTimes.minOfOrNull { it.startTimeInSeconds } ?: dayStart
        val end = allTimes.maxOfOrNull { it.endTimeInSeconds } ?: (dayStart + 24 * 3600)
        val availableAllDay = resource.availableAllDay == true

        // With several resources, the slots come from the first one only.
        val lists = SchedulerLists(booked, allTimes, if (list.size > 1) list.first().timeSlots else resource.timeSlots)
        // Stored before initiateScheduler runs, because it reads the lists from this field rather
        // than from its arguments.
        schedulerLists = lists
        // The start is locked when the spec edits an existing booking whose check-in is not after
        // AppUtil.getCurrentRoundDownTimeInterval(). The minimum length is at least 15 minutes: a
        // 600-second resource minimum gives 15, and a 3600-second one gives 60.
        initiateScheduler(
            start, end, spec.bookingId != null && spec.bookingInfo?.checkinTime?.let { it <= AppUtil.getCurrentRoundDownTimeInterval() } == true,
            maxOf(resource.minBookingDurationSec / 60, 15), resource.maxBookingDurationSec / 60,
            resource.minAdvanceBooking, resource.maxAdvanceBooking,
            resource.minAdvanceBookingUnit ?: TimeUnit.UNKNOWN__, resource.maxAdvanceBookingUnit ?: TimeUnit.UNKNOWN__,
            availableAllDay, freeHand
        )
    }

    private class SchedulerLists(
        val booked: List<ResourceAvailability.Times>,
        val allTimes: List<ResourceAvailability.Times>,
        val timeSlots: List<ResourceAvailability.Times>
    )

    private var schedulerLists: SchedulerLists? = null

    /**
     * The times all of [list] are free.
     */
    private fun commonTimes(list: List<ResourceAvailability>): List<ResourceAvailability.Times> {
        // Pairwise intersection, one resource at a time. Example: free 09:00–12:00 and 13:00–17:00
        // against 10:00–14:00 leaves 10:00–12:00 and 13:00–14:00. Pairs that only touch or don't
        // overlap drop out, and an empty result means no common time.
        var common = list.first().allTimes
        for (other in list.drop(1)) {
            common = common.flatMap { a ->
                other.allTimes.mapNotNull { b ->
                    val s = maxOf(a.startTimeInSeconds, b.startTimeInSeconds)
                    val e = minOf(a.endTimeInSeconds, b.endTimeInSeconds)
                    if (e > s) ResourceAvailability.Times(s, e) else null
                }
            }
        }
        return common
    }

    /**
     * Open so subclasses can change the setup. The values are copied into fields because
     * selectionDidChange later checks lengths against them.
     */
    open fun initiateScheduler(
        startTimeInSecond: Int,
        endTimeInSeconds: Int,
        lockStartTime: Boolean,
        minimumBookingInMinutes: Int,
        maximumBookingInMinutes: Int,
        minAdvanceBooking: Int,
        maxAdvanceBooking: Int,
        minAdvanceBookingUnit: TimeUnit,
        maxAdvanceBookingUnit: TimeUnit,
        availableAllday: Boolean,
        freeHand: Boolean
    ) {
        this.minimumBookingInMinutes = minimumBookingInMinutes
        this.maximumBookingInMinutes = maximumBookingInMinutes
        this.minAdvanceBooking = minAdvanceBooking
        this.maxAdvanceBooking = maxAdvanceBooking
        this.minAdvanceBookingUnit = minAdvanceBookingUnit
        this.maxAdvanceBookingUnit = maxAdvanceBookingUnit
        // Empty lists stand in when no availability has been stored.
        val lists = schedulerLists ?: SchedulerLists(emptyList(), emptyList(), emptyList())
        warningMessageLayout.visibility = View.GONE
        schedulerContainer.visibility = View.VISIBLE

        if (freeHand) {
            // All-day resources span 0 to 1440 minutes. Others use the first free start and the
            // last free end, with the end capped at 1440.
            val fromMinutes = if (availableAllday) 0 else minutesOf(startTimeInSecond)
            val toMinutes = if (availableAllday) 24 * 60 else minOf((endTimeInSeconds - dayStart) / 60, 24 * 60)
            // An empty or inverted window means nothing can be booked that day.
            if (toMinutes <= fromMinutes) {
                showSchedulerWarning(WarningMessageLayout.MessageType.NO_ROOMS, "")
                return
            }
            // Example: a window of 480–1080 with a pending 10:00–11:00 selects 600–660. A pending
            // start at 18:00 or later clamps to 1080 and leaves no room, so the selection falls
            // back to 480–495 under a 15-minute minimum.
            var selectionFrom = minutesOf(pendingStartTime).coerceIn(fromMinutes, toMinutes)
            var selectionTo = (selectionFrom + maxOf((pendingEndTime - pendingStartTime) / 60, minimumBookingInMinutes)).coerceAtMost(toMinutes)
            if (selectionTo <= selectionFrom) {
                selectionFrom = fromMinutes
                selectionTo = minOf(fromMinutes + minimumBookingInMinutes, toMinutes)
            }
            val items = ArrayList(BookingScheduler.createSchedulerItemsFromAvailability(this, timeZone, lists.booked, lists.allTimes, availableAllday))
            val fragment = SchedulerFragment.instance(View.VISIBLE)
            // commitNow attaches the fragment at once, so setup can be called on it in the same
            // pass.
            supportFragmentManager.beginTransaction().replace(R.id.schedulerContainer, fragment).commitNow()
            fragment.setup(fromMinutes, toMinutes, selectionFrom, selectionTo, lockStartTime, !availableAllday, !availableAllday,
                items, minimumBookingInMinutes, maximumBookingInMinutes, minAdvanceBooking, maxAdvanceBooking,
                minAdvanceBookingUnit, maxAdvanceBookingUnit, dayStart, timeZone, this)
        } else {
            // Time-slot mode lists the slots and preselects the pending range.
            val fragment = SchedulerTimeSlotFragment.newInstance(minAdvanceBooking, maxAdvanceBooking, minAdvanceBookingUnit, maxAdvanceBookingUnit)
            supportFragmentManager.beginTransaction().replace(R.id.schedulerContainer, fragment).commitNow()
            fragment.setTimeSlot(lists.timeSlots, pendingStartTime, pendingEndTime)
        }
    }

    /**
     * Example: dayStart plus 9.5 hours gives 570; times before dayStart give 0, and times past the
     * day give 1440.
     */
    private fun minutesOf(timestamp: Int): Int = ((timestamp - dayStart) / 60).coerceIn(0, 24 * 60)

    override fun selectionDidChange(startTime: Int, endTime: Int, selectionOk: Boolean) {
        // The fragment reports minutes from dayStart, so 540 becomes dayStart plus 32400 seconds.
        selectedStartTime = dayStart + startTime * 60
        selectedEndTime = dayStart + endTime * 60
        val duration = endTime - startTime
        nextLayout.setDescriptionColour(ContextCompat.getColor(this, if (selectionOk) R.color.black_secondary else R.color.alert_red))
        nextLayout.enableDescription(true)
        nextLayout.setDescriptionText(
            if (selectionOk) "${AppUtil.timeString(this, startTime)} - ${AppUtil.timeString(this, endTime)} (${AppUtil.durationString(this, duration)})"
            else when {
                // For a refused selection, a too-short length is reported first, then a too-long
                // one when a maximum exists; otherwise the time is reported as taken.
                duration < minimumBookingInMinutes -> String.format(getString(R.string.activitybookingscheduleractivity_minBookingTimeNeeded), AppUtil.durationLongString(this, minimumBookingInMinutes))
                maximumBookingInMinutes > 0 && duration > maximumBookingInMinutes -> String.format(getString(R.string.activitybookingscheduleractivity_maxBookingTimeNeeded), AppUtil.durationLongString(this, maximumBookingInMinutes))
                else -> getString(R.string.scheduler_time_not_available)
            }
        )
        nextLayout.enableButtons(selectionOk, true)
        // The margin is the part of the panel on screen, its height less how far it is slid down,
        // so the scheduler ends above it.
        changeBottomMarginLayout((nextLayout.targetHeight - nextLayout.translationY).toInt())
    }

    open fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType, extraString: String) {
        // The warning takes the scheduler's place, and Next is disabled.
        schedulerContainer.visibility = View.GONE
        warningMessageLayout.visibility = View.VISIBLE
        warningMessageLayout.setMessageType(messageType)
        nextLayout.enableButtons(false, true)
    }

    /**
     * The bottom panel shows only its description line; the screen saves with [saveButton].
     */
    protected fun onlyShowDescription() {
        descriptionOnly = true
        nextLayout.enableButtons(false, false)
        nextLayout.findViewById<View>(R.id.primaryActionButton)?.visibility = View.GONE
    }

    fun changeBottomMarginLayout(bottomMargin: Int) {
        val params = schedulerContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Negative values clamp to 0.
        params.bottomMargin = maxOf(0, bottomMargin)
        schedulerContainer.layoutParams = params
    }

    /**
     * Takes the time selected on the timeline (or the picked slot) and keeps it in the booking's
     * spec.
     */
    fun saveSelectedTime() {
        // A timeline selection is read from the fragment; in time-slot mode, the times set by
        // saveTimeSlotTime are kept.
        val scheduler = supportFragmentManager.findFragmentById(R.id.schedulerContainer)
        if (scheduler is SchedulerFragment) {
            selectedStartTime = dayStart + scheduler.startTimeMinutes * 60
            selectedEndTime = dayStart + scheduler.endTimeMinutes * 60
        }
        // An empty or inverted range leaves the spec untouched.
        if (selectedEndTime <= selectedStartTime) return
        try {
            val spec = bookingsRepository.planner.getSpec(bookingSpecId)
            spec.startTimeInSeconds = selectedStartTime
            spec.durationInSeconds = selectedEndTime - selectedStartTime
            // The times now count as chosen rather than default, and any costs held for the
            // previous time are dropped.
            spec.defaultStartTime = false
            spec.defaultEndTime = false
            spec.costs = null
        } catch (e: BookingSpecExpiredException) {
            showSessionExpired(e)
        }
    }

    /**
     * A picked slot is the selection, checked and shown as a timeline selection is.
     */
    fun saveTimeSlotTime(times: ResourceAvailability.Times) {
        selectedStartTime = times.startTimeInSeconds
        selectedEndTime = times.endTimeInSeconds
        // Example: a slot from 10:00 to 10:30 reports 600 and 630 minutes, always as an acceptable
        // selection.
        selectionDidChange((selectedStartTime - dayStart) / 60, (selectedEndTime - dayStart) / 60, true)
    }

    /**
     * Slides the bottom panel in or out.
     */
    fun animateButtonLayout(show: Boolean, animated: Boolean) {
        buttonShown = show
        // Hiding slides the panel down by its full height. The scheduler's bottom margin changes
        // at once, without waiting for the animation.
        val target = if (show) 0f else nextLayout.targetHeight.toFloat()
        if (animated) nextLayout.animate().translationY(target).setDuration(200) else nextLayout.translationY = target
        changeBottomMarginLayout(if (show) nextLayout.targetHeight else 0)
    }

    fun shouldAnimateButton(): Boolean = buttonShown

    private fun onNextPressed() {
        if (descriptionOnly) return
        saveSelectedTime()
        // The confirmation screen finds the spec by its id, so the new time is written into the
        // spec first.
        startActivityForResult(Intent(this, ResourceBookingConfirmationActivity::class.java).putExtra("booking_spec_id", bookingSpecId), CONFIRMATION_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CONFIRMATION_REQUEST_CODE && resultCode == RESULT_OK) {
            // A confirmed booking closes this screen too, handing the confirmation's data to the
            // caller.
            setResult(RESULT_OK, data)
            finish()
        }
    }

    private fun showSessionExpired(e: BookingSpecExpiredException) {
        // The exception's message is replaced with a local string before the dialog shows it; OK
        // goes back to home and clears the screens above it.
        e.message = getString(R.string.bookincPlanner_spec_expired_description)
        ErrorInfoDialogUtil(this, e, ErrorInfoDialogUtil.OkWithAction { OptixNavUtils.navigateBackToHomeAndClearTop(this) }, null, null)
    }

    /**
     * Pages through resources: a picture and the name of each.
     */
    class ResourceAdapter(private val context: Context, private val resources: MutableList<ResourceAvailability>) : PagerAdapter() {

        override fun getCount(): Int = resources.size

        /**
         * The page's view is itself the key object that instantiateItem returns.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val resource = resources[position]
            val view = LayoutInflater.from(context).inflate(R.layout.item_scheduler_resource, container, false)
            view.findViewById<TextView>(R.id.titleTextView).text = resource.title
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            val url = resource.image?.large
            // Only http and https URLs are loaded; any other value leaves the image view as
            // inflated.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                // Requested at 320 by 180 dp.
                loadImage(imageView, url, AppUtil.dpToPixel(320f), AppUtil.dpToPixel(180f), true, true)
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    companion object {
        private const val CONFIRMATION_REQUEST_CODE = 1003

        @JvmStatic
        fun getStartingIntent(context: Context?, bookingSpecId: Int): Intent {
            val intent = Intent(context, BookingSchedulerActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            return intent
        }
    }
}
