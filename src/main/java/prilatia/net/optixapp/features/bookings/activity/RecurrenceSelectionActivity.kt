/*
 * Shows a list of repeat options for one booking spec held in the repository's planner, marks the
 * option that matches the current recurrence, and checks a newly tapped option with the server.
 * onCreate reads the spec id, then setupLayout loads the recurrence and conflicts, fills each row
 * and wires its click to showCheckMark followed by validateBooking. validateBooking replaces
 * bookingRecurrence, sets an unvalidated result at once, and sets a validated result with
 * conflicts when the server answers. The custom row opens RecurrenceCustomActivity with request
 * code 22 instead, and onActivityResult copies what it returns into this screen's own result.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.features.bookings.BookingPlanner
import prilatia.net.optixapp.features.bookings.model.BookingCosts
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.features.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class RecurrenceSelectionActivity : GenericActivity() {
    /**
     * Rows on screen, not server frequencies: WEEKDAY and BIWEEKLY are both sent as WEEKLY and
     * differ only in their arguments, and CUSTOM has no frequency of its own and is handled by a
     * separate screen.
     */
    private enum class FrequencyType {
        NEVER, WEEKDAY, DAILY, WEEKLY, BIWEEKLY, MONTHLY, YEARLY, CUSTOM
    }

    /**
     * Stays -1 when the intent has no "booking_spec_id" extra, and that value is still passed to
     * planner.getSpec.
     */
    var bookingSpecId: Int = -1
    private lateinit var neverLayout: ViewGroup
    private lateinit var everyWeekdayLayout: ViewGroup
    private lateinit var everyDayLayout: ViewGroup
    private lateinit var everyWeekLayout: ViewGroup
    private lateinit var every2WeekLayout: ViewGroup
    private lateinit var everyMonthLayout: ViewGroup
    private lateinit var everyYearLayout: ViewGroup
    private lateinit var customLayout: ViewGroup
    /**
     * The recurrence the screen currently reflects; a tap or a custom result replaces it, and null
     * is shown as the "Never" row by refreshCheckMarkStatuses.
     */
    private var bookingRecurrence: BookingRecurrence? = null
    private var recurrenceErrors: List<RecurrenceConflictItem>? = null
    /**
     * Holds the pending validation call; it is passed to RxUtils.clear at the start of every
     * validateBooking before a new call is added.
     */
    private val disposable = CompositeDisposable()
    @Inject
    lateinit var bookingsRepository: BookingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recurrence_selection)
        // Must come before setupLayout, which reads the lateinit bookingsRepository and would
        // throw if it were still unset.
        appComponent.inject(this)
        setupDefaultToolbar("Repeating")
        bookingSpecId = intent.getIntExtra("booking_spec_id", -1)
        setupLayout()

    }

    private fun setupLayout() {
        val bookingSpec = bookingsRepository.planner.getSpec(bookingSpecId)
        // Intent extras win over the spec; start only puts "recurrence" when it is non-null, so a
        // missing value falls back to the spec's own recurrence.
        bookingRecurrence = intent.getParcelableExtra<BookingRecurrence>("recurrence")
            ?: bookingSpec.recurrence
        // Same rule for conflicts: a missing "errors" extra falls back to the spec's stored
        // conflicts.
        recurrenceErrors = intent.getParcelableArrayListExtra<RecurrenceConflictItem>("errors") ?: bookingSpec.conflicts

        neverLayout = findViewById(R.id.recurrence_selection_never)
        neverLayout.findTextView(R.id.titleTextView).text = "Never"
        neverLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        // The check mark moves before validation starts, so the row stays selected even if the
        // server call later fails.
        neverLayout.setOnClickListener {
            showCheckMark(FrequencyType.NEVER)
            validateBooking(FrequencyType.NEVER, neverLayout.findViewById(R.id.progressCircleView))
        }

        everyWeekdayLayout = findViewById(R.id.recurrence_selection_every_weekday)
        everyWeekdayLayout.findTextView(R.id.titleTextView).text = "Every weekday"
        everyWeekdayLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyWeekdayLayout.setOnClickListener {
            showCheckMark(FrequencyType.WEEKDAY)
            validateBooking(FrequencyType.WEEKDAY, everyWeekdayLayout.findViewById(R.id.progressCircleView))
        }

        everyDayLayout = findViewById(R.id.recurrence_selection_every_day)
        everyDayLayout.findTextView(R.id.titleTextView).text = "Every day"
        everyDayLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyDayLayout.setOnClickListener {
            showCheckMark(FrequencyType.DAILY)
            validateBooking(FrequencyType.DAILY, everyDayLayout.findViewById(R.id.progressCircleView))
        }

        everyWeekLayout = findViewById(R.id.recurrence_selection_every_week)
        everyWeekLayout.findTextView(R.id.titleTextView).text = "Every week"
        everyWeekLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyWeekLayout.setOnClickListener {
            showCheckMark(FrequencyType.WEEKLY)
            validateBooking(FrequencyType.WEEKLY, everyWeekLayout.findViewById(R.id.progressCircleView))
        }

        every2WeekLayout = findViewById(R.id.recurrence_selection_every_2_weeks)
        every2WeekLayout.findTextView(R.id.titleTextView).text = "Every 2 weeks"
        every2WeekLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        every2WeekLayout.setOnClickListener {
            showCheckMark(FrequencyType.BIWEEKLY)
            validateBooking(FrequencyType.BIWEEKLY, every2WeekLayout.findViewById(R.id.progressCircleView))
        }

        everyMonthLayout = findViewById(R.id.recurrence_selection_every_month)
        everyMonthLayout.findTextView(R.id.titleTextView).text = "Every month"
        everyMonthLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyMonthLayout.setOnClickListener {
            showCheckMark(FrequencyType.MONTHLY)
            validateBooking(FrequencyType.MONTHLY, everyMonthLayout.findViewById(R.id.progressCircleView))
        }

        everyYearLayout = findViewById(R.id.recurrence_selection_every_year)
        everyYearLayout.findTextView(R.id.titleTextView).text = "Every year"
        everyYearLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.INVISIBLE
        everyYearLayout.setOnClickListener {
            showCheckMark(FrequencyType.YEARLY)
            validateBooking(FrequencyType.YEARLY, everyYearLayout.findViewById(R.id.progressCircleView))
        }

        customLayout = findViewById(R.id.recurrence_selection_custom)
        customLayout.findTextView(R.id.titleTextView).text = "Custom"
        // The custom row keeps its trailing icon visible; showCheckMark gives it an arrow when
        // unselected and a check when selected.
        customLayout.findViewById<ImageView>(R.id.extra_icon).visibility = View.VISIBLE
        // Unlike the other rows, which only hide their border, the custom row's border is removed
        // from layout entirely.
        customLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
        customLayout.setOnClickListener {
            showCheckMark(FrequencyType.CUSTOM)
            // No validateBooking here; the custom screen returns under request code 22, which
            // onActivityResult handles.
            RecurrenceCustomActivity.start(this, 22, bookingSpecId, bookingRecurrence, recurrenceErrors)
        }

        // The initial selection is derived from the loaded recurrence, not from a stored row
        // choice.
        refreshCheckMarkStatuses()
        setupConflictLayout(recurrenceErrors)
        // start only adds this flag when launched from BookingEditActivity, so "Never" is hidden
        // only there.
        if (intent.getBooleanExtra("hide_never", false))
            neverLayout.visibility = View.GONE
    }

    /**
     * Maps the current recurrence back to one row. The custom test runs first and returns early,
     * so a recurrence it accepts is never shown as a plain frequency; WEEKLY then tries biweekly,
     * then weekday, then plain weekly, all via checks on BookingRecurrence. Any frequency not
     * listed in the when leaves the icons as they were.
     */
    private fun refreshCheckMarkStatuses() {
        val bookingSpec = bookingsRepository.planner.getSpec(bookingSpecId)
        val freq = this.bookingRecurrence?.freq ?: RecurrenceFrequency.NEVER
        // A location id of 0 or more on the selected resource picks that location's time zone; a
        // null resource or location id becomes -1 and falls back to the selected venue location's
        // zone.
        val timeZone = if ((bookingSpec.selectedResource?.locationId ?: -1) > -1) {
            AppUtil.getVenueLocationTimezone(this, VenueLocation.getVenueLocation(bookingSpec.selectedResource?.locationId ?: -1))
        } else AppUtil.getSelectedVenueLocationTimezone(this)

        // The weekday is taken in that venue zone, so a start time near midnight is judged by the
        // venue's calendar day.
        val selectedDayOfWeek = AppUtil.getDayOfWeek(bookingSpec.startTimeInSeconds, timeZone)
        if (bookingRecurrence?.checkIfCustomRecurrence(selectedDayOfWeek) == true) {
            showCheckMark(FrequencyType.CUSTOM)
            return
        }
        when (freq) {
            RecurrenceFrequency.NEVER -> showCheckMark(FrequencyType.NEVER)
            RecurrenceFrequency.DAILY -> showCheckMark(FrequencyType.DAILY)
            RecurrenceFrequency.WEEKLY -> {
                if (bookingRecurrence?.checkIfBiweeklyRecurrence(selectedDayOfWeek) == true)
                    showCheckMark(FrequencyType.BIWEEKLY)
                else if (bookingRecurrence?.checkIfWeekdayRecurrence() == true)
                    showCheckMark(FrequencyType.WEEKDAY)
                else
                    showCheckMark(FrequencyType.WEEKLY)
            }
            RecurrenceFrequency.MONTHLY -> showCheckMark(FrequencyType.MONTHLY)
            RecurrenceFrequency.YEARLY -> showCheckMark(FrequencyType.YEARLY)
            RecurrenceFrequency.UNKNOWN -> showCheckMark(FrequencyType.CUSTOM)
            else ->  {

            }
        }
    }

    /**
     * Visits every FrequencyType and sets its row's icon: the selected row gets a check, the
     * unselected custom row keeps its arrow, and every other row hides the icon.
     */
    private fun showCheckMark(frequencyType: FrequencyType) {
        FrequencyType.values().forEach { currentType ->
            val layout = when (currentType) {
                FrequencyType.NEVER -> neverLayout
                FrequencyType.WEEKDAY -> everyWeekdayLayout
                FrequencyType.DAILY -> everyDayLayout
                FrequencyType.WEEKLY -> everyWeekLayout
                FrequencyType.BIWEEKLY -> every2WeekLayout
                FrequencyType.MONTHLY -> everyMonthLayout
                FrequencyType.YEARLY -> everyYearLayout
                FrequencyType.CUSTOM -> customLayout
            }

            val iconView = layout.findViewById<ImageView>(R.id.extra_icon)
            when (currentType) {
                // This branch is tested first, so a selected CUSTOM row shows the check rather
                // than falling into the arrow branch below.
                frequencyType -> {
                    iconView.visibility = View.VISIBLE
                    iconView.background = ContextCompat.getDrawable(this, R.drawable.ic_check_black_24dp)
                }
                FrequencyType.CUSTOM -> {
                    iconView.visibility = View.VISIBLE
                    iconView.background =  ContextCompat.getDrawable(this, R.drawable.ic_tiny_arrow)
                }
                else -> iconView.visibility = View.GONE
            }
        }
    }

    /**
     * Only an OK result for request code 22 changes state, but the check marks are refreshed after
     * every result. Since tapping Custom already moved the check, a cancelled custom screen moves
     * it back to the row matching the unchanged recurrence.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 22 && resultCode == RESULT_OK) {
            // Null data or a missing extra makes this null, which hides the conflict section.
            recurrenceErrors = data?.getParcelableArrayListExtra<RecurrenceConflictItem>("errors")
            setupConflictLayout(recurrenceErrors)
            // A null recurrence here is later shown as "Never" by refreshCheckMarkStatuses.
            bookingRecurrence = data?.getParcelableExtra<BookingRecurrence>("recurrence")
            val resultData = Intent()
            resultData.putExtra("bookingRecurrence", bookingRecurrence)
            resultData.putParcelableArrayListExtra("errors", data?.getParcelableArrayListExtra<RecurrenceConflictItem>("errors"))
            // The custom screen's validated flag is passed through and defaults to false when
            // absent.
            resultData.putExtra("validated", data?.getBooleanExtra("validated", false) ?: false)
            setResult(Activity.RESULT_OK, resultData)
        }
        refreshCheckMarkStatuses()
    }


    /**
     * Builds a recurrence for the tapped row, publishes it right away as unvalidated, then asks
     * the repository to validate it and republishes the server's answer.
     */
    private fun validateBooking(frequency: FrequencyType, progressBar: ProgressBar) {
        // Drops the previous pending call and hides every spinner, so only the latest tap can
        // update the result and show progress.
        RxUtils.clear(disposable)
        removeAllLoading()

        //Amplitude
        val eventParams = HashMap<String, String>()
        eventParams["frequency"] = frequency.toString()
        AmplitudeAnalytics.trackEvent(this, LogEvents.RECURRENCE_SELECTION_FREQUENCY_TAPPED, eventParams)

        val bookingSpec = bookingsRepository.planner.getSpec(bookingSpecId)
        val timeZone = if ((bookingSpec.selectedResource?.locationId ?: -1) > -1) {
            AppUtil.getVenueLocationTimezone(this, VenueLocation.getVenueLocation(bookingSpec.selectedResource?.locationId ?: -1))
        } else AppUtil.getSelectedVenueLocationTimezone(this)
        // getDayOfWeek minus one is mapped with 0 as Sunday; for example a returned 2 gives 1 and
        // "MO". Any value outside 0..6 gives an empty day code.
        val dayString = when ((AppUtil.getDayOfWeek(bookingSpec.startTimeInSeconds, timeZone) - 1)) {
            0 -> "SU"
            1 -> "MO"
            2 -> "TU"
            3 -> "WE"
            4 -> "TH"
            5 -> "FR"
            6 -> "SA"
            else -> ""
        }
            // Every row except CUSTOM has a branch; CUSTOM, which the custom row never sends here,
            // would leave bookingRecurrence unchanged.
            when (frequency) {
                FrequencyType.NEVER -> {
                    bookingRecurrence = BookingRecurrence(
                        "", RecurrenceFrequency.NEVER, null, null, null, null, null, ""
                    )
                }
                // Weekday is a weekly rule listing Monday to Friday, so the booking's own start
                // day is not used.
                FrequencyType.WEEKDAY -> {
                    bookingRecurrence = BookingRecurrence(
                        "", RecurrenceFrequency.WEEKLY, 1, null, null, null,
                        mutableListOf("MO", "TU", "WE", "TH", "FR"), ""
                    )
                }
                FrequencyType.DAILY -> {
                    bookingRecurrence = BookingRecurrence(
                        "", RecurrenceFrequency.DAILY, 1, null, null, null, null, ""
                    )
                }
                FrequencyType.WEEKLY -> {
                    bookingRecurrence = BookingRecurrence(
                        "", RecurrenceFrequency.WEEKLY, 1, null, null, null,
                        mutableListOf(dayString), ""
                    )
                }
                // Same as WEEKLY except the third argument is 2 instead of 1; both list only the
                // start day.
                FrequencyType.BIWEEKLY -> {
                    bookingRecurrence = BookingRecurrence(
                        "", RecurrenceFrequency.WEEKLY, 2, null, null, null,
                        mutableListOf(dayString), ""
                    )
                }
                FrequencyType.MONTHLY -> {
                    bookingRecurrence = BookingRecurrence(
                        "", RecurrenceFrequency.MONTHLY, 1, null, null, null, null, ""
                    )
                }
                FrequencyType.YEARLY -> {
                    bookingRecurrence = BookingRecurrence(
                        "", RecurrenceFrequency.YEARLY, 1, null, null, null, null, ""
                    )
                }
                else -> {
                }
            }

        // Only the tapped row's spinner is shown, because removeAllLoading hid the rest.
        progressBar.visibility = View.VISIBLE
        var resultData = Intent()
        resultData.putExtra("bookingRecurrence", bookingRecurrence)
        resultData.putExtra("validated", false)
        // Setting a result before the call returns means that leaving the screen mid-validation
        // still hands back the choice, flagged as not validated.
        setResult(Activity.RESULT_OK, resultData)
        disposable.add(validateBookingFlowable(bookingSpec, bookingRecurrence!!).observeOnMain().subscribe(
            { success: BookingCosts ->
                recurrenceErrors = success.recurrenceError
                setupConflictLayout(recurrenceErrors)
                progressBar.visibility = View.GONE
                resultData = Intent().apply {
                    // The returned recurrence is the server's version from BookingCosts, not the
                    // one built locally above.
                    putExtra("bookingRecurrence", success.recurrence)
                    recurrenceErrors?.let { putParcelableArrayListExtra("errors", ArrayList(it)) }
                        ?: putParcelableArrayListExtra("errors", ArrayList<RecurrenceConflictItem>())
                    putExtra("validated", true)
                }
                setResult(Activity.RESULT_OK, resultData)
            },
            { error: Throwable ->
                Toast.makeText(this, "validation error: ${error.message}", Toast.LENGTH_LONG).show()
                // On failure the provisional unvalidated result set above stays in place; only a
                // toast and a hidden spinner follow.
                progressBar.visibility = View.GONE
            }))
    }

    /**
     * Null or empty input hides the whole conflict section; otherwise the row shows a count and
     * opens the full list on tap.
     */
    private fun setupConflictLayout(recurrenceError: List<RecurrenceConflictItem>?) {
        val conflictLayout = findViewById<ViewGroup>(R.id.recurrence_conflict_layout)
        if (recurrenceError?.isNotEmpty() == true) {
            conflictLayout.visibility = View.VISIBLE
            val selectionLayout = findViewById<ViewGroup>(R.id.recurrence_selection_conflict)
            selectionLayout.findTextView(R.id.titleTextView).text = "See conflicts"
            selectionLayout.findViewById<ImageView>(R.id.extra_icon).visibility = View.VISIBLE
            selectionLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE

            val countTextView = selectionLayout.findViewById<TextView>(R.id.unreadCountTextView)
            countTextView.visibility = View.VISIBLE
            // The badge caps its text: 51 conflicts shows "50+", while exactly 50 shows "50".
            if (recurrenceError.size > 50) countTextView.text = "50+" else countTextView.text = recurrenceError.size.toString()

            // The listener is reset on every call, so the bottom sheet always opens with the
            // latest list.
            selectionLayout.setOnClickListener {
                RecurrenceConflictBottomFragment.newInstance(recurrenceError).show(supportFragmentManager, "dialog_fragment")
            }
        } else conflictLayout.visibility = View.GONE
    }

    /**
     * Hides every row's spinner, including the custom row's, which validateBooking never shows.
     */
    private fun removeAllLoading() {
        neverLayout.findViewById<View>(R.id.progressCircleView).visibility = View.GONE
        everyWeekdayLayout.findViewById<View>(R.id.progressCircleView).visibility = View.GONE
        everyDayLayout.findViewById<View>(R.id.progressCircleView).visibility = View.GONE
        everyWeekLayout.findViewById<View>(R.id.progressCircleView).visibility = View.GONE
        every2WeekLayout.findViewById<View>(R.id.progressCircleView).visibility = View.GONE
        everyMonthLayout.findViewById<View>(R.id.progressCircleView).visibility = View.GONE
        everyYearLayout.findViewById<View>(R.id.progressCircleView).visibility = View.GONE
        customLayout.findViewById<View>(R.id.progressCircleView).visibility = View.GONE
    }

    /**
     * A booking id above 0 validates an existing booking by id, with workspaces, account and
     * allowance left null; otherwise a new booking is validated with those taken from its costs
     * and payment plan and a null id. The last two flags are the same in both branches.
     */
    private fun validateBookingFlowable(booking: BookingPlanner.BookingSpec, bookingRecurrence: BookingRecurrence): Flowable<BookingCosts> {

        return if ((booking.bookingId ?: -1) > 0) {
            bookingsRepository.validateBooking(
                booking.organizationId,
                null,
                null,
                booking.startTimeInSeconds,
                booking.bookingId,
                booking.durationInSeconds,
                null,
                bookingRecurrence,
                true,
                false
            )
        } else {
            bookingsRepository.validateBooking(
                booking.organizationId,
                booking.costs?.workspaceIds,
                booking.paymentMethod?.plan?.accountId,
                booking.startTimeInSeconds,
                null,
                booking.durationInSeconds,
                booking.paymentMethod?.plan?.allowanceId,
                bookingRecurrence,
                true,
                false
            )
        }
    }

    companion object {
        const val RECURRENCE_SELECTION_REQUEST_CODE = 21
        /**
         * Optional extras are only added when non-null, which lets setupLayout fall back to the
         * spec's values; the caller's request code is passed through unchanged.
         */
        @JvmStatic
        fun start(activity: Activity, requestCode: Int, bookingSpecId: Int, bookingRecurrence: BookingRecurrence?,
                  errors: List<RecurrenceConflictItem>?) {
            val intent = Intent(activity, RecurrenceSelectionActivity::class.java).apply {
                putExtra("booking_spec_id", bookingSpecId)
                bookingRecurrence?.let { putExtra("recurrence", it) }
                errors?.let { putParcelableArrayListExtra("errors", ArrayList(it)) }
                if (activity is BookingEditActivity) putExtra("hide_never", true)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
