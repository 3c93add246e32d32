/*
 * Loads a member directory filtered by location ids, chips and a search string restored from a
 * Bundle, and builds location options with selection flags. Attaching the view shows loading and
 * loads members for the restored ids, while getVenueLocations runs as a separate stream. Both
 * streams live in one CompositeDisposable, which onViewDetached clears before dropping the view,
 * so any later callback reaches a null view and does nothing.
 */
package prilatia.net.optixapp.features.connect.directory

import android.os.Bundle

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.feed.ui.LocationSelectionLifecycle
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.getOrSwitchTo
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.RxUtils

class PresenceFilterViewModel(data: Bundle?, private val connectRepository: ConnectRepository, private val venueRepository: VenueRepository) : PresenceFilterLifeCycle.ViewModel {
    private var view: PresenceFilterLifeCycle.View? = null
    private var disposable = CompositeDisposable()

    /**
     * A missing Bundle or key falls back to an empty list, so a fresh screen loads with no
     * location or chip filter.
     */
    private val ids: List<Int> = data?.getIntegerArrayList("selected_location_ids") ?: arrayListOf()
    private val list = data?.getStringArrayList("current_chips") ?: arrayListOf()
    private var searchString = data?.getString("search_string", "") ?: ""

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view is not a
        // PresenceFilterLifeCycle.View.
        view = callback as PresenceFilterLifeCycle.View
        view?.showLoading()
        loadMembers(ids)
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    override val givenChips: ArrayList<String> get() = list

    override fun loadMembers(locationIds: List<Int>) {
        // Clearing first makes a new load replace an earlier one, so both do not deliver results;
        // the composite is shared with getVenueLocations.
        RxUtils.clear(disposable)
        // The first argument is true when any location id or chip is given, e.g. ids [] with chips
        // ["design"] gives true.
        disposable.add(connectRepository.listMembers(locationIds.isNotEmpty() || list.isNotEmpty(),false, locationIds, list)
                .map { users ->
                    // Narrow the result locally by the current search text
                    return@map if (searchString.length > 0) {
                        // contains is case-sensitive: search "ann" keeps "Joanne" but drops "Anna"
                        // unless the email contains "ann".
                        users.filter { memberModel ->
                            return@filter memberModel.fullName.contains(searchString) || memberModel.email.contains(searchString)
                        }
                    } else users
                }.subscribe({presenceList ->
                    view?.showListOfMembers(ArrayList(presenceList))
                }
                ) { e -> view?.showErrorMessage(e) } )
    }

    override fun getVenueLocations() {
        disposable.add(getLocationItems().observeOnMain().subscribe( { items ->
            view?.showLocationItems(items)
        }) { error ->
            view?.showErrorMessage(error)
        })
    }

    private fun getLocationItems(): Flowable<List<LocationSelectionLifecycle.VenueLocationItem>> {
        val selectedIds = Flowable.just(Optional.of(ids))
        val id = venueRepository.getSelectedLocationId().map { listOf(it) }

        return selectedIds.getOrSwitchTo(id)
                .zipWith(venueRepository.getLocations(false)) { locationIds, locations ->
                    locations.map { location ->
                        val name = location.name
                        // zipWith pairs each ids emission with one locations emission, and an item
                        // is selected when its locationId equals any of those ids.
                        val isSelected =locationIds.any { it == location.locationId }

                        LocationSelectionLifecycle.VenueLocationItem(
                                location.locationId,
                                name,
                                isSelected)
                    }
                }
    }


}
