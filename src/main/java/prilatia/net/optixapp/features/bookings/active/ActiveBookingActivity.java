/*
 * Serves as a base screen that shows the signed-in member's active bookings in a bottom sheet run
 * by ActiveBookingBottomSheetDelegate. It reloads the bookings from BookingsRepository on every
 * resume and whenever a BookingCancelledEvent arrives on RxBus, then either puts an
 * ActiveBookingBottomSheetFragment into the sheet or removes it and hides the sheet. The sheet
 * fragment calls back here to view, end, extend or report a booking; ending and extending go
 * through the repository, show the fragment's spinner meanwhile, and reload the list when done.
 */
package prilatia.net.optixapp.features.bookings.active;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.PaymentFlowActivity;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.features.bookings.model.BookingCancelledEvent;
import prilatia.net.optixapp.features.bookings.model.ExtendedBookingCostInfo;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.utilities.rx.RxBus;
import prilatia.net.optixapp.utilities.rx.RxExtensionsKt;
import timber.log.Timber;

/**
 * A screen with the member's active bookings in a sheet at the bottom of its CoordinatorLayout
 * (set with {@link #setCoordinatorLayoutResId(int)}): the bookings are read whenever the screen
 * comes back, and can be viewed, ended, extended and reported from the sheet.
 */
public class ActiveBookingActivity extends PaymentFlowActivity
        implements ActiveBookingBottomSheetFragment.Callback, ExtendBookingDialogFragment.ExtendBookingDialogInterface {

    @Inject BookingsRepository bookingsRepository;
    @Inject PrilatiaApplication app;

    private ActiveBookingBottomSheetDelegate bottomSheetDelegate;
    /**
     * Holds the booking load and any end or extend request; clearing it, on pause or at the start
     * of a load, disposes all of them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Holds only the event bus subscription, which lives from onCreate until onDestroy, so
     * cancellations are heard while paused too.
     */
    private final CompositeDisposable events = new CompositeDisposable();
    /**
     * Null when no bookings are shown; hasActiveBooking reads it.
     */
    @Nullable private ActiveBookings activeBookings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any load, since loadActiveBookings returns early while
        // bookingsRepository is still null.
        getAppComponent().inject(this);
        events.add(RxExtensionsKt.observeOnMain(RxBus.instance().observe()).subscribe(event -> {
            // Every other event on the bus is ignored.
            if (event instanceof BookingCancelledEvent) loadActiveBookings(true);
        }, Timber::e));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadActiveBookings(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a running load, end or extend request so its result is not delivered to a paused
        // screen.
        disposable.clear();
    }

    @Override
    protected void onDestroy() {
        events.clear();
        super.onDestroy();
    }

    /**
     * Created on first use and then reused for the life of the screen.
     */
    public ActiveBookingBottomSheetDelegate getBottomSheetDelegate() {
        if (bottomSheetDelegate == null) {
            bottomSheetDelegate = new ActiveBookingBottomSheetDelegate(this);
        }
        return bottomSheetDelegate;
    }

    /**
     * The id of the CoordinatorLayout the sheet goes into.
     */
    public void setCoordinatorLayoutResId(int coordinatorLayoutResId) {
        getBottomSheetDelegate().setCoordinatorLayoutResId(coordinatorLayoutResId);
    }

    public boolean hasActiveBooking() {
        return activeBookings != null && !activeBookings.isEmpty();
    }

    public void collapseBottomSheet() {
        getBottomSheetDelegate().collapse();
    }

    private void loadActiveBookings(boolean forceUpdate) {
        // Does nothing until injection has run, or while nobody is signed in.
        if (bookingsRepository == null || !prilatia.net.optixapp.api.APIAuthService.isLoggedIn(this)) return;
        // Clearing first leaves at most one load running, the latest.
        disposable.clear();
        disposable.add(RxExtensionsKt.withDefaultThreading(bookingsRepository.getActiveBookings(forceUpdate))
                .subscribe(bookings -> {
                    if (bookings.isEmpty()) {
                        showNoActiveBooking();
                    } else {
                        showActiveBooking(bookings);
                    }
                }, error -> Timber.w(error, "Loading the active bookings failed")));
    }

    public void showActiveBooking(ActiveBookings activeBookings) {
        // Stored before the checks below, so hasActiveBooking is true even when the sheet cannot
        // be updated yet.
        this.activeBookings = activeBookings;
        FrameLayout container = getBottomSheetDelegate().sheetContainer();
        // A fragment transaction committed after the state is saved would throw, and without a
        // container there is nowhere to show the sheet; in both cases the sheet is left as it was.
        if (container == null || getSupportFragmentManager().isStateSaved()) return;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.active_booking_sheet_container, ActiveBookingBottomSheetFragment.instance(activeBookings),
                        ActiveBookingBottomSheetFragment.getTAG())
                .commit();
        // The sheet opens at the height given by the active booking bottom panel dimension.
        getBottomSheetDelegate().show((int) getResources().getDimension(R.dimen.active_booking_bottom_panel_height));
    }

    public void showNoActiveBooking() {
        activeBookings = null;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ActiveBookingBottomSheetFragment.getTAG());
        // The fragment is only removed while the state is not yet saved, but the sheet is hidden
        // in either case.
        if (fragment != null && !getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        getBottomSheetDelegate().hide();
    }

    public void showBookingCanceled() {
        Toast.makeText(this, R.string.active_booking_ended, Toast.LENGTH_LONG).show();
        loadActiveBookings(true);
    }

    public void bookingExtended(@Nullable BookingInfo info, @Nullable ExtendedBookingCostInfo extendedBookingCostInfo) {
        Toast.makeText(this, R.string.active_booking_extended, Toast.LENGTH_LONG).show();
        loadActiveBookings(true);
    }

    private void showSpinner(boolean show) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ActiveBookingBottomSheetFragment.getTAG());
        // Does nothing when the sheet fragment is missing or has no view yet.
        if (fragment instanceof ActiveBookingBottomSheetFragment && fragment.getView() != null) {
            ((ActiveBookingBottomSheetFragment) fragment).showSpinner(show);
        }
    }

    // ActiveBookingBottomSheetFragment.Callback

    @Override
    public void onBookingClicked(BookingInfo bookingInfo) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.ACTIVE_BOOKING_VIEW_BOOKING);
        OptixNavUtils.Bookings.showBooking(this, bookingInfo, false);
    }

    @Override
    public void onEndBookingClicked(BookingInfo bookingInfo) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.ACTIVE_BOOKING_END_BOOKING);
        // Ends the booking only after the member confirms; the negative button just closes the
        // dialog.
        Dialogs.with(this)
                .alert(null, getString(R.string.active_booking_end_question))
                .withNegative(getString(R.string.active_booking_end_cancel), (dialog, which) -> { })
                .withPositive(getString(R.string.active_booking_end_confirm), (dialog, which) -> endBooking(bookingInfo))
                .show();
    }

    private void endBooking(BookingInfo bookingInfo) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.ACTIVE_BOOKING_END_BOOKING_CONFIRMED);
        showSpinner(true);
        // On success the toast is shown and the list reloaded through showBookingCanceled; on
        // failure the parsed error goes to ErrorInfoDialogUtil. The spinner is turned off in both
        // cases.
        disposable.add(RxExtensionsKt.withDefaultThreading(bookingsRepository.cancelBooking(bookingInfo, false))
                .subscribe(done -> {
                    showSpinner(false);
                    showBookingCanceled();
                }, error -> {
                    showSpinner(false);
                    new ErrorInfoDialogUtil(this, ErrorHandling.parseError(error), new ErrorInfoDialogUtil.Ok(), null, null);
                }));
    }

    @Override
    public void onExtendBookingClicked(BookingInfo bookingInfo) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.ACTIVE_BOOKING_EXTEND_BOOKING);
        // The dialog is given the sheet container id; this screen implements its interface, whose
        // onUpdateReturn below runs the extension.
        ExtendBookingDialogFragment.newInstance(bookingInfo, R.id.active_booking_sheet_container)
                .show(getSupportFragmentManager(), "extend_booking_dialog_fragment");
    }

    @Override
    public void onReportRoomClicked(BookingInfo bookingInfo) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.ACTIVE_BOOKING_REPORT_ISSUE);
        // Opens issue reporting for the booking's location id and wsId.
        OptixNavUtils.ReportIssue.selectIssue(this, bookingInfo.getLocationId(), bookingInfo.getWsId());
    }

    @Override
    public void onPeekLayoutClicked() {
        AmplitudeAnalytics.trackEvent(this, LogEvents.ACTIVE_BOOKING_TAPPED);
        getBottomSheetDelegate().toggle();
    }

    // ExtendBookingDialogFragment.ExtendBookingDialogInterface

    @Override
    public void onUpdateReturn(BookingInfo info, ExtendedBookingCostInfo extendedBookingCostInfo) {
        showSpinner(true);
        disposable.add(RxExtensionsKt.withDefaultThreading(
                        bookingsRepository.extendBooking(info.getBookingId(), extendedBookingCostInfo.getExtendedMinutes()))
                .subscribe(updated -> {
                    showSpinner(false);
                    bookingExtended(updated, extendedBookingCostInfo);
                }, error -> {
                    showSpinner(false);
                    new ErrorInfoDialogUtil(this, ErrorHandling.parseError(error), new ErrorInfoDialogUtil.Ok(), null, null);
                }));
    }
}
