/*
 * Lets the user pick a start and end time for their own room booking and return it to the caller,
 * without creating a booking here. The base scheduler reports each change through
 * selectionDidChange, which checks duration and advance-booking rules, shows the first rule that
 * fails in the description area, and turns the save button on only when every rule passes and the
 * base class says the selection is valid. showSchedulerWarning also disables saving. Pressing save
 * stores the chosen times and hands selectedStartTime and selectedEndTime back as the activity
 * result.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Calendar
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.WarningMessageLayout

class MyRoomBookingsSchedulerActivity : BookingSchedulerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The save button is shown at once but stays disabled until selectionDidChange accepts a
        // selection.
        onlyShowDescription()
        saveButton.visibility = View.VISIBLE
        enableSaveButton(false)
        saveButton.setOnClickListener {
            saveSelectedTimeAndFinish()
        }
    }

    override fun initiateScheduler(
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
        super.initiateScheduler(startTimeInSecond, endTimeInSeconds, lockStartTime, minimumBookingInMinutes, maximumBookingInMinutes, minAdvanceBooking, maxAdvanceBooking, minAdvanceBookingUnit, maxAdvanceBookingUnit, availableAllday, freeHand)
        // This runs after the base setup so that the close icon replaces whatever up indicator the
        // base class set.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is cleared and true is returned, so the menu is shown with no items and any
        // base-class items are dropped.
        menu.clear()
        return true
    }

    /**
     * startTime and endTime are minutes from midnight of the selected day, as the sum below shows:
     * with midnight at M seconds, startTime 540 (09:00) gives M + 32400. Each call re-checks every
     * rule in order, so a fixed selection clears an earlier message.
     */
    override fun selectionDidChange(startTime: Int, endTime: Int, selectionOk: Boolean) {
        // The current time is rounded down by AppUtil, and it is the baseline for all of the
        // advance checks below.
        val currentTimeInSeconds = AppUtil.getCurrentRoundDownTimeInterval()
        // Midnight of the selected day
        val calendar = AppUtil.getCalendarInstance(this, selectedStartTime)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // Absolute start time in epoch seconds, compared against the SECOND-unit advance limits.
        val startTimeInSeconds =
            (calendar.timeInMillis / 1000).toInt() + startTime * 60
        // This counts days from now to the selected midnight and is used only when an advance rule
        // is in DAY units.
        val daysBetweenSelectedDateNCurrentDate = AppUtil.daysBetweenDates(
            this,
            currentTimeInSeconds,
            (calendar.timeInMillis / 1000).toInt()
        )

        // The colour is reset to red on every call, so any text shown by the branches below
        // appears as an alert.
        nextLayout.setDescriptionColour(ContextCompat.getColor(this, R.color.alert_red))
        // Only the first failing rule is shown, in this order: duration, minimum advance, maximum
        // advance. A failed rule leaves the save button disabled.
        enableSaveButton(false)
        // For example, a minimum of 30 with a selection from 540 to 555 gives 15 < 30, so the
        // minimum-duration message is shown.
        if (endTime - startTime < minimumBookingInMinutes) {
            nextLayout.enableDescription(true)
            nextLayout.setDescriptionText(
                String.format(
                    getString(R.string.activitybookingscheduleractivity_minBookingTimeNeeded),
                    AppUtil.durationLongString(this, minimumBookingInMinutes)
                )
            )
        } else if (maximumBookingInMinutes > 0 && endTime - startTime > maximumBookingInMinutes) {
            nextLayout.enableDescription(true)
            nextLayout.setDescriptionText(
                String.format(
                    getString(R.string.activitybookingscheduleractivity_maxBookingTimeNeeded),
                    AppUtil.durationLongString(this, maximumBookingInMinutes)
                )
            )
        } else if (minAdvanceBookingUnit === TimeUnit.SECOND
            && (startTimeInSeconds - currentTimeInSeconds) < minAdvanceBooking
        ) {
            nextLayout.enableDescription(true)
            nextLayout.setDescriptionText(
                String.format(
                    getString(R.string.activitybookingscheduleractivity_minAdvanceBookingTimeNeeded),
                    AppUtil.durationLongString(this, minAdvanceBooking / 60)
                )
            )
        } else if (minAdvanceBookingUnit === TimeUnit.DAY && daysBetweenSelectedDateNCurrentDate < minAdvanceBooking) {
            nextLayout.enableDescription(true)
            nextLayout.setDescriptionText(
                String.format(
                    getString(R.string.activitybookingscheduleractivity_minAdvanceBookingTimeNeeded),
                    "$minAdvanceBooking days"
                )
            )
        } else if (maxAdvanceBookingUnit === TimeUnit.SECOND && (startTimeInSeconds
                    - currentTimeInSeconds) > maxAdvanceBooking
        ) {
            nextLayout.enableDescription(true)
            nextLayout.setDescriptionText(
                String.format(
                    getString(R.string.activitybookingscheduleractivity_maxAdvanceBookingTimeNeeded),
                    AppUtil.durationLongString(this, maxAdvanceBooking / 60)
                )
            )
        } else if (maxAdvanceBookingUnit === TimeUnit.DAY && daysBetweenSelectedDateNCurrentDate > maxAdvanceBooking) {
            nextLayout.enableDescription(true)
            nextLayout.setDescriptionText(
                String.format(
                    getString(R.string.activitybookingscheduleractivity_maxAdvanceBookingTimeNeeded),
                    "$maxAdvanceBooking days"
                )
            )
        } else if (selectionOk) {
            nextLayout.enableDescription(false)
            enableSaveButton(true)
        } else {
            // The description is shown, but its text is not changed here, so it keeps whatever
            // text was last set.
            nextLayout.enableDescription(true)
            enableSaveButton(false)
        }

        // The bottom margin follows the part of nextLayout that is currently visible, its target
        // height minus its translation, so content is not hidden behind it.
        changeBottomMarginLayout((nextLayout.getTargetHeight() - nextLayout.getTranslationY()).toInt())
    }

    override fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType, extraString: String) {
        super.showSchedulerWarning(messageType, extraString)
        // Any scheduler warning disables saving until the next selection change enables it again.
        enableSaveButton(false)
    }

    private fun enableSaveButton(enable: Boolean) {
        saveButton.isEnabled = enable
        // A disabled button is also dimmed to half opacity.
        saveButton.alpha = if (enable) 1f else 0.5f
    }

    private fun saveSelectedTimeAndFinish() {
        // saveSelectedTime runs before the selected fields are read, so the result carries
        // whatever it stores.
        saveSelectedTime()
        val resultIntent = Intent()
        // The result uses the extra keys "selectedStartTime" and "selectedEndTime", and the caller
        // must read these same keys.
        resultIntent.putExtra("selectedStartTime", selectedStartTime)
        resultIntent.putExtra("selectedEndTime", selectedEndTime)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object {
        @JvmStatic
        fun getStartingIntent(context: Context?, bookingSpecId: Int): Intent {
            val intent = Intent(context, MyRoomBookingsSchedulerActivity::class.java)
            intent.putExtra("booking_spec_id", bookingSpecId)
            return intent
        }

        @JvmStatic
        fun getStartingIntent(
            context: Context,
            info: BookingInfo,
            resource: Resource,
            startTime: Int,
            endTime: Int,
            slotsFromTime: Int,
            slotsToEndTime: Int
        ): Intent {
            val intent = Intent(context, MyRoomBookingsSchedulerActivity::class.java)
            intent.putExtra("bookingInfo", info)
            intent.putExtra("workspace", resource)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            intent.putExtra("enableSlotsFromStartTime", slotsFromTime)
            intent.putExtra("enableSlotsToEndTime", slotsToEndTime)
            return intent
        }
    }
}
