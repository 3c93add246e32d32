/*
 * Declares the contract between the booking edit screen and its view model. View lists what the
 * screen can be told to show or enable. ViewModel holds the edit state (times, participants,
 * title, notes, recurrence) and the actions that validate, update or cancel the booking. The outer
 * interface is package-private, so only this package can use these types.
 */
package prilatia.net.optixapp.features.bookings.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence;
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

interface BookingEditLifecycle {
    interface View extends Lifecycle.View {

        void showRefreshing(boolean isRefreshing, boolean allowSwipeRefresh);

        void showBookingAlreadyEndedDialog();

        void enableParticipantsEditing(boolean enable);

        void enableTitleEditing(boolean enable);

        void enableNotesEditing(boolean enable);

        void enableButtons(boolean enable);

        /**
         * Takes the recurrence and its conflict list in one call; the first flag decides whether
         * the recurrence may be edited.
         */
        void setupRecurringBookingRow(boolean allowEditRecurrence, BookingRecurrence bookingRecurrence, List<RecurrenceConflictItem> recurrenceConflicts);

        void showError(ErrorInfo errorInfo);

        void openBookingScheduler(int eventId);
    }

    interface ViewModel extends Lifecycle.ViewModel {

        void onEditBookingTimeClicked();

        void updateRoomBooking();

        void cancelRoomBooking();

        /**
         * The setters take a primitive int while the matching getters return Integer, so the
         * getters may return null and callers must check before unboxing.
         */
        void setNewSelectedStartTime(int newSelectedStartTime);

        void setNewSelectedEndTime(int newSelectedEndTime);

        void setCurrentParticipants(ArrayList<Participant> selectedParticipants);

        ArrayList<Participant> getCurrentParticipants();

        Participant getParticipantInParticipantArray(ArrayList<Participant> participants, Participant participant);

        void removeParticipantIfExistsInArrayList(ArrayList<Participant> participants, Participant participant);

        /**
         * Boxed Boolean, so it can be null; unboxing a null straight into a boolean throws
         * NullPointerException.
         */
        Boolean getChangeMultipleBooking();

        void setBookingTitle(String bookingTitle);

        void setBookingNotes(String bookingNotes);

        String getBookingTitle();

        String getBookingNotes();

        Integer getNewSelectedStartTime();

        Integer getNewSelectedEndTime();

        TimeZone getTimeZone();

        BookingInfo getBookingInfo();

        void validateBooking();

        BookingCost getNewValidatedCost();

        void setBookingRecurrence(BookingRecurrence bookingRecurrence);

        BookingRecurrence getBookingRecurrence();

        int getBookingSpecId();

        String getActivityDismissionTriggeredBy();
    }
}
