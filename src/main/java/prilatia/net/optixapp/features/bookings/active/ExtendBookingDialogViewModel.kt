/*
 * Holds one ExtendedBookingCostInfo per extension length and fills them in from the repository.
 * Each starts as an unloaded placeholder. Once a view attaches, each length is validated in its
 * own request. Every answer replaces only that length's entry and hands the whole list to the view
 * again, so the dialog fills in as answers come back. restoreState has to run before the view
 * attaches, because the requests read activeBookingInfo.
 */
package prilatia.net.optixapp.features.bookings.active

import android.os.Bundle
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.features.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Prices extending the active booking by 15, 30 and 60 minutes, each on its own; a length that
 * can't be booked ends up with no cost.
 */
class ExtendBookingDialogViewModel(private val bookingsRepository: BookingsRepository) : ExtendBookingDialogLifecycle.ViewModel {

    private val disposable = CompositeDisposable()
    private var view: ExtendBookingDialogLifecycle.View? = null
    private var infos: List<ExtendedBookingCostInfo> = EXTENSIONS.map { ExtendedBookingCostInfo(it, null, false) }
    private var fragmentId = 0

    /**
     * Set only by restoreState; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var activeBookingInfo: BookingInfo
        private set

    override fun restoreState(state: Bundle?) {
        activeBookingInfo = state.getParcelableOrThrow(KEY_BOOKING_INFO)
        fragmentId = state?.getInt(KEY_FRAGMENT_ID, 0) ?: 0
    }

    override fun saveState(outState: Bundle) {
        outState.putParcelable(KEY_BOOKING_INFO, activeBookingInfo)
        outState.putInt(KEY_FRAGMENT_ID, fragmentId)
    }

    override fun getBookingCostInfoList(): List<ExtendedBookingCostInfo> = infos

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as ExtendBookingDialogLifecycle.View
        // Detaching clears pending requests, so a reattach with any entry still unloaded restarts
        // all three lengths. Once every entry is loaded, by success or failure, nothing is
        // requested again.
        if (infos.any { it.loaded == false }) loadCosts()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    private fun loadCosts() {
        // Starting over from placeholders shows every option as pending before the first answer
        // arrives.
        infos = EXTENSIONS.map { ExtendedBookingCostInfo(it, null, false) }
        view?.showExtendingBookingOptions(infos)
        for (minutes in EXTENSIONS) {
            // One request per length, and answers can come back in any order, so each result is
            // merged by its minutes. The first returned cost is kept; an empty list leaves the
            // cost null while still marking the entry loaded.
            disposable.add(bookingsRepository.validateExtension(activeBookingInfo, minutes)
                .withDefaultThreading()
                .subscribe({ costs ->
                    replace(ExtendedBookingCostInfo(minutes, costs.firstOrNull(), true))
                    view?.showExtendingBookingOptions(infos)
                }, { e ->
                    replace(ExtendedBookingCostInfo(minutes, null, true))
                    // The failed length was just stored as loaded with no cost, so it is not
                    // retried on the next attach; the view gets the error together with the
                    // current list.
                    view?.showValidationError(e, infos)
                }))
        }
    }

    private fun replace(info: ExtendedBookingCostInfo) {
        // Builds a new list instead of editing in place. Entries are matched by extendedMinutes,
        // so each length keeps exactly one entry.
        infos = infos.map { if (it.extendedMinutes == info.extendedMinutes) info else it }
    }

    companion object {
        private const val KEY_BOOKING_INFO = "bookingInfo"
        private const val KEY_FRAGMENT_ID = "fragmentId"
        private val EXTENSIONS = listOf(
            ExtendBookingDialogFragment.EXTEND_BOOKING_FIFTEEN_MINUTE,
            ExtendBookingDialogFragment.EXTEND_BOOKING_THIRTY_MINUTE,
            ExtendBookingDialogFragment.EXTEND_BOOKING_SIXTY_MINUTE
        )
    }
}
