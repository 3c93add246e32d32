/*
 * Wraps venue-related server calls as RxJava Singles. Apollo GraphQL handles the organization, app
 * check, resources, resource filters, venue search and app canvases. The Retrofit OptixApi handles
 * locations, network, a user's venue list, issue reports and favourites. The private optional
 * helper turns a nullable argument into Optional.Absent or Optional.Present, so unset arguments
 * are left out of a GraphQL request. The text helper wraps strings as plain-text multipart parts
 * for reportIssue. Nothing is cached here, and each call builds a fresh request.
 */
package prilatia.net.optixapp.api.venueRepository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import prilatia.net.optixapp.BuildConfig
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.MobileAppCheckQuery
import prilatia.net.optixapp.OnboardableOrganizationQuery
import prilatia.net.optixapp.OrganizationQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.ResourceFiltersQuery
import prilatia.net.optixapp.ResourceQuery
import prilatia.net.optixapp.ResourcesQuery
import prilatia.net.optixapp.api.OptixApi
import prilatia.net.optixapp.api.payload
import prilatia.net.optixapp.api.rxSingle
import prilatia.net.optixapp.api.succeeded
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.features.login.model.VenueListItem
import prilatia.net.optixapp.type.MobileAppPlatform
import prilatia.net.optixapp.venue.VenueNetwork
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import java.io.File

/**
 * The venue's data on the servers: the organization and app checks over GraphQL, locations,
 * network and issues over REST.
 */
internal class VenueRemoteDataStore(
    private val app: PrilatiaApplication,
    private val api: OptixApi,
    private val apolloClient: ApolloClient
) {

    /**
     * A null uuid leaves the argument out. A response without an organization fails the Single
     * with IllegalStateException.
     */
    fun getOrganization(organizationUuid: String?): Single<OrganizationQuery.Organization> =
        apolloClient.query(OrganizationQuery(optional(organizationUuid)))
            .rxSingle(app)
            .map { it.organization ?: throw IllegalStateException("Organization not found") }

    fun getLocations(accessToken: String, venueId: Int): Single<List<VenueLocation>> =
        api.getVenueLocations(accessToken, venueId).payload()

    /**
     * The OptixApi call takes the location id first, ahead of the token and venue id.
     */
    fun getLocation(accessToken: String, venueId: Int, locationId: Int): Single<VenueLocation> =
        api.getVenueLocation(locationId, accessToken, venueId).payload()

    fun getVenueNetwork(venueId: Int): Single<VenueNetwork> =
        api.getVenueNetwork(venueId).payload()

    /**
     * Sends the application id with the email and emits only the venues list of the response.
     */
    fun getUserVenueList(email: String): Single<List<VenueListItem>> =
        api.getUserVenueList(email, BuildConfig.APPLICATION_ID).map { it.venues }

    /**
     * Each identifying argument is sent only when it carries a value: user and location ids must
     * be positive, the token non-empty, and the venue and device ids non-null. For example, userId
     * 0, an empty token and locationId 12 send only location_id 12 plus the app fields. Platform,
     * version name, package name and OS release are always present, with the release sent as an
     * empty string when it is null.
     */
    fun mobileAppCheck(userId: Int, accessToken: String, locationId: Int, venueId: Int?, deviceId: String?): Single<MobileAppCheckInfo> =
        apolloClient.query(
            MobileAppCheckQuery(
                user_id = optional(if (userId > 0) userId.toString() else null),
                auth_token = optional(accessToken.ifEmpty { null }),
                location_id = optional(if (locationId > 0) locationId.toString() else null),
                organization_id = optional(venueId?.toString()),
                device_id = optional(deviceId),
                app_platform = Optional.Present(MobileAppPlatform.ANDROID),
                app_version = Optional.Present(BuildConfig.VERSION_NAME),
                app_package_name = Optional.Present(BuildConfig.APPLICATION_ID),
                os_version = Optional.Present(android.os.Build.VERSION.RELEASE ?: "")
            )
        ).rxSingle(app).map { MobileAppCheckInfo(it.mobileAppCheck) }

    /**
     * A null or empty location id, null id lists and a null flag are left out. An empty type list
     * is still sent, as an empty list. A given location id goes as a one-item list.
     */
    fun getResources(organizationId: String, resourceTypeIds: List<String>?, locationId: String?,
                     resourceTypeGroupIds: List<String>?, isBookable: Boolean?): Single<List<ResourcesQuery.Data1>> =
        apolloClient.query(
            ResourcesQuery(
                organization_id = organizationId,
                location_id = if (locationId.isNullOrEmpty()) Optional.Absent else Optional.Present(listOf(locationId)),
                resource_type_ids = if (resourceTypeIds == null) Optional.Absent else Optional.Present(resourceTypeIds),
                resource_type_group_ids = if (resourceTypeGroupIds == null) Optional.Absent else Optional.Present(resourceTypeGroupIds),
                is_bookable = if (isBookable == null) Optional.Absent else Optional.Present(isBookable)
            )
        ).rxSingle(app).map { it.resources.data }

    /**
     * Wraps the single resource in a list, which is empty when the response has no resource and
     * has one item otherwise.
     */
    fun getResource(resourceId: Int): Single<List<ResourceQuery.Resource>> =
        apolloClient.query(ResourceQuery(resourceId.toString())).rxSingle(app).map { listOfNotNull(it.resource) }

    /**
     * A location id of zero or less leaves the location out of the query.
     */
    fun getResourceFilters(organizationId: String, locationId: Int): Single<ResourceFiltersQuery.ResourceFilters> =
        apolloClient.query(
            ResourceFiltersQuery(
                organization_id = organizationId,
                location_id = if (locationId > 0) Optional.Present(locationId.toString()) else Optional.Absent
            )
        ).rxSingle(app).map { it.resourceFilters }

    /** Venues open to sign-up near the point, nearest first, as the venue list shows them. */
    fun searchVenues(longitude: Double, latitude: Double, limit: Int): Single<List<VenueListItem>> =
        apolloClient.query(OnboardableOrganizationQuery(longitude.toString(), latitude.toString(), Optional.Present(limit), Optional.Present(1)))
            .rxSingle(app).map { data ->
                data.onboardableOrganizations.data.map { org ->
                    VenueListItem().apply {
                        name = org.name
                        // An organization id that does not parse as an integer becomes -1.
                        venueId = org.organization_id.toIntOrNull() ?: -1
                        organizationUuid = org.organization_uuid
                        logoUrl = org.square_logo.url
                        // customTerms is null when the organization has no terms.
                        customTerms = org.terms?.value
                        locations = org.locations.data.map { location ->
                            VenueListItem.VenueListItemLocation().apply {
                                city = location.city
                                country = location.country
                                // Takes the text before the first space of the organization's
                                // distance as a number, so a value such as "1.5 km" gives 1.5. A
                                // null or unparsable distance gives -1. Each location of the venue
                                // gets the organization's distance.
                                distance = org.distance?.substringBefore(" ")?.toFloatOrNull() ?: -1f
                            }
                        }
                    }
                }
            }

    /**
     * Null canvases are dropped from the list.
     */
    fun getAppCanvases(organizationId: String): Single<List<CanvasInfoQuery.AppCanvase>> =
        apolloClient.query(CanvasInfoQuery(organizationId)).rxSingle(app).map { it.appCanvases.filterNotNull() }

    fun reportIssue(accessToken: String, venueId: Int, type: String, title: String, locationId: Int,
                    workspaceId: Int, notes: String, picture: File?): Single<Boolean> {
        // With no picture the file part is null and the report goes without one. A picture goes as
        // a part named file, with its own file name and the image/jpeg type.
        val filePart = picture?.let {
            MultipartBody.Part.createFormData("file", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        // Every field goes as a text/plain part, with the numeric ids as their decimal strings.
        return api.reportIssue(text(accessToken), text(venueId.toString()), text(type), text(title),
            text(locationId.toString()), text(workspaceId.toString()), text(notes), filePart).succeeded()
    }

    /**
     * Sends favorite as 1 and unfavorite as 0.
     */
    fun favoriteResource(accessToken: String, venueId: Int, resourceId: Int, favorite: Boolean): Single<Boolean> =
        api.favoriteResource(accessToken, venueId, resourceId, if (favorite) 1 else 0).succeeded()

    private fun text(value: String): RequestBody = value.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * Only null maps to Absent; any other value, empty strings included, becomes Present.
     */
    private fun <T> optional(value: T?): Optional<T?> = if (value == null) Optional.Absent else Optional.Present(value)
}
