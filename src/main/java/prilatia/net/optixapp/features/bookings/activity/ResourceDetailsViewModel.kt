/*
 * Fetches one resource from the server when a view attaches and shows it, or shows an error if it
 * is missing or the request fails. It also sends favourite changes for the same resource. The
 * resource id is read once from the launching intent at construction, and both requests use it.
 * Every subscription goes into one CompositeDisposable that detaching clears, and callbacks reach
 * the view only through a nullable reference, so results that arrive after detach are dropped.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Intent
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * A resource's details, read from the server; the member marks it as a favourite.
 */
class ResourceDetailsViewModel(
    intent: Intent?,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val bookingsRepository: BookingsRepository
) : ResourceDetailsLifecycle.ViewModel {

    /**
     * A null intent or a missing extra gives -1, which is still sent to the server.
     */
    private val resourceId = intent?.getIntExtra(ResourceDetailsActivity.EXTRA_RESOURCE_DETAIL_RESOURCE_ID, -1) ?: -1
    private val disposable = CompositeDisposable()
    private var view: ResourceDetailsLifecycle.View? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as ResourceDetailsLifecycle.View
        disposable.add(venueRepository.getResourceFromServer(resourceId)
            .withDefaultThreading()
            .subscribe({ resource ->
                val found = resource.get()
                if (found != null) {
                    view?.showResourceDetail(found)
                } else {
                    // An absent resource is turned into an error through the same parseError path
                    // as a failed request, so the view handles both cases alike.
                    view?.showError(ErrorHandling.parseError(NoSuchElementException("This resource is no longer available")))
                }
            }, { e -> view?.showError(ErrorHandling.parseError(e)) }))
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * Not tied to attach. A call made while no view is attached still sends the request, and its
     * result is then dropped.
     */
    override fun favoriteResource(favorite: Boolean) {
        disposable.add(venueRepository.favoriteResource(resourceId, favorite)
            .withDefaultThreading()
            .subscribe({ view?.favoriteSuccess(resourceId) }, { e -> view?.favoriteFailed(ErrorHandling.parseError(e)) }))
    }
}
