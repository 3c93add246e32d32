/*
 * Lets the user pick how a repeating booking ends and returns the choice to the caller as an
 * activity result. start launches it for a result with the booking spec id as an extra, and
 * onCreate stores that id and wires up three rows. Choosing Never, a date from the date picker, or
 * a count from the number picker each builds a result Intent carrying either "until" or
 * "occurrences". Each choice also logs an analytics event with the same value, sets RESULT_OK and
 * finishes.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import java.util.Calendar
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.fragments.dialogs.CustomDatePickerDialog
import prilatia.net.optixapp.fragments.dialogs.NumberPickerDialogFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.findTextView

class RecurrenceEndActivity : GenericActivity(), DatePickerDialog.OnDateSetListener, NumberPickerDialogFragment.NumberPickerDialogInterface {

    companion object {
        const val RECURRENCE_END_REQUEST_CODE = 21

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, bookingSpecId: Int) {
            val intent = Intent(activity, RecurrenceEndActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Holds the booking spec id from the launching intent, or -1 when the extra is absent.
     */
    var bookingSpecId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recurrence_end)
        setupDefaultToolbar("Repeating")

        bookingSpecId = intent.getIntExtra("booking_spec_id", -1)

        setupLayout()
    }

    private fun setupLayout() {
        val neverLayout = findViewById<ViewGroup>(R.id.recurrence_does_not_end)
        neverLayout.findTextView(R.id.titleTextView).text = "Never"
        neverLayout.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
        neverLayout.setOnClickListener {
            finishSetup()
        }

        val onDate = findViewById<ViewGroup>(R.id.recurrence_on_date)
        onDate.findTextView(R.id.titleTextView).text = "On a date"
        onDate.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
        onDate.setOnClickListener {
            // The picker opens on the current date from AppUtil's calendar, and the chosen date
            // comes back through onDateSet because this activity is passed as the listener.
            val calendar = AppUtil.getCalendarInstance(this)
            CustomDatePickerDialog(this, this, R.style.SpinnerDatePickerStyle,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                "Select date", 1).show()
        }

        val number = findViewById<ViewGroup>(R.id.recurrence_set_number)
        number.findTextView(R.id.titleTextView).text = "After number of occurrences"
        number.findViewById<View>(R.id.sectionBottomBorder).visibility = View.GONE
        number.setOnClickListener {
            showNumberPicker()
        }
    }

    private fun showNumberPicker() {
        val data = ArrayList<Int>()
        // Offers counts 1 through 100; the chosen value arrives in onReturnNumber.
        for (i in 1..100)
            data.add(i)

        val picker = NumberPickerDialogFragment.newInstance(
            "Number of occurrences", data, 0, 123, null)
        picker.show(supportFragmentManager, "numberPicker")
    }

    private fun finishSetup() {
        val result = Intent()
        // Never is encoded as "until" equal to -1, which is distinct from the epoch-seconds value
        // that onDateSet puts under the same key.
        result.putExtra("until", -1)
        val properties = HashMap<String, String>()
        properties["until"] = "Never"
        AmplitudeAnalytics.trackEvent(this,
            LogEvents.RECURRENCE_END_DATE_SELECTED_OPTIONS, properties)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = AppUtil.getCalendarInstance(this)
        // Setting the time to 23:59:59 makes the chosen day itself fall inside the range: picking
        // a date yields that day's last second, not its midnight start.
        calendar.set(year, month, dayOfMonth, 23, 59, 59)

        val result = Intent()
        // Milliseconds are divided by 1000 and narrowed to Int, giving epoch seconds; the same
        // value is logged as a string just below.
        result.putExtra("until", (calendar.timeInMillis / 1000).toInt())
        // track
        val properties = HashMap<String, String>()
        properties["until"] = (calendar.timeInMillis / 1000).toInt().toString()
        AmplitudeAnalytics.trackEvent(this,
            LogEvents.RECURRENCE_END_DATE_SELECTED_OPTIONS, properties)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onReturnNumber(dialog: NumberPickerDialogFragment?, selectedValue: Int, index: Int, fragmentId: Int) {
        val result = Intent()
        // The picker's selected value is returned rather than its index, so with a list starting
        // at 1, index 0 maps to 1 occurrence.
        result.putExtra("occurrences", selectedValue)
        // track
        val properties = HashMap<String, String>()
        properties["occurrences"] = selectedValue.toString()
        AmplitudeAnalytics.trackEvent(this,
            LogEvents.RECURRENCE_END_DATE_SELECTED_OPTIONS, properties)
        setResult(RESULT_OK, result)
        finish()
    }
}
