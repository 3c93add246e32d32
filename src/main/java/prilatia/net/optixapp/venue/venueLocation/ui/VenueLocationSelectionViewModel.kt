/*
 * Builds the list of locations the user can switch to, and performs the switch for the view
 * attached through onViewAttached. getVenueInfo combines three streams from VenueRepository into
 * NetworkItems via buildItems. The current venue's locations come first, followed by the locations
 * of the other venues in its network. selectedVenueLocation either selects a location directly or,
 * for another venue, switches the venue and refreshes the member's status before selecting. All
 * subscriptions sit in one CompositeDisposable that onViewDetached clears, and every view call is
 * null-safe, so results arriving after detachment are dropped.
 */
package prilatia.net.optixapp.venue.venueLocation.ui

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueNetwork
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Lists the locations of the venue and, in a network, of the other venues in it, and switches to
 * the one picked.
 */
class VenueLocationSelectionViewModel(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val authManager: AuthManager
) : VenueLocationSelectionLifecycle.ViewModel {

    /**
     * One location in the lists; coordinates and address are known only for the current venue's
     * locations.
     */
    class NetworkItem(
        val venueId: Int,
        val orgUuid: String,
        val venueName: String,
        val locationId: Int,
        val name: String,
        val address: String?,
        val latitude: Double?,
        val longitude: Double?,
        val selected: Boolean
    )

    /**
     * This is null while detached. Every call through it uses ?., so work finishing then has no
     * visible effect.
     */
    private var view: VenueLocationSelectionLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if a view of any other type is attached.
        view = callback as VenueLocationSelectionLifecycle.View
    }

    override fun onViewDetached() {
        // This disposes the pending loads and switches so their callbacks cannot reach a detached
        // view. The container stays usable for later calls.
        disposable.clear()
        view = null
    }

    override fun getVenueInfo() {
        view?.showRefreshing(true, false)
        // Outside a network, a default-constructed VenueNetwork is used, so the zip below still
        // receives three values.
        val network: Flowable<VenueNetwork> = if (venueRepository.isNetwork) venueRepository.venueNetwork.toFlowable()
            else Flowable.just(VenueNetwork())
        disposable.add(
            Flowable.zip(venueRepository.getLocations(false), venueRepository.selectedLocationId, network) { locations, selectedId, venueNetwork ->
                buildItems(locations, selectedId, venueNetwork)
            }
                .withDefaultThreading()
                .subscribe({
                    view?.showRefreshing(false, false)
                    view?.showVenueLocationsList(it)
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(ErrorHandling.parseError(it))
                })
        )
    }

    private fun buildItems(locations: List<VenueLocation>, selectedId: Int, network: VenueNetwork): ArrayList<NetworkItem> {
        val venueId = venueRepository.venueId
        val orgUuid = venueRepository.organizationUuid
        // A missing organisation name yields an empty venue name rather than failing the whole
        // list.
        val venueName = APIVenueService.organization?.name ?: ""
        val items = ArrayList<NetworkItem>()
        locations.forEach {
            items.add(NetworkItem(venueId, orgUuid, venueName, it.locationId, it.name ?: "", it.fullAddress,
                it.latitude, it.longitude, it.locationId == selectedId))
        }
        // The network entry for the current venue is skipped by comparing orgId with venueId as
        // text, so its locations are not listed twice. With venueId 12, an org "12" is skipped and
        // an org "7" adds items with venueId 7.
        network.networkOrgsInfo.filter { it.orgId != venueId.toString() }.forEach { org ->
            org.locations.forEach {
                // An orgId that is not a number gives venueId -1. That never equals the current
                // venueId, so such an item always takes the venue-switch path in
                // selectedVenueLocation.
                items.add(NetworkItem(org.orgId.toIntOrNull() ?: -1, org.orgUuid, org.name, it.locationId, it.name,
                    null, null, null, false))
            }
        }
        return items
    }

    override fun selectedVenueLocation(venueId: Int, orgUuid: String, locationId: Int) {
        // Within the current venue, the switch is only a local selection, with no network call and
        // no spinner.
        if (venueId == venueRepository.venueId) {
            venueRepository.selectVenueLocation(locationId)
            view?.locationSelected(venueId, locationId)
            return
        }

        // Another venue of the network: switch to it, refresh its details and the member's
        // status there, then select the location.
        view?.showRefreshing(true, true)
        // The repository's venue is changed as soon as the chain is set up, before the fetch has
        // returned. If the fetch fails, the error is shown, but this call does not undo the
        // change.
        venueRepository.setVenueId(venueId, orgUuid)
        disposable.add(
            venueRepository.getFullVenueInfo(true)
                .flatMap { userRepository.getUserStatusByEmail(LoginUserStatus(), APIAuthService.getCachedEmailAddress(app) ?: "") }
                .withDefaultThreading()
                .subscribe({ status ->
                    val memberId = status.userStatus?.memberId ?: -1
                    val memberStatus = status.userStatus?.memberStatus() ?: Member.MemberStatus.UNKNOWN_MEMBER
                    if (memberId > -1) authManager.setMemberId(memberId, memberStatus)
                    // The location is selected only after the venue details and status have both
                    // arrived, so the view is told locationSelected last.
                    venueRepository.selectVenueLocation(locationId)
                    view?.showRefreshing(false, false)
                    view?.locationSelected(venueId, locationId)
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(ErrorHandling.parseError(it))
                })
        )
    }
}
