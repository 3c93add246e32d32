/*
 * Gson model of a network's organizations with their ids, names and locations. Every field has a
 * default, so a missing key leaves an empty value rather than null.
 */
package prilatia.net.optixapp.venue

import com.google.gson.annotations.Expose

/**
 * The organizations of a network and their locations.
 */
class VenueNetwork(
    @Expose val networkOrgsInfo: List<NetworkOrgInfo> = emptyList()
) {
    class NetworkOrgInfo(
        @Expose val orgId: String = "",
        @Expose val orgUuid: String = "",
        @Expose val name: String = "",
        @Expose val locations: List<NetworkLocation> = emptyList()
    )

    class NetworkLocation(
        @Expose val locationId: Int = 0,
        @Expose val name: String = ""
    )
}
