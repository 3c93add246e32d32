package prilatia.net.optixapp.features.feed.ui

import android.util.Base64
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import java.io.File

/**
 * Holds the post being written (message, photo, locations) and sends it.
 */
class CreatePostPresenter(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val feedRepository: FeedRepository
) : CreatePostLifecycle.Presenter {

    private var view: CreatePostLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Null means the post goes to the repository's selected location. Otherwise it goes to these
     * ids.
     */
    private var selectedLocationIds: IntArray? = null
    private var photo: String? = null
    private var message: String = ""

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as CreatePostLifecycle.View
        // Locations reload on every attach, so a reattached view is shown the current choice
        // again.
        loadLocations()
    }

    override fun onViewDetached() {
        // Pending loads and posts are dropped here, so their results never reach a detached view.
        RxUtils.clear(disposable)
        view = null
    }

    override fun getSelectedLocationIds(): IntArray? = selectedLocationIds

    override fun setSelectedLocationIds(locationIds: IntArray?) {
        selectedLocationIds = locationIds
        // Reloads so the view shows the new choice at once.
        loadLocations()
    }

    override fun setPhoto(base64Photo: String?) {
        photo = base64Photo
    }

    override fun setMessage(message: String) {
        this.message = message
    }

    override fun submit() {
        // A blank message counts as empty only without a photo. With a photo, a blank message is
        // sent as "" after trimming.
        if (message.isBlank() && photo == null) {
            view?.postContentEmpty()
            return
        }
        view?.showLoading(true, false)
        // The target ids are worked out first. The photo file is written inside flatMap, so it is
        // written only once a target is known.
        disposable.add(targetLocationIds()
            .flatMap { feedRepository.createPost(message.trim(), it, photoFile()) }
            .withDefaultThreading()
            .subscribe({
                view?.showLoading(false, true)
                view?.onPostCreated()
            }, {
                view?.showLoading(false, false)
                view?.showError(ErrorHandling.parseError(it))
            }))
    }

    /**
     * The photo written to a cache file, as the repository uploads files.
     */
    private fun photoFile(): File? {
        val data = photo ?: return null
        // The file name is fixed, so each submit overwrites the previous photo file.
        val file = File(app.cacheDir, "feed_post_image.jpg")
        file.writeBytes(Base64.decode(data, Base64.DEFAULT))
        return file
    }

    private fun targetLocationIds(): Flowable<List<Int>> {
        val ids = selectedLocationIds
        return if (ids != null) Flowable.just(ids.toList())
        else venueRepository.getSelectedLocationId().map { listOf(it) }
    }

    /**
     * Shows the chosen locations; all of them count as the whole community.
     */
    private fun loadLocations() {
        disposable.add(targetLocationIds()
            .zipWith(venueRepository.getLocations(false)) { ids, locations -> Pair(ids, locations) }
            .withDefaultThreading()
            .subscribe({ (ids, locations) ->
                if (locations.size < 2) {
                    view?.showVenueLocations(CreatePostLifecycle.LocationSelection(null, false))
                } else {
                    val selected = locations.filter { ids.contains(it.locationId) }
                    // Ids not among the venue's locations are ignored. For example, ids [1, 2, 3]
                    // against locations 1, 2 and 3 give allLocationSelected = true.
                    view?.showVenueLocations(CreatePostLifecycle.LocationSelection(selected, selected.size == locations.size))
                }
            }, {
                view?.showError(ErrorHandling.parseError(it))
            }))
    }
}
