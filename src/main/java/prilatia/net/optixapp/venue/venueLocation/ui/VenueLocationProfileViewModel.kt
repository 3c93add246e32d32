/*
 * Loads one venue location by the id passed in the launching Intent and hands it to the attached
 * view in two steps: first the location layout, then the host's user detail. Both Rx subscriptions
 * share one CompositeDisposable that is cleared on detach, and the nullable view lets late results
 * be dropped.
 */
package prilatia.net.optixapp.venue.venueLocation.ui

import android.content.Intent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class VenueLocationProfileViewModel(
    private val app: PrilatiaApplication,
    val intent: Intent?, val venueRepository: VenueRepository,
    val userRepository: UserRepository
) : VenueLocationProfileLifecycle.ViewModel {

    private var view: VenueLocationProfileLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Read once in init, so building this without an Intent carrying venue_location_id throws.
     */
    private val locationId: Int

    init {
        // Error checking if either intent or bundle are not included
        if (intent == null) throw KotlinNullPointerException("Intent is not present")
        val bundle = intent.extras
        if (bundle == null || !bundle.containsKey("venue_location_id"))
            throw KotlinNullPointerException("VenueLocation is not present")

        // The -1 default only comes back if the stored value is not an Int, since the key was
        // checked above.
        locationId = bundle.getInt("venue_location_id", -1)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement this screen's View.
        view = callback as VenueLocationProfileLifecycle.View
    }

    override fun onViewDetached() {
        view = null
        // clear, unlike dispose, keeps the composite usable, so a reattached view can call
        // getVenueLocation again.
        disposable.clear()
    }

    override fun getVenueLocation() {
        // The refresh indicator stays on through the host lookup and is turned off in
        // getVenueAdminDetail, not here.
        view?.showRefreshing(true, false)
        disposable.add(venueRepository.getVenueLocationFromServer(locationId)
            .subscribe({
                it.convertAddressToCoordinates(app)
                view?.buildInitialLayout(it)
                getVenueAdminDetail(it)

            }, { t: Throwable ->
                view?.showError(ErrorHandling.parseError(t))
            }))
    }

    private fun getVenueAdminDetail(venueLocation: VenueLocation) {

        // -1 means the location has no host to look up
        val userId = venueLocation.host?.userId ?: -1
        if (userId == -1) {
            view?.buildHostDetailLayout(venueLocation, null)
            view?.showRefreshing(false, false)
        } else {
            disposable.add(userRepository.getUserDetail(userId)
                .subscribe({ userDetail: UserDetail ->
                    view?.buildHostDetailLayout(venueLocation, userDetail)
                    view?.showRefreshing(false, false)
                }, {
                    // A failed host lookup is not reported; the host section is built as if there
                    // were no host.
                    view?.buildHostDetailLayout(venueLocation, null)
                    view?.showRefreshing(false, false)
                }))
        }
    }
}
