/*
 * Keeps the venue screens' local data in a DiskCache under fixed string keys: the organization,
 * the venue location list, and one booking filter per resource type. Each getter wraps the cached
 * value in a Flowable and passes it through getIfPresent. The selected location id is the one
 * value not taken from the DiskCache; it comes from PersistenceUtil.
 */
package prilatia.net.optixapp.api.venueRepository

import io.reactivex.rxjava3.core.Flowable
import prilatia.net.optixapp.OrganizationQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.localStores.DiskCache
import prilatia.net.optixapp.features.bookings.model.FilterSettings
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.getIfPresent
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class VenueDiskCache(
    private val app: PrilatiaApplication,
    private val cache: DiskCache
): VenueLocalDataStore  {

    // Organization
    override fun saveOrganization(organization: OrganizationQuery.Organization) {
        cache.put("organization", organization)
    }

    override fun getOrganization(): Flowable<OrganizationQuery.Organization> {
        return Flowable.just(cache.get("organization", OrganizationQuery.Organization::class.java)).getIfPresent()
    }


    // Venue
    override fun saveVenueLocations(locations: List<VenueLocation>) {
        // The list is wrapped because cache.get takes a Class token, and a generic
        // List<VenueLocation> has no class token of its own.
        cache.put("venue_locations", VenueLocationsEntry(locations))
    }

    override fun getVenueLocations(): Flowable<List<VenueLocation>> {
        // The key and the wrapper class must match saveVenueLocations; map then unwraps the stored
        // list.
        return Flowable.just(cache.get("venue_locations", VenueLocationsEntry::class.java)).getIfPresent().map { it.entries }
    }

    override fun getSelectedLocationId(): Flowable<Int> {
        // Emits the id once at subscription time. Later changes to the stored id are not pushed.
        return Flowable.just(PersistenceUtil.getSelectedVenueLocationId(app))
    }



    // Bookings
    override fun saveResourceFilters(filter: FilterSettings, resourceTypeId: String) {
        // The resource type id is appended to the key, so each type keeps its own filter, e.g. id
        // "12" gives "booking_filter_12".
        cache.put("booking_filter_" + resourceTypeId, filter)
    }

    override fun getResourceFilters(resourceTypeId: String): Flowable<FilterSettings> {
        return Flowable.just(cache.get("booking_filter_" + resourceTypeId, FilterSettings::class.java)).getIfPresent()
    }



    /**
     * The default empty list lets the entry be built with no arguments.
     */
    data class VenueLocationsEntry(val entries: List<VenueLocation> = emptyList())

}
