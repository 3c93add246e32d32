/*
 * Builds the checkable location list: the chosen ids are paired with the venue's locations, each
 * location is marked checked or not, and the result goes to the view. Detaching cancels the work
 * and drops the view.
 */
package prilatia.net.optixapp.features.feed.ui

import android.content.Intent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Lists the venue's locations, checked as the starting extras say: every one when "allSelected",
 * else those in "selected_location_ids", else the selected location.
 */
class LocationSelectionPresenter(intent: Intent, private val venueRepository: VenueRepository) : LocationSelectionLifecycle.Presenter {

    private val selectedIds: List<Int>? = intent.getIntegerArrayListExtra("selected_location_ids")
    private val allSelected = intent.getBooleanExtra("allSelected", false)

    private var view: LocationSelectionLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as LocationSelectionLifecycle.View
        // Without the "selected_location_ids" extra, the stored selected location becomes a
        // one-item list. An empty list from the extra checks nothing unless allSelected is set.
        val ids = selectedIds?.let { Flowable.just(it) } ?: venueRepository.getSelectedLocationId().map { listOf(it) }
        // zipWith pairs emissions one to one, so with Flowable.just the ids are combined with the
        // first locations list only. allSelected overrides the id check for every location.
        disposable.add(ids.zipWith(venueRepository.getLocations(false)) { locationIds, locations ->
                locations.map { location ->
                    LocationSelectionLifecycle.VenueLocationItem(location.locationId, location.name,
                        allSelected || locationIds.contains(location.locationId))
                }
            }
            .withDefaultThreading()
            .subscribe({ view?.showLocationItems(it) }, { view?.showError(it) }))
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }
}
