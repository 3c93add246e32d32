/*
 * Shows the details of one booking passed in the launching intent and lets the user edit, cancel
 * or end it, or answer an invitation when someone else owns it. onCreate reads the booking once
 * and fills every static row, the action buttons and the image pager from it. Work that needs the
 * server goes through the view model, which is attached at the end of onCreate and detached in
 * onDestroy. The view model calls back through the BookingDetailLifecycle.View methods to show
 * participants, Skype details, loading state, errors and the cancellation result. A completed
 * cancellation ends with an OK result carrying "canceled" = true.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import kotlin.properties.Delegates

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.shared.FullscreenImageActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.InitialAvatarImage
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.bind
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getColorCompat
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.CircleView
import prilatia.net.optixapp.widgets.DoneButtonLayout

class BookingDetailActivity :
    GenericActivity(),
    BookingDetailLifecycle.View {

    companion object {
        const val BOOKING_DETAIL_RESULT = 18
    }

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var bookingsRepository: BookingsRepository

    @Inject
    lateinit var timeSource: TimeSource

    var titleTextView: TextView? = null
    /**
     * Delegates.notNull makes any read before onCreate assigns it throw, so every handler that
     * reads booking relies on onCreate having run first.
     */
    private var booking: BookingInfo by Delegates.notNull()
    /**
     * When true, the screen was opened right after a booking was confirmed. The buttons then read
     * Close/Edit, and Close only finishes the activity.
     */
    private var fromConfirmation = false

    /**
     * The invitees section stays hidden until the view model calls showParticipants.
     */
    private val inviteesLayoutHolder: View by bind(R.id.booking_detail_invitees_layout_holder)
    private val inviteesLayout: RelativeLayout by bind(R.id.booking_detail_invitees_layout)
    /**
     * The view model is built lazily because it needs app, timeSource and bookingsRepository,
     * which are only set by inject() in onCreate. It is first touched after injection, in
     * onViewAttached or a click handler.
     */
    private val viewModel: BookingDetailLifecycle.ViewModel by lazy {
        BookingDetailViewModel(intent, app, timeSource, bookingsRepository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate so the base activity sees the requirement during its
        // own setup.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_room_booking_detail)
        // Injection has to happen before anything reads the @Inject fields or the lazy viewModel.
        // timeSource is first used further down this method.
        PrilatiaApplication.appComponent(this).inject(this)

        // The "booking" extra is mandatory. A missing extra makes the !! throw and the activity
        // fails to open.
        booking = intent.getParcelableExtra<BookingInfo>("booking")!!
        fromConfirmation = intent.getBooleanExtra("fromConfirmation", false)

        val room = VenueLocation.getVenueLocation(booking.locationId)
        // Date and times are formatted in the venue location's time zone, not the device's, so a
        // booking reads the same wherever the phone is.
        val timeZone = AppUtil.getVenueLocationTimezone(this, room)
        val dateValue = AppUtil.dateStringMMMD(this, booking.checkinTime, timeZone)
        val startTime = AppUtil.timeString(this, AppUtil.getDayMinutes(booking.checkinTime, timeZone))
        // The end time uses the hour-0-as-24 variant of the day-minute helper, while the start
        // time uses the plain one.
        val endTime = AppUtil.timeString(this, AppUtil.getDayMinutesWithHour0As24(booking.checkoutTime, timeZone))

        // Compared with booking.userId below to decide owner-only rows, the action buttons and
        // whether the invitation response bar appears.
        val userId = APIAuthService.getUserId(this)

        // Room name
        titleTextView = findViewById(R.id.booking_detail_room_name_textview)
        titleTextView?.text = booking.wsName

        // Date/time row
        val dateTimeRow = findViewById<View>(R.id.booking_confirmation_datetime_row)
        val dateTimeTitleView = dateTimeRow.findViewById<TextView>(R.id.titleTextView)
        dateTimeTitleView.text = getString(R.string.activityBookingDetailActivity_date_time)
        val dateTimeSubtitleView = dateTimeRow.findViewById<TextView>(R.id.subtitleTextView)
        dateTimeSubtitleView.text = "$dateValue, $startTime - $endTime"

        // Title row
        val titleRow = findViewById<View>(R.id.booking_confirmation_title_row)
        val bookingTitle = booking.bookingTitle
        // The title row is hidden for a null or empty title and also for the literal text "null".
        // Only a real title is shown.
        if (bookingTitle == null || bookingTitle.isEmpty()) {
            titleRow.visibility = View.GONE
        } else {
            when (bookingTitle.compareTo("null")) {
                0 -> titleRow.visibility = View.GONE
                else -> {
                    val titleTitleView = titleRow.findViewById<TextView>(R.id.titleTextView)
                    titleTitleView.text = getString(R.string.activityBookingDetailActivity_title)
                    val titleDescriptionView = titleRow.findViewById<TextView>(R.id.subtitleTextView)
                    titleDescriptionView.text = bookingTitle
                }
            }
        }

        // Location row
        val locationRow = findViewById<View>(R.id.booking_confirmation_location_row)
        val locationTitleView = locationRow.findViewById<TextView>(R.id.titleTextView)
        locationTitleView.text = getString(R.string.activityBookingDetailActivity_venue)
        val locationDescriptionView = locationRow.findViewById<TextView>(R.id.subtitleTextView)
        // An unknown location shows an empty venue line instead of hiding the row.
        locationDescriptionView.text = room?.name ?: ""

        // Account row
        val accountRow = findViewById<View>(R.id.booking_confirmation_account_row)

        // Plan row
        val planRow = findViewById<View>(R.id.booking_confirmation_plan_row)

        // Total row
        val totalRow = findViewById<View>(R.id.booking_confirmation_total_row)
        val accountTitleView = accountRow.findViewById<TextView>(R.id.titleTextView)
        accountTitleView.text = getString(R.string.Products_sale_detail_account_title)
        val accountDescriptionView = accountRow.findViewById<TextView>(R.id.subtitleTextView)
        accountDescriptionView.text = booking.accountName

        // The allowance row appears only to the booking's owner and only when some allowance was
        // actually used (allowanceUsed > 0).
        if (booking.userId != userId || booking.allowanceUsed <= 0) {
            planRow.visibility = View.GONE
        } else {
            val allowanceTitleView = planRow.findViewById<TextView>(R.id.titleTextView)
            allowanceTitleView.text = getString(R.string.Products_sale_detail_allowance_title)
            val allowanceDescriptionView = planRow.findViewById<TextView>(R.id.subtitleTextView)
            allowanceDescriptionView.text = booking.allowanceUsedDescription
        }

        // The total row needs all three conditions: the viewer owns the booking, the cost is
        // positive, and the organization has the payment feature.
        if (booking.userId != userId || booking.costTotal <= 0 || !Features.with(this).hasFeature("feature.payment")) {
            totalRow.visibility = View.GONE
        } else {
            val totalTitle: String
            // costTotal is always positive inside this branch, so the wording depends on
            // allowanceUsed. If an allowance was applied, the remaining cost is titled as overuse;
            // otherwise it is a plain total. Either form gains a discount variant when
            // allowanceDiscountPercentage > 0.
            if (booking.allowanceUsed > 0 && booking.costTotal > 0) {
                totalTitle = if (booking.allowanceDiscountPercentage > 0) {
                    val discountString = getString(R.string.Products_sale_detail_overuse_title_discount)
                    String.format(
                        discountString,
                        AppUtil.removeAllTrailingZeros(booking.allowanceDiscountPercentage.toString())
                    )
                } else {
                    getString(R.string.Products_sale_detail_overuse_title)
                }
            } else {
                totalTitle = if (booking.allowanceDiscountPercentage > 0) {
                    val discountString = getString(R.string.Products_sale_detail_total_title_discount)
                    String.format(
                        discountString,
                        AppUtil.removeAllTrailingZeros(booking.allowanceDiscountPercentage.toString())
                    )
                } else {
                    getString(R.string.Products_sale_detail_total_title)
                }
            }
            val totalTitleView = totalRow.findViewById<TextView>(R.id.titleTextView)
            totalTitleView.text = totalTitle
            val totalDescriptionView = totalRow.findViewById<TextView>(R.id.subtitleTextView)
            val organization = APIVenueService.organization
            // Falls back to "$" when no organization is loaded or it has no currency symbol.
            val currencySymbol = organization?.currency_symbol ?: "$"
            totalDescriptionView.text = AppUtil.formatCurrency(currencySymbol, booking.costTotal)
        }

        // Recurring row
        val recurringRow = findViewById<View>(R.id.booking_confirmation_recurring_row)
        if (booking.recurrence != null) {
            // A null recurrence already hides the row in the outer check. Here a missing frequency
            // counts as UNKNOWN, which still shows the row; only NEVER hides it.
            val freq = booking.recurrence?.freq ?: RecurrenceFrequency.UNKNOWN
            if (freq != RecurrenceFrequency.NEVER) {
                val recurringTitleView = recurringRow.findViewById<TextView>(R.id.titleTextView)
                recurringTitleView.text = getString(R.string.activityBookingDetailActivity_recurring)
                val recurringDescriptionView = recurringRow.findViewById<TextView>(R.id.subtitleTextView)
                recurringDescriptionView.text = booking.recurrence?.description ?: ""
            } else {
                recurringRow.visibility = View.GONE
            }
        } else {
            recurringRow.visibility = View.GONE
        }

        // Notes row
        val notesRow = findViewById<View>(R.id.booking_confirmation_notes_row)
        // Only a null notes value hides the row. An empty string still shows the row with a blank
        // subtitle.
        if (booking.notes != null) {
            val notesTitleView = notesRow.findViewById<TextView>(R.id.titleTextView)
            notesTitleView.text = getString(R.string.activityBookingDetailActivity_notes)
            val notesDescriptionView = notesRow.findViewById<TextView>(R.id.subtitleTextView)
            notesDescriptionView.text = booking.notes
        } else {
            notesRow.visibility = View.GONE
        }

        val timeSeconds = timeSource.currentTimeSeconds()
        val buttonLayout = findViewById<DoneButtonLayout>(R.id.booking_cancel_button_layout)
        // The buttons are hidden once the booking's checkout time has passed. Example: checkout
        // 1000 with now 1001 hides them.
        if (booking.checkoutTime < timeSeconds) {
            buttonLayout.visibility = View.GONE
        } else if (booking.endedTime in 1 until timeSeconds) {
            buttonLayout.visibility = View.GONE
        } else {
            // After confirmation, primary is Close (showConfirmationDialog, which just finishes in
            // this mode) and secondary is Edit. Otherwise the roles swap: primary is Edit and
            // secondary is Cancel or End.
            if (fromConfirmation) {
                buttonLayout.setPrimaryActionButtonText("Close")
                buttonLayout.setSecondaryActionButtonText("Edit")
                buttonLayout.setPrimaryButtonClickListener { showConfirmationDialog() }
                buttonLayout.setSecondaryButtonClickListener { editBookingDialog() }
            } else {
                // A booking that has already started can only be ended, not cancelled. The buttons
                // are removed completely unless the booking is freeHand.
                if (booking.checkinTime <= timeSeconds) {
                    buttonLayout.setSecondaryActionButtonText(
                        getString(R.string.activityBookingDetailActivity_end_booking)
                    )
                    if (!booking.freeHand) {
                        buttonLayout.visibility = View.GONE
                    }
                } else {
                    buttonLayout.setSecondaryActionButtonText(
                        getString(R.string.activityBookingDetailActivity_cancel_booking)
                    )
                }
                buttonLayout.setPrimaryActionButtonText("Edit")
                buttonLayout.setSecondaryButtonClickListener { showConfirmationDialog() }
                buttonLayout.setPrimaryButtonClickListener { editBookingDialog() }
            }
        }

        val viewPager = findViewById<ViewPager>(R.id.resourceImageViewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabDots)
        val images = ArrayList<String>()
        // The images are copied into a mutable list because the adapter and the fullscreen viewer
        // take their own list.
        booking.wsImages.forEach { images.add(it) }

        // The dot indicator and its gradient overlay only make sense with two or more pages. With
        // zero or one image both are hidden.
        if (images.size > 1) {
            tabLayout.visibility = View.VISIBLE
            findViewById<View>(R.id.gradientView).visibility = View.VISIBLE
        } else {
            tabLayout.visibility = View.GONE
            findViewById<View>(R.id.gradientView).visibility = View.GONE
        }

        viewPager.adapter = ImageAdapter(this, images)
        // Passing true makes the tabs refresh when the adapter's data set changes, so the dots
        // stay in step with the pager.
        tabLayout.setupWithViewPager(viewPager, true)

        // A non-owner is an invitee. Edit/cancel is removed even if it was set up above, and the
        // Going/Maybe/Not going bar appears instead.
        if (booking.userId != userId) {
            buttonLayout.visibility = View.GONE
            val bookingResponseLayout = findViewById<ViewGroup>(R.id.booking_response_layout)
            bookingResponseLayout.visibility = View.VISIBLE

            val goingBtn = bookingResponseLayout.findViewById<TextView>(R.id.goingButton)
            val maybeBtn = bookingResponseLayout.findViewById<TextView>(R.id.maybeButton)
            val notGoingBtn = bookingResponseLayout.findViewById<TextView>(R.id.notGoingButton)

            // Initial highlight comes from the stored status. Codes outside 1–4 leave the buttons
            // in their layout styling.
            setUpInvitationStatus(booking.ownerStatus)

            goingBtn.setOnClickListener {
                // The highlight is updated before the request is sent, so the choice shows at
                // once. The codes 2, 4 and 3 pair with ATTENDING, MAYBE and NOT_ATTENDING in these
                // handlers.
                setUpInvitationStatus(2)
                viewModel.changeBookingInvitation(InviteeStatus.ATTENDING)
            }
            maybeBtn.setOnClickListener {
                setUpInvitationStatus(4)
                viewModel.changeBookingInvitation(InviteeStatus.MAYBE)
            }

            notGoingBtn.setOnClickListener {
                setUpInvitationStatus(3)
                viewModel.changeBookingInvitation(InviteeStatus.NOT_ATTENDING)
            }
        }

        // The toolbar title reuses the room name set earlier, or an empty title if the text view
        // is missing.
        val titleText = titleTextView?.text ?: ""
        setupDefaultToolbar(titleText.toString())
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)
        // Attaching is the last step so any callback from the view model finds every row and
        // button already set up.
        viewModel.onViewAttached(this)
    }

    /**
     * The booking detail action menu is only inflated when the organization has the report_issues
     * feature. Without it, none of this menu's items are added.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (Features.with(this).hasFeature("feature.report_issues")) {
            val menuInflater = menuInflater
            menuInflater.inflate(R.menu.action_menu_booking_detail, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for the items handled here and defers everything else to the base class. Home
     * acts like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.booking_detail_resource_detail -> OptixNavUtils.Bookings.openResourceDetails(
                this,
                booking.wsId,
                1002,
                booking.wsName,
                booking.wsImages
            )
            R.id.booking_detail_report_issue -> OptixNavUtils.ReportIssue.selectIssue(
                this,
                booking.locationId,
                booking.wsId
            )
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view model so it stops calling back into a destroyed activity.
        viewModel.onViewDetached()
    }

    /**
     * Editing is allowed until checkout. A recurring booking that has not started yet asks whether
     * to edit only this occurrence (false) or the whole series (true). Started or one-off bookings
     * go straight to a single-occurrence edit. Each path logs the tap with a "recurring" flag of
     * "1" or "0".
     */
    private fun editBookingDialog() {
        if (booking.checkoutTime >= timeSource.currentTimeSeconds()) {
            if (booking.checkinTime > timeSource.currentTimeSeconds() && booking.recurrence != null) {
                val eventData = hashMapOf("recurring" to "1")
                AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_EDIT_BUTTON_TAPPED, eventData)

                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_title))
                builder.setMessage(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_detail))
                builder.setPositiveButton(
                    getString(R.string.activityBookingDetailActivity_edit_multiple_booking_option1)
                ) { _, _ ->
                    AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_EDIT_SINGLE_BOOKING_TAPPED, eventData)
                    OptixNavUtils.Bookings.showEditBooking(this, booking, false)
                }
                builder.setNegativeButton(
                    getString(R.string.activityBookingDetailActivity_edit_multiple_booking_option2)
                ) { _, _ ->
                    AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_EDIT_ALL_BOOKING_TAPPED, eventData)
                    OptixNavUtils.Bookings.showEditBooking(this, booking, true)
                }
                // A null listener lets the neutral button simply dismiss the dialog without
                // navigating.
                builder.setNeutralButton(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_cancel), null)
                builder.show()
            } else {
                val eventData = hashMapOf("recurring" to "0")
                AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_EDIT_BUTTON_TAPPED, eventData)
                OptixNavUtils.Bookings.showEditBooking(this, booking, false)
            }
        } else {
            showBookingAlreadyEndedDialog()
        }
    }

    /**
     * Called by the view model when participant data is available. Tapping the section opens the
     * full participant list with the owner's id.
     */
    override fun showParticipants(bookingInfo: BookingInfo) {
        inviteesLayoutHolder.visibility = View.VISIBLE
        inviteesLayoutHolder.setOnClickListener {
            OptixNavUtils.Bookings.openBookingParticipants(this, bookingInfo.participants, bookingInfo.userId)
        }

        // Rendering is posted so it runs after the layout has been measured. renderInvitees needs
        // the container's measured width to wrap avatars into rows.
        inviteesLayout.post {
            renderInvitees(bookingInfo)
        }
    }

    /**
     * Lays out the avatars manually in rows inside a RelativeLayout using margins. Each avatar has
     * a small status dot on its bottom-right edge: attending and not-attending get their own
     * colours, and every other status uses the pending grey. The views are removed first so
     * repeated calls do not stack duplicates.
     */
    private fun renderInvitees(bookingInfo: BookingInfo) {
        inviteesLayout.removeAllViews()
        val avatarSize = AppUtil.dpToPixel(36f)
        val statusSize = AppUtil.dpToPixel(8f)
        val separator = AppUtil.dpToPixel(8f)
        val statusTouchPoint = AppUtil.dpToPixel(1f)
        // Width of the container; it decides when the next avatar would overflow and must start a
        // new row.
        val layoutWidth = inviteesLayout.getMeasuredWidth()

        val scheduledPaint = Paint()
        scheduledPaint.color = androidx.core.content.ContextCompat.getColor(this, R.color.scheduler_text_occupied)
        val availablePaint = Paint()
        availablePaint.color = androidx.core.content.ContextCompat.getColor(this, R.color.scheduler_text_selected)
        val pendingPaint = Paint()
        pendingPaint.color = androidx.core.content.ContextCompat.getColor(this, R.color.ash_grey)

        var currentLeft = 0
        var currentTop = 0
        for (participant in bookingInfo.participants) {
            val avatar = CircleImageView(this)
            val avatarParams = RelativeLayout.LayoutParams(avatarSize, avatarSize)
            avatarParams.setMargins(currentLeft, currentTop, 0, 0)
            avatar.layoutParams = avatarParams
            avatar.left = currentLeft
            avatar.top = currentTop
            inviteesLayout.addView(avatar)

            // Participants without a custom photo get a generated bitmap of their initial, seeded
            // with their user id. The others load their thumbnail.
            if (User.isUsingDefaultPhoto(participant.imageThumbPath)) {
                avatar.setImageBitmap(
                    InitialAvatarImage.getBitmapFromInitial(
                        this,
                        participant.userId,
                        User.getInitial(participant.firstname, participant.lastname, participant.email),
                        AppUtil.dpToPixel(40f),
                        14
                    )
                )
            } else {
                loadImage(avatar, participant.imageThumbPath, 36, 36, true, true)
            }

            val statusView = when (participant.invitationStatus) {
                Participant.InvitationStatus.ATTENDING -> CircleView(this, availablePaint)
                Participant.InvitationStatus.NOT_ATTENDING -> CircleView(this, scheduledPaint)
                else -> CircleView(this, pendingPaint)
            }

            val statusParams = RelativeLayout.LayoutParams(statusSize, statusSize)
            // Places the 8dp dot so its right and bottom edges sit 1dp inside the 36dp avatar.
            // With a density of 1 and currentLeft 0, the dot's left margin is 0 + 36 - 8 - 1 = 27.
            statusParams.setMargins(
                currentLeft + avatarSize - statusSize - statusTouchPoint,
                currentTop + avatarSize - statusSize - statusTouchPoint,
                0,
                0
            )
            statusView.layoutParams = statusParams
            inviteesLayout.addView(statusView)

            // Advances by one avatar plus the separator and wraps when the next avatar would not
            // fit. With a density of 1 and width 100: avatar 1 at left 0, then left 44 (44 + 36 =
            // 80 fits), then left 88 (88 + 36 = 124 > 100), so the next row starts at top 44, left
            // 0.
            currentLeft += avatarSize + separator
            if (currentLeft + avatarSize > layoutWidth) {
                currentTop += avatarSize + separator
                currentLeft = 0
            }
        }
    }

    /**
     * Shows the Skype section only when the organization has Skype for Business connected and the
     * booking has a Skype URL. All four rows are filled first, then the toll, toll-free and
     * pass-code rows are hidden individually when their value is null according to AppUtil.isNull.
     */
    override fun showSkypeMeetingLayout(bookingInfo: BookingInfo) {
        val organization = APIVenueService.organization
        val skypeBusiness = organization?.skype_for_business?.is_connected ?: false

        if (skypeBusiness && !AppUtil.isNull(bookingInfo.skypeUrl)) {
            val statusView = findViewById<LinearLayout>(R.id.booking_detail_skype_layout_holder)
            statusView.visibility = View.VISIBLE

            val skypeUrlView = findViewById<View>(R.id.booking_confirmation_skype_meeting_link_row)
            skypeUrlView.findTextView(R.id.titleTextView).text =
                getString(R.string.activityBookingDetailActivity_skype_url_title)
            skypeUrlView.findTextView(R.id.subtitleTextView).text = bookingInfo.skypeUrl

            val tollFreeRow = findViewById<LinearLayout>(R.id.booking_confirmation_skype_toll_free_number_row)
            tollFreeRow.findTextView(R.id.titleTextView).text =
                getString(R.string.activityBookingDetailActivity_skype_toll_free_number_title)
            tollFreeRow.findTextView(R.id.subtitleTextView).text = bookingInfo.skypeTollFreeNumber

            val tollRow = findViewById<LinearLayout>(R.id.booking_confirmation_toll_number_row)
            tollRow.findTextView(R.id.titleTextView).text =
                getString(R.string.activityBookingDetailActivity_skype_toll_number_title)
            tollRow.findTextView(R.id.subtitleTextView).text = bookingInfo.skypeTollNumber

            val passCodeRow = findViewById<LinearLayout>(R.id.booking_confirmation_pass_code_row)
            passCodeRow.findTextView(R.id.titleTextView).text =
                getString(R.string.activityBookingDetailActivity_skype_pass_code)
            passCodeRow.findTextView(R.id.subtitleTextView).text = bookingInfo.skypePassCode

            if (AppUtil.isNull(bookingInfo.skypeTollNumber)) {
                tollRow.visibility = View.GONE
            }
            if (AppUtil.isNull(bookingInfo.skypeTollFreeNumber)) {
                tollFreeRow.visibility = View.GONE
            }
            if (AppUtil.isNull(bookingInfo.skypePassCode)) {
                passCodeRow.visibility = View.GONE
            }
        }
    }

    /**
     * Shown whenever an edit or cancel is attempted after checkout. The OK listener does nothing
     * beyond dismissing.
     */
    private fun showBookingAlreadyEndedDialog() {
        val dialogCreator = Dialogs.DialogCreator(this)
        dialogCreator.alert(null, getString(R.string.errorEditBookingAlreadyEnded))
        dialogCreator.withOk(DialogInterface.OnClickListener { _, _ -> })
        dialogCreator.show()
    }

    /**
     * Handles the Close, Cancel or End button. In confirmation mode it only finishes. After
     * checkout it shows the ended dialog. Before check-in it offers cancellation, with a this-one
     * (false) or all (true) choice for recurring bookings. Once started it offers to end the
     * booking, which goes through the same confirmedCancelBooking(false) call.
     */
    private fun showConfirmationDialog() {
        // Current time in whole seconds, compared with the booking's second-based check-in and
        // checkout times.
        val timeSeconds = (System.currentTimeMillis() / 1000).toInt()
        if (fromConfirmation) {
            finish()
        } else if (booking.checkoutTime < timeSeconds) {
            showBookingAlreadyEndedDialog()
        } else {
            val dialog = Dialogs.DialogCreator(this)
            if (booking.checkinTime > timeSeconds) {
                if (booking.recurrence != null) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_title))
                    builder.setMessage(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_detail))
                    builder.setPositiveButton(
                        getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_option1)
                    ) { _, _ ->
                        val eventData = hashMapOf("changeMultipleBookings" to "false")
                        AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_CANCEL_BOOKING_TAPPED, eventData)
                        confirmedCancelBooking(false)
                    }
                    builder.setNegativeButton(
                        getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_option2)
                    ) { _, _ ->
                        val eventData = hashMapOf("changeMultipleBookings" to "true")
                        AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_CANCEL_BOOKING_TAPPED, eventData)
                        confirmedCancelBooking(true)
                    }
                    builder.setNeutralButton(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_cancel), null)

                    val alertDialog = builder.create()
                    // The buttons only exist after show(), so the red tint on both destructive
                    // options is applied after showing the dialog.
                    alertDialog.show()
                    alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(getColorCompat(R.color.alert_red))
                    alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getColorCompat(R.color.alert_red))
                } else {
                    dialog.alert(null, "Cancel booking?")
                    dialog.withNegative("Don't cancel", DialogInterface.OnClickListener { _, _ -> })
                    dialog.withPositive("Cancel booking", DialogInterface.OnClickListener { _, _ ->
                        val eventData = hashMapOf("changeMultipleBookings" to "false")
                        AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_CANCEL_BOOKING_TAPPED, eventData)
                        confirmedCancelBooking(false)
                    })
                    dialog.show()
                }
            } else {
                dialog.alert(null, "End booking?")
                dialog.withNegative("Don't end", DialogInterface.OnClickListener { _, _ -> })
                dialog.withPositive("End booking", DialogInterface.OnClickListener { _, _ ->
                    AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_END_BOOKING_TAPPED)
                    confirmedCancelBooking(false)
                })
                dialog.show()
            }
        }
    }

    /**
     * Time is checked again because a dialog may stay open long enough for the booking to end. At
     * exactly the checkout second it counts as ended here (<=), even though showConfirmationDialog
     * let it through (<).
     */
    private fun confirmedCancelBooking(changeMultipleBooking: Boolean) {
        if (booking.checkoutTime <= timeSource.currentTimeSeconds()) {
            showBookingAlreadyEndedDialog()
        } else {
            // The loading screen stays up until the view model reports back through
            // onBookingCancelled or showError.
            showLoadingScreen(true)
            viewModel.cancelBooking(changeMultipleBooking)
        }
    }

    /**
     * Shows the server's message and hides the loading screen with animation. Closing the screen
     * is left to loadingScreenAnimationCompleted.
     */
    override fun onBookingCancelled(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        hideLoadingScreen(true)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Displays the error with a single OK action and no extra handlers. The loading screen is
        // not hidden here.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    /**
     * Finishes with RESULT_OK and "canceled" = true so the caller can refresh its booking list.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        val intent = Intent()
        intent.putExtra("canceled", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Highlights exactly one response button (filled background, white text) and resets the others
     * to primary-coloured text with no background. Code 2 highlights Going, 3 Not going and 4
     * Maybe. Code 1 clears all three, and any other value changes nothing.
     */
    private fun setUpInvitationStatus(invitationStatus: Int) {
        val bookingResponseLayout = findViewById<ViewGroup>(R.id.booking_response_layout)
        val goingBtn = bookingResponseLayout.findViewById<TextView>(R.id.goingButton)
        val maybeBtn = bookingResponseLayout.findViewById<TextView>(R.id.maybeButton)
        val notGoingBtn = bookingResponseLayout.findViewById<TextView>(R.id.notGoingButton)

        when (invitationStatus) {
            2 -> {
                goingBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
                goingBtn.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
                maybeBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                maybeBtn.setBackgroundResource(0)
                notGoingBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                notGoingBtn.setBackgroundResource(0)
            }
            3 -> {
                goingBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                goingBtn.setBackgroundResource(0)
                maybeBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                maybeBtn.setBackgroundResource(0)
                notGoingBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
                notGoingBtn.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
            }
            4 -> {
                goingBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                goingBtn.setBackgroundResource(0)
                maybeBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
                maybeBtn.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)
                notGoingBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                notGoingBtn.setBackgroundResource(0)
            }
            1 -> {
                goingBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                goingBtn.setBackgroundResource(0)
                maybeBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                maybeBtn.setBackgroundResource(0)
                notGoingBtn.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary))
                notGoingBtn.setBackgroundResource(0)
            }
        }
    }

    /**
     * Pager adapter with one page per image string. Each page is an inflated layout, and that
     * layout is itself the key object returned to the pager.
     */
    class ImageAdapter(
        val context: Context,
        val images: List<String>
    ) : PagerAdapter() {

        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself, so a page matches its key by equality.
            return `object` == view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val imageLayout = layoutInflater.inflate(R.layout.include_image, container, false) as ConstraintLayout
            val imageView = imageLayout.findViewById<ImageView>(R.id.imageView)
            val imageUrl = images[position]
            // Only non-empty http or https URLs other than the literal "null" are loaded. Any
            // other entry still gets a page, but the image stays empty and is not clickable.
            if(imageUrl != null && imageUrl.isNotEmpty() && !"null".equals(imageUrl) && (imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                // The image spans the screen width minus 32dp at 16:9. Height uses integer
                // division before multiplying: a width of 330 gives 330 / 16 = 20, then 20 × 9 =
                // 180.
                layoutParams.width = AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32f)
                layoutParams.height = layoutParams.width / 16 * 9
                layoutParams.dimensionRatio = "16:9"
                imageView.layoutParams = layoutParams
                loadImage(imageView, imageUrl, layoutParams.width, layoutParams.height,false, true)
                imageView.setOnClickListener {
                    // Opens the fullscreen viewer on a copy of the whole list, starting at this
                    // page's position.
                    FullscreenImageActivity.start(context, java.util.ArrayList<String>(images), position, false)
                }
            }
            container.addView(imageLayout)
            return imageLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the page view that instantiateItem added and returned as the key.
            container.removeView(`object` as ConstraintLayout?)
        }
    }

}
