/*
 * Defines the contract for the presence filter screen: the view model pushes locations, loading,
 * members or errors to the View, and the View calls getVenueLocations and loadMembers and reads
 * givenChips.
 */
package prilatia.net.optixapp.features.connect.directory

import prilatia.net.optixapp.features.feed.ui.LocationSelectionLifecycle
import prilatia.net.optixapp.utilities.Lifecycle

interface PresenceFilterLifeCycle {
    interface View : Lifecycle.View {
        fun showLoading()
        fun showLocationItems(items: List<LocationSelectionLifecycle.VenueLocationItem>)
        fun showListOfMembers(members: List<Member>)
        fun showErrorMessage(t: Throwable)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val givenChips: ArrayList<String>

        fun getVenueLocations()
        fun loadMembers(locationIds: List<Int> = emptyList())
    }
}
