/*
 * Shows a read-only list of a booking's participants taken from the starting intent. onCreate
 * reads the participant list and the organizer's user id under the companion keys. An empty or
 * missing list closes the screen at once, and missing extras go to invalidArg. The adapter is
 * given a no-op edit callback and set to read-only, with the organizer id passed on.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.os.Bundle
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.BookingInviteesAdapter
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.widgets.WrapContentListView

class BookingInviteesActivity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_invitees)

        val extras = intent?.extras
        if (extras != null) {
            setupDefaultToolbar(R.string.activityBookingDetailActivity_invitees)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

            val participants= extras.getParcelableArrayList<Participant>(PARTICIPANTS)
            // The value -1 stands in when the organizer id extra is absent.
            val organizerUserId = extras.getInt(ORGANIZER_USER_ID,-1)
            // With nothing to show, the activity finishes right after setting up its toolbar.
            if (participants == null || participants.isEmpty()) {
                finish()
            } else {
                showInvitees(participants,organizerUserId)
            }
        } else {
            invalidArg("You must pass participants in starter intent. Use OptixNavUtils.Booking starter methods")
        }
    }

    private fun showInvitees(invitees: ArrayList<Participant>,organizerUserId:Int) {
        val inviteesListView = findViewById<WrapContentListView>(R.id.booking_invitees_list_view)
        // The edit callback does nothing because the list is read-only.
        val adapter = BookingInviteesAdapter(this,BookingInviteesAdapter.EditBookingEvent {}, invitees).apply {
            setReadOnly(true)
            setOrganizerUserId(organizerUserId)
        }
        inviteesListView.setAdapter(adapter)
    }

    companion object {

        /**
         * These are the extra keys a starter intent must use for the participants and the
         * organizer id.
         */
        const val PARTICIPANTS = "participants"
        const val ORGANIZER_USER_ID = "organizer_user_id"

    }
}
