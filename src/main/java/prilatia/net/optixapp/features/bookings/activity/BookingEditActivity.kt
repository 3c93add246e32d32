/*
 * Edit screen for one booking. Each row opens its own editor: the scheduler, a text dialog, the
 * invitee search or the recurrence picker. Each result is stored in BookingEditViewModel, and the
 * row's text is redrawn from it. Saving and cancelling go to the view model, which calls back
 * through BookingEditLifecycle.View to show loading, errors, which rows can be edited and the
 * recurrence row. When the view model holds a dismissal reason, the end of the loading animation
 * finishes the screen with that reason as its result.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import java.util.TimeZone
import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.features.bookings.activity.comfirmation.SearchInviteesActivity
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Changes a booking's time, title, notes, invitees and recurrence, or cancels it.
 */
class BookingEditActivity : GenericActivity(), BookingEditLifecycle.View, TextInputDialogFragment.TextInputDialogInterface {

    /**
     * Filled by appComponent.inject in onCreate, which has to run before the view model is built
     * from them.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var timeSource: TimeSource

    /**
     * Built in onCreate and attached only at its end, after every row is found and wired, so any
     * call it makes back into the view can use the rows.
     */
    private lateinit var viewModel: BookingEditLifecycle.ViewModel
    private lateinit var dateTimeRow: View
    private lateinit var titleRow: View
    private lateinit var notesRow: View
    private lateinit var inviteesRow: View
    private lateinit var recurringRow: View
    private lateinit var saveButton: DoneButtonLayout
    private lateinit var cancelButton: Button
    /**
     * The conflicts last shown on the recurrence row, handed back to RecurrenceSelectionActivity
     * when it is opened again.
     */
    private var recurrenceConflicts: List<RecurrenceConflictItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_booking_edit)
        setupDefaultToolbar(R.string.booking_edit_title)

        viewModel = BookingEditViewModel(intent, app, timeSource, bookingsRepository, venueRepository)

        dateTimeRow = findViewById(R.id.booking_edit_datetime_row)
        titleRow = findViewById(R.id.booking_edit_title_row)
        notesRow = findViewById(R.id.booking_edit_notes_row)
        inviteesRow = findViewById(R.id.booking_edit_invitees_row)
        recurringRow = findViewById(R.id.booking_edit_recurring_row)
        saveButton = findViewById(R.id.booking_edit_save_button)
        cancelButton = findViewById(R.id.booking_edit_cancel_button)

        // Rows are first filled from the view model's values, before any editor has run.
        setRow(dateTimeRow, R.string.booking_edit_date_time, timeText())
        setRow(titleRow, R.string.activityRoomBookingConfirmation_booking_title, viewModel.bookingTitle)
        setRow(notesRow, R.string.activityRoomBookingConfirmation_booking_notes, viewModel.bookingNotes)
        showInvitees()
        // No conflicts are known at first, so the row shows the plain description.
        setupRecurringBookingRow(viewModel.bookingInfo.recurringBookingEnabled, viewModel.bookingRecurrence, null)

        dateTimeRow.setOnClickListener { viewModel.onEditBookingTimeClicked() }
        // Both text dialogs answer through onReturnText, told apart by TITLE_DIALOG_TYPE and
        // NOTES_DIALOG_TYPE.
        titleRow.setOnClickListener {
            TextInputDialogFragment.newInstance(getString(R.string.activityRoomBookingConfirmation_booking_title), "", viewModel.bookingTitle,
                TITLE_DIALOG_TYPE, InputType.TYPE_CLASS_TEXT, true, false, true).show(supportFragmentManager, "dialog")
        }
        notesRow.setOnClickListener {
            TextInputDialogFragment.newInstance(getString(R.string.activityRoomBookingConfirmation_booking_notes), "", viewModel.bookingNotes,
                NOTES_DIALOG_TYPE, InputType.TYPE_CLASS_TEXT, true, false, false).show(supportFragmentManager, "dialog")
        }
        inviteesRow.setOnClickListener { openInvitees() }
        recurringRow.setOnClickListener {
            RecurrenceSelectionActivity.start(this, RecurrenceSelectionActivity.RECURRENCE_SELECTION_REQUEST_CODE,
                viewModel.bookingSpecId, viewModel.bookingRecurrence, recurrenceConflicts)
        }
        saveButton.setPrimaryActionButtonText(getString(R.string.booking_edit_save))
        saveButton.setPrimaryButtonClickListener {
            // Loading is shown and both buttons are disabled before the update starts, so a second
            // tap cannot send it again. showError hides the loading screen if the update fails.
            showLoadingScreen(true)
            enableButtons(false)
            viewModel.updateRoomBooking()
        }
        cancelButton.setOnClickListener { confirmCancel() }

        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Avoids touching the lateinit view model if it was never assigned.
        if (::viewModel.isInitialized) viewModel.onViewDetached()
    }

    private fun setRow(row: View, title: Int, subtitle: String?) {
        row.findViewById<TextView>(R.id.titleTextView).setText(title)
        // A null subtitle shows as empty text.
        row.findViewById<TextView>(R.id.subtitleTextView).text = subtitle.orEmpty()
    }

    private fun timeText(): String {
        val info = viewModel.bookingInfo
        // A time picked in the scheduler takes precedence; until then the booking's own check-in
        // and check-out are shown.
        val start = viewModel.newSelectedStartTime ?: info.checkinTime
        val end = viewModel.newSelectedEndTime ?: info.checkoutTime
        val timeZone: TimeZone = viewModel.timeZone
        // Date and times are formatted in the view model's time zone, as the date followed by the
        // start and end times. The start goes through getDayMinutes and the end through
        // getDayMinutesWithHour0As24.
        return "${AppUtil.dateStringDDDMMMDD(this, start, timeZone)}, " +
                "${AppUtil.timeString(this, AppUtil.getDayMinutes(start, timeZone))} - " +
                AppUtil.timeString(this, AppUtil.getDayMinutesWithHour0As24(end, timeZone))
    }

    private fun showInvitees() {
        // The booking's owner, the participant whose userId matches the booking's, is left out, so
        // a booking with only its owner reads as having no invitees. Each invitee shows a
        // formatted name, or the email when that name is blank.
        val participants = viewModel.currentParticipants.filter { it.userId != viewModel.bookingInfo.userId }
        setRow(inviteesRow, R.string.booking_edit_invitees,
            if (participants.isEmpty()) getString(R.string.booking_edit_no_invitees)
            else participants.joinToString(", ") { AppUtil.formatUserName(it.firstname, it.lastname).ifBlank { it.email } })
    }

    private fun openInvitees() {
        // The owner is not passed to the picker, so the picker's result holds invitees only; the
        // owner is added back when that result arrives.
        val selected = viewModel.currentParticipants.filter { it.userId != viewModel.bookingInfo.userId }.map { participant ->
            ContactItem().apply {
                type = ContactItemType.PRILATIA_CONTACTS
                userId = participant.userId
                firstname = participant.firstname
                lastname = participant.lastname
                emailAddress = participant.email
            }
        }
        val intent = Intent(this, SearchInviteesActivity::class.java)
        // Sent as an array of Parcelable under "SELECTED_CONTACTS", the same key the result is
        // read back from.
        intent.putExtra("SELECTED_CONTACTS", selected.toTypedArray<Parcelable>())
        startActivityForResult(intent, INVITEES_REQUEST_CODE)
    }

    private fun confirmCancel() {
        val dialog = AlertDialog.Builder(this).setMessage(R.string.booking_edit_cancel_question)
            .setNegativeButton(R.string.booking_edit_cancel_keep, null)
        // With changeMultipleBooking set on a booking that has a recurrence, the confirm button
        // takes the booking_edit_cancel_all label. Both labels call the same cancelRoomBooking.
        if (viewModel.changeMultipleBooking && viewModel.bookingInfo.recurrence != null) {
            dialog.setPositiveButton(R.string.booking_edit_cancel_all) { _, _ -> viewModel.cancelRoomBooking() }
        } else {
            dialog.setPositiveButton(R.string.booking_edit_cancel_confirm) { _, _ -> viewModel.cancelRoomBooking() }
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled editors, and results without data, change nothing.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            SCHEDULER_REQUEST_CODE -> {
                // Missing extras fall back to the booking's own times; the new range is redrawn
                // and then validated by the view model.
                viewModel.setNewSelectedStartTime(data.getIntExtra("selectedStartTime", viewModel.bookingInfo.checkinTime))
                viewModel.setNewSelectedEndTime(data.getIntExtra("selectedEndTime", viewModel.bookingInfo.checkoutTime))
                setRow(dateTimeRow, R.string.booking_edit_date_time, timeText())
                viewModel.validateBooking()
            }
            INVITEES_REQUEST_CODE -> {
                // Entries in the returned array that are not ContactItem are dropped, and a
                // missing array counts as empty.
                val contacts = data.getParcelableArrayExtra("SELECTED_CONTACTS").orEmpty().filterIsInstance<ContactItem>()
                val participants = ArrayList<Participant>()
                // The owner, if found, is kept first, since the picker never received them.
                viewModel.currentParticipants.firstOrNull { it.userId == viewModel.bookingInfo.userId }?.let { participants.add(it) }
                for (contact in contacts) {
                    val participant = Participant(contact.userId)
                    participant.firstname = contact.firstname
                    participant.lastname = contact.lastname
                    participant.email = contact.emailAddress
                    // Every picked contact is rebuilt as a new Participant with status NEW,
                    // whether or not it was invited before.
                    participant.invitationStatus = Participant.InvitationStatus.NEW
                    participants.add(participant)
                }
                viewModel.setCurrentParticipants(participants)
                showInvitees()
            }
            RecurrenceSelectionActivity.RECURRENCE_SELECTION_REQUEST_CODE -> {
                // A missing extra gives null, which clears the recurrence. The row is still set up
                // as editable and shows any conflicts returned under "errors".
                val recurrence = data.getParcelableExtra<BookingRecurrence>("bookingRecurrence")
                viewModel.setBookingRecurrence(recurrence)
                setupRecurringBookingRow(true, recurrence, data.getParcelableArrayListExtra("errors"))
            }
        }
    }

    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        // Surrounding whitespace is trimmed, so a blank entry stores an empty value; any other
        // dialog type is ignored.
        val plainText = text.trim()
        if (dialogType == TITLE_DIALOG_TYPE) {
            viewModel.setBookingTitle(plainText)
            setRow(titleRow, R.string.activityRoomBookingConfirmation_booking_title, plainText)
        } else if (dialogType == NOTES_DIALOG_TYPE) {
            viewModel.setBookingNotes(plainText)
            setRow(notesRow, R.string.activityRoomBookingConfirmation_booking_notes, plainText)
        }
    }

    override fun showRefreshing(isRefreshing: Boolean, allowSwipeRefresh: Boolean) {
        if (isRefreshing) showLoadingScreen(allowSwipeRefresh) else hideLoadingScreen(allowSwipeRefresh)
    }

    override fun loadingScreenAnimationCompleted() {
        // A non-null dismissal reason ends the screen once the loading animation finishes. The
        // reason goes back to the caller under "dismissedBy".
        if (viewModel.activityDismissionTriggeredBy != null) {
            super.loadingScreenAnimationCompleted(true)
            setResult(RESULT_OK, Intent().putExtra("dismissedBy", viewModel.activityDismissionTriggeredBy))
            finish()
        } else {
            super.loadingScreenAnimationCompleted()
        }
    }

    override fun showBookingAlreadyEndedDialog() {
        AlertDialog.Builder(this).setMessage(R.string.errorEditBookingAlreadyEnded).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun enableParticipantsEditing(enable: Boolean) {
        inviteesRow.isEnabled = enable
        // Turning invitee editing off also hides the row.
        inviteesRow.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun enableTitleEditing(enable: Boolean) {
        titleRow.isEnabled = enable
    }

    override fun enableNotesEditing(enable: Boolean) {
        notesRow.isEnabled = enable
    }

    override fun enableButtons(enable: Boolean) {
        saveButton.enableButtons(enable, true)
        cancelButton.isEnabled = enable
    }

    override fun setupRecurringBookingRow(allowEditRecurrence: Boolean, bookingRecurrence: BookingRecurrence?, recurrenceConflicts: List<RecurrenceConflictItem>?) {
        this.recurrenceConflicts = recurrenceConflicts
        // Shown when it can be edited or when a recurrence exists; a recurrence on a booking that
        // can't change it is shown disabled.
        recurringRow.visibility = if (allowEditRecurrence || bookingRecurrence != null) View.VISIBLE else View.GONE
        recurringRow.isEnabled = allowEditRecurrence
        val description = bookingRecurrence?.description ?: getString(R.string.booking_edit_no_recurrence)
        // Example: three conflicts use the plural string with the description and 3, while none
        // shows the description alone.
        val conflicts = recurrenceConflicts?.size ?: 0
        setRow(recurringRow, R.string.booking_edit_recurrence,
            if (conflicts > 0) resources.getQuantityString(R.plurals.booking_edit_recurrence_conflicts, conflicts, description, conflicts) else description)
    }

    override fun showError(errorInfo: ErrorInfo) {
        hideLoadingScreen(false)
        // The loading screen is hidden before the dialog appears, whichever operation failed.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    override fun openBookingScheduler(eventId: Int) {
        startActivityForResult(MyRoomBookingsSchedulerActivity.getStartingIntent(this, eventId), SCHEDULER_REQUEST_CODE)
    }

    companion object {
        /**
         * Request codes keep the three kinds of result apart in onActivityResult; the recurrence
         * code is the one RecurrenceSelectionActivity defines.
         */
        private const val SCHEDULER_REQUEST_CODE = 11
        private const val INVITEES_REQUEST_CODE = 2002
        private const val TITLE_DIALOG_TYPE = 0
        private const val NOTES_DIALOG_TYPE = 1
    }
}
