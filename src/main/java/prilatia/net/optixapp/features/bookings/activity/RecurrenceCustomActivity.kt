/*
 * Lets the member build a custom recurrence for the booking spec whose id arrives in the intent.
 * The frequency picker, interval picker, weekday boxes and end row are filled from an incoming
 * recurrence, or from weekly defaults based on the spec's start day. The end condition is chosen
 * on a separate screen and comes back through onActivityResult into until or count. Done builds a
 * BookingRecurrence from the widgets and validates it against the spec through the bookings
 * repository. It then returns the server's recurrence, its conflict list and a validated flag as
 * the activity result.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.features.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * A recurrence of one's own: every n days, weeks (on chosen weekdays), months or years, ending
 * never, on a date or after a number of times. Done checks it with the server and returns it with
 * its conflicts.
 */
class RecurrenceCustomActivity : GenericActivity() {

    /**
     * Set by appComponent.inject in onCreate, which has to run before startDay or
     * validateAndFinish reads it.
     */
    @Inject lateinit var bookingsRepository: BookingsRepository

    private lateinit var frequencyPicker: NumberPicker
    private lateinit var intervalPicker: NumberPicker
    private lateinit var weekdaysLayout: LinearLayout
    private lateinit var endRow: View
    private lateinit var doneButton: DoneButtonLayout
    /**
     * Filled in DAYS order, and each box's tag holds its two-letter day code, which recurrence()
     * reads back.
     */
    private val dayBoxes = ArrayList<CheckBox>()
    private val disposable = CompositeDisposable()
    /**
     * -1 when the intent carries no spec id.
     */
    private var bookingSpecId = -1
    /**
     * End date, or null. showEnd and recurrence() read it together with count, and
     * onActivityResult sets one of the two and clears the other.
     */
    private var until: Int? = null
    /**
     * Number of occurrences, or null. When both this and until are set, showEnd shows only the
     * count, but recurrence() still sends both.
     */
    private var count: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that the value is already in place when the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        // Injection comes before the branch below, which may call startDay and so needs
        // bookingsRepository.
        appComponent.inject(this)
        setContentView(R.layout.activity_recurrence_custom)
        setupDefaultToolbar(R.string.recurrence_custom_title)

        bookingSpecId = intent.getIntExtra("booking_spec_id", -1)
        val recurrence = intent.getParcelableExtra<BookingRecurrence>("recurrence")

        frequencyPicker = findViewById(R.id.recurrenceFrequencyPicker)
        frequencyPicker.minValue = 0
        // The picker value is an index into FREQUENCIES, so FREQUENCY_NAMES must keep the same
        // size and order.
        frequencyPicker.maxValue = FREQUENCIES.size - 1
        frequencyPicker.displayedValues = FREQUENCY_NAMES
        frequencyPicker.wrapSelectorWheel = false
        // Only a change made by the user fires this listener. Values set in code do not, which is
        // why showWeekdays is also called at the end of onCreate.
        frequencyPicker.setOnValueChangedListener { _, _, _ -> showWeekdays() }

        intervalPicker = findViewById(R.id.recurrenceIntervalPicker)
        intervalPicker.minValue = 1
        // Intervals run from 1 to 30, and incoming values are clamped to this range below.
        intervalPicker.maxValue = 30
        intervalPicker.wrapSelectorWheel = false

        weekdaysLayout = findViewById(R.id.recurrenceWeekdaysLayout)
        // Builds one check box per weekday, Sunday first, pairing each label in DAY_NAMES with the
        // code in DAYS at the same index.
        for ((index, day) in DAYS.withIndex()) {
            val box = CheckBox(this)
            box.text = DAY_NAMES[index]
            box.tag = day
            weekdaysLayout.addView(box)
            dayBoxes.add(box)
        }

        endRow = findViewById(R.id.recurrence_end_row)
        endRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.recurrence_custom_ends)
        // Opens the end screen for a result under END_REQUEST_CODE, and the answer is applied in
        // onActivityResult.
        endRow.setOnClickListener { RecurrenceEndActivity.start(this, END_REQUEST_CODE, bookingSpecId) }

        doneButton = findViewById(R.id.recurrenceDoneButton)
        doneButton.setPrimaryActionButtonText(getString(R.string.recurrence_custom_done))
        doneButton.setPrimaryButtonClickListener { validateAndFinish() }

        // An incoming recurrence is used only if it has a real frequency. A missing recurrence,
        // NEVER or UNKNOWN falls through to the weekly defaults.
        if (recurrence != null && recurrence.freq != RecurrenceFrequency.NEVER && recurrence.freq != RecurrenceFrequency.UNKNOWN) {
            // indexOf gives -1 for a frequency not in FREQUENCIES, and coerceAtLeast(0) then
            // selects Daily.
            frequencyPicker.value = FREQUENCIES.indexOf(recurrence.freq).coerceAtLeast(0)
            // A null interval becomes 1, 0 becomes 1 and 45 becomes 30.
            intervalPicker.value = (recurrence.interval ?: 1).coerceIn(1, 30)
            // A null byday leaves every box unchecked, and each box is checked only if its tag's
            // code is in the list.
            recurrence.byday?.let { days -> dayBoxes.forEach { it.isChecked = days.contains(it.tag) } }
            // Zero or negative values are treated as unset, which shows the recurrence as never
            // ending.
            until = recurrence.until?.takeIf { it > 0 }
            count = recurrence.count?.takeIf { it > 0 }
        } else {
            frequencyPicker.value = FREQUENCIES.indexOf(RecurrenceFrequency.WEEKLY)
            // The default is weekly with only the spec's start weekday ticked. If the spec has
            // expired, startDay returns null and no box is ticked.
            startDay()?.let { day -> dayBoxes.forEach { it.isChecked = it.tag == day } }
        }
        // These calls are needed because setting picker values in code does not notify the
        // listener, so the weekday row and the end text would otherwise stay stale.
        showWeekdays()
        showEnd()
    }

    override fun onDestroy() {
        // Cancels a validation still in flight so that its callback does not finish or toast on a
        // destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Turns the spec's start time, read in the selected venue's time zone, into a DAYS code by
     * subtracting one from the day-of-week value. For example, a value of 2 gives index 1, which
     * is MO. Returns null when the spec has expired.
     */
    private fun startDay(): String? = try {
        val spec = bookingsRepository.planner.getSpec(bookingSpecId)
        val timeZone = AppUtil.getSelectedVenueLocationTimezone(this)
        DAYS[AppUtil.getDayOfWeek(spec.startTimeInSeconds, timeZone) - 1]
    } catch (e: BookingSpecExpiredException) {
        null
    }

    private fun showWeekdays() {
        // Weekdays are shown only while Weekly is selected.
        weekdaysLayout.visibility = if (FREQUENCIES[frequencyPicker.value] == RecurrenceFrequency.WEEKLY) View.VISIBLE else View.GONE
    }

    private fun showEnd() {
        val text = when {
            // The count takes precedence. For example, a count of 3 selects the plural form for 3
            // and formats the 3 into it.
            count != null -> resources.getQuantityString(R.plurals.recurrence_custom_ends_after, count!!, count!!)
            until != null -> getString(R.string.recurrence_custom_ends_on, AppUtil.dateStringMMMD_YYYY(this, until!!))
            else -> getString(R.string.recurrence_custom_ends_never)
        }
        endRow.findViewById<TextView>(R.id.subtitleTextView).text = text
    }

    private fun recurrence(): BookingRecurrence {
        val freq = FREQUENCIES[frequencyPicker.value]
        // Weekdays are collected only for weekly recurrences, in DAYS order, from the tags of the
        // ticked boxes.
        val days = if (freq == RecurrenceFrequency.WEEKLY) dayBoxes.filter { it.isChecked }.map { it.tag as String }.toMutableList() else null
        // An empty weekday selection is sent as null rather than as an empty list, and until and
        // count are passed as they stand.
        return BookingRecurrence("", freq, intervalPicker.value, count, until, null, days?.takeIf { it.isNotEmpty() }, "")
    }

    private fun validateAndFinish() {
        val recurrence = recurrence()
        // The spec is fetched again here, because it can expire while the screen is open. In that
        // case the dialog's OK closes the screen without calling setResult.
        val spec = try {
            bookingsRepository.planner.getSpec(bookingSpecId)
        } catch (e: BookingSpecExpiredException) {
            ErrorInfoDialogUtil(this, e, ErrorInfoDialogUtil.OkWithAction { finish() }, null, null)
            return
        }
        showLoadingScreen(false)
        // A spec with a positive bookingId validates against that existing booking, passing no
        // resources, account or allowance. Otherwise it validates a new booking using the selected
        // resources and the payment plan's account and allowance ids. A null bookingId becomes -1
        // and takes the new-booking path.
        val flowable = if ((spec.bookingId ?: -1) > 0) {
            bookingsRepository.validateBooking(spec.organizationId, null, null, spec.startTimeInSeconds, spec.bookingId,
                spec.durationInSeconds, null, recurrence, true, false)
        } else {
            bookingsRepository.validateBooking(spec.organizationId, spec.selectedResourceIds, spec.paymentMethod?.plan?.accountId,
                spec.startTimeInSeconds, null, spec.durationInSeconds, spec.paymentMethod?.plan?.allowanceId, recurrence, true, false)
        }
        disposable.add(flowable.withDefaultThreading().subscribe({ costs ->
            hideLoadingScreen(false)
            // Prefers the recurrence the server returns and falls back to the one built locally. A
            // null conflict list becomes empty.
            finishWith(costs.recurrence ?: recurrence, costs.recurrenceError.orEmpty(), true)
        }, { e ->
            hideLoadingScreen(false)
            // On failure the message is toasted and the screen stays open, so the member can
            // change the recurrence and press done again.
            Toast.makeText(this, ErrorHandling.parseError(e).message, Toast.LENGTH_LONG).show()
        }))
    }

    /**
     * The only caller passes true for validated.
     */
    private fun finishWith(recurrence: BookingRecurrence, errors: List<RecurrenceConflictItem>, validated: Boolean) {
        val result = Intent()
        result.putExtra("recurrence", recurrence)
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
        result.putParcelableArrayListExtra("errors", ArrayList(errors))
        result.putExtra("validated", validated)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == END_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The presence of an occurrences extra means an end after a number of times. Otherwise
            // the answer is an end date, and a missing or non-positive until leaves both fields
            // null, meaning never.
            if (data.hasExtra("occurrences")) {
                count = data.getIntExtra("occurrences", 1)
                until = null
            } else {
                until = data.getIntExtra("until", -1).takeIf { it > 0 }
                count = null
            }
            showEnd()
        }
    }

    companion object {
        /**
         * Lets onActivityResult tell the end screen's answer apart from any other result.
         */
        private const val END_REQUEST_CODE = 23
        /**
         * The order defines the mapping from picker index to frequency, so index 1 is Weekly,
         * which the defaults select.
         */
        private val FREQUENCIES = listOf(RecurrenceFrequency.DAILY, RecurrenceFrequency.WEEKLY, RecurrenceFrequency.MONTHLY, RecurrenceFrequency.YEARLY)
        private val FREQUENCY_NAMES = arrayOf("Daily", "Weekly", "Monthly", "Yearly")
        /**
         * Two-letter weekday codes, Sunday first, matched by index to DAY_NAMES and to the
         * day-of-week arithmetic in startDay.
         */
        private val DAYS = listOf("SU", "MO", "TU", "WE", "TH", "FR", "SA")
        private val DAY_NAMES = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")

        /**
         * Extras are added only when non-null, so a null recurrence makes onCreate take the
         * weekly-defaults branch.
         */
        @JvmStatic
        fun start(activity: Activity, requestCode: Int, bookingSpecId: Int, bookingRecurrence: BookingRecurrence?,
                  errors: List<RecurrenceConflictItem>?) {
            val intent = Intent(activity, RecurrenceCustomActivity::class.java).apply {
                putExtra("booking_spec_id", bookingSpecId)
                bookingRecurrence?.let { putExtra("recurrence", it) }
                errors?.let { putParcelableArrayListExtra("errors", ArrayList(it)) }
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
