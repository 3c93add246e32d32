/*
 * Drives the home screen while a view is attached. onViewAttached starts the location, canvas,
 * update, onboarding and unread checks and listens to the RxBus, and every subscription joins one
 * CompositeDisposable that onViewDetached clears. Results reach the screen through the nullable
 * view, so anything arriving after detaching is dropped. Choosing a location empties the kept
 * lists and reloads the locations, and each successful load may offer a switch to the location the
 * device is at.
 */
package prilatia.net.optixapp.activities

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.connectRepository.ConnectRepository
import prilatia.net.optixapp.api.feedRepository.FeedRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.features.feed.FeedFragment
import prilatia.net.optixapp.features.feed.model.FeedItem
import prilatia.net.optixapp.features.homepage.model.Group
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.geolocation.geofence.LocationUtils
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.RxLocationProvider
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Home screen data: the venue's locations and the selected one, the canvas tab, unread chats, app
 * update and onboarding prompts, membership loss, and the lists kept across tab switches.
 */
class HomeActivityViewModel(
    private val app: PrilatiaApplication,
    private val connectRepository: ConnectRepository,
    private val bookingsRepository: BookingsRepository,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository,
    paymentRepository: PaymentRepository,
    plansRepository: PlansRepository,
    private val feedRepository: FeedRepository,
    private val locationRepository: LocationRepository,
    productsRepository: ProductsRepository
) : HomeActivityLifecycle.ViewModel {

    private var view: HomeActivityLifecycle.View? = null
    /**
     * Cleared rather than disposed on detach, so it keeps accepting subscriptions when a view
     * attaches again.
     */
    private val disposable = CompositeDisposable()
    private val onBoardingRequestManager = OnBoardingRequestManager(app, venueRepository, userRepository,
        paymentRepository, plansRepository, productsRepository)

    /**
     * These lists outlive a detach; selectVenueLocation empties all three and clearFeedCache
     * empties the feed.
     */
    private var cachedConnectGroups: List<Group> = emptyList()
    private var cachedHomePageGroups: List<Group> = emptyList()
    private var cachedFeed: List<FeedItem> = emptyList()

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement
        // HomeActivityLifecycle.View.
        view = viewCallback as HomeActivityLifecycle.View
        getVenueLocations(false)
        loadCanvasTab()
        checkUserNotification()
        checkOnBoarding()
        showUnreadMessages()
        subscribeToEvents()
    }

    override fun onViewDetached() {
        // Disposes the running loads so their results no longer arrive.
        disposable.clear()
        view = null
    }

    // Locations

    override fun getSelectedVenueLocationId(): Int = PersistenceUtil.getSelectedVenueLocationId(app)

    override fun getVenueLocations(force: Boolean) {
        disposable.add(venueRepository.getLocations(force)
            .withDefaultThreading()
            .subscribe({ locations ->
                if (locations.isEmpty()) return@subscribe
                // An empty list has already returned above, showing nothing and no error, so from
                // here locations[0] below exists.
                PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, locations)
                val selectedId = getSelectedVenueLocationId()
                // Falls back to the first location when the saved id is not in the list: with ids
                // 5 and 7 and a saved id of 9, location 5 is shown as selected.
                val selected = locations.firstOrNull { it.locationId == selectedId } ?: locations[0]
                view?.showVenueLocations(locations, selected)
                checkWrongLocation(locations, selected)
            }, { throwable ->
                view?.showErrorGetVenueLocation(ErrorHandling.parseError(throwable))
            }))
    }

    /**
     * The location picker has already switched the venue; this makes the location the selected
     * one and reloads the locations (from the server when the venue changed).
     */
    override fun selectVenueLocation(venueId: Int, locationId: Int) {
        // Compared before selectVenueLocation runs, against the venue id the repository holds at
        // call time. For venueId 12 when the repository holds 12, the result is false and the
        // locations load without forcing.
        val venueChanged = venueId != venueRepository.getVenueId()
        venueRepository.selectVenueLocation(locationId)
        // The kept lists belong to the previous location, so they are emptied before reloading.
        cachedConnectGroups = emptyList()
        cachedHomePageGroups = emptyList()
        cachedFeed = emptyList()
        getVenueLocations(venueChanged)
    }

    /**
     * When the device is at another of the venue's locations than the selected one, the screen
     * offers to switch to it.
     */
    private fun checkWrongLocation(locations: List<VenueLocation>, selected: VenueLocation) {
        // With fewer than two locations there is none to switch to, so no device location is
        // requested.
        if (locations.size < 2) return
        disposable.add(RxLocationProvider(app).lastKnownLocation
            .withDefaultThreading()
            .subscribe({ location ->
                val here = LocationUtils.withinAnyVenueRange(location, locations)
                // Only a location other than the selected one triggers the offer; being outside
                // every venue's range gives null and nothing is shown.
                if (here != null && here.locationId != selected.locationId) {
                    view?.showWrongLocationBottomSheet(here)
                }
            }, { /* no location permission or fix: nothing to offer */ }))
    }

    // Tabs and prompts

    private fun loadCanvasTab() {
        // Passes the first canvas whose type matches the tab type ignoring case, or null when none
        // does.
        disposable.add(venueRepository.getAppCanvases(false)
            .withDefaultThreading()
            .subscribe({ canvases ->
                view?.refreshTabItems(canvases.firstOrNull { it.type.equals(CanvasMemoryCache.TYPE_TAB, ignoreCase = true) })
            }, { throwable ->
                view?.showErrorGeneric(ErrorHandling.parseError(throwable))
            }))
    }

    private fun checkUserNotification() {
        disposable.add(userRepository.userNotification()
            .withDefaultThreading()
            .subscribe({ notification ->
                if (!notification.isUpToDate || notification.alertWebview != null) {
                    view?.showUpdateRequired(notification.alertWebview)
                }
            }, { /* checked again on the next visit */ }))
    }

    private fun checkOnBoarding() {
        // Skipped entirely unless the stored flag asks for an onboarding check.
        if (!PersistenceUtil.shouldCheckOnBoardingRequirement(app)) return
        disposable.add(onBoardingRequestManager.getOnBoardingAssets()
            .subscribe({ assets ->
                view?.showOnBoardingOverview(assets)
            }, { /* checked again on the next visit */ }))
    }

    private fun showUnreadMessages() {
        // Any stored count above zero shows the marker, and zero or less hides it; this also
        // reruns on every ChatMessage event.
        view?.showUnreadMessages(PersistenceUtil(app).unreadMessageCount > 0)
    }

    private fun subscribeToEvents() {
        // Delivers bus events on the main thread; event types other than the three below are
        // ignored.
        disposable.add(RxBus.instance().observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event) {
                    is Events.InvalidMemberStatus -> view?.invalidMember()
                    is Events.UnreadFeedEvent -> view?.setBottomNavigationNotification()
                    is Events.ChatMessage -> showUnreadMessages()
                }
            })
    }

    // Lists kept across tab switches

    /**
     * Keeps the feed's first page, so the feed tab shows it at once when it is opened again.
     */
    override fun saveFragmentCache() {
        // Without the feed feature nothing is loaded and the old cache stays.
        if (!Features.with(app).hasFeature("feature.feed")) return
        // Asks for page 1 of FeedFragment.PAGE_SIZE items and keeps only the first emission; a
        // failure leaves the previous cache in place.
        disposable.add(feedRepository.getFeedList(1, FeedFragment.PAGE_SIZE, false)
            .take(1)
            .withDefaultThreading()
            .subscribe({ items -> cachedFeed = items }, { /* nothing to keep */ }))
    }

    override fun getCachedConnectGroupArray(): List<Group> = cachedConnectGroups

    override fun getCachedHomePageGroupArray(): List<Group> = cachedHomePageGroups

    override fun getCachedFeedArray(): List<FeedItem> = cachedFeed

    override fun clearFeedCache() {
        cachedFeed = emptyList()
    }
}
