package prilatia.net.optixapp.api.connectRepository

import io.reactivex.rxjava3.core.Single
import prilatia.net.optixapp.api.OptixApi
import prilatia.net.optixapp.api.payload
import prilatia.net.optixapp.features.connect.directory.Member
import retrofit2.Retrofit

/**
 * The REST side of Connect: the venue's member directory.
 */
class ConnectApi(retrofit: Retrofit) {

    private val api: OptixApi = retrofit.create(OptixApi::class.java)

    /**
     * @param presentOnly  only the members present at a location now.
     * @param locationIds  only members present at these locations (none: every location).
     * @param skills       only members with one of these skills (none: any).
     */
    fun listMembers(accessToken: String, venueId: Int, presentOnly: Boolean, locationIds: List<Int>, skills: List<String>): Single<List<Member>> =
        api.listMembers(accessToken, venueId, if (presentOnly) 1 else 0, locationIds, skills).payload()
}
