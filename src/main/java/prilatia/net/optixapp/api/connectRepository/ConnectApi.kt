package prilatia.net.optixapp.api.connectRepository

import io.reactivex.rxjava3.core.Single
import prilatia.net.optixapp.api.OptixApi
import prilatia.net.optixapp.api.payload
import prilatia.net.optixapp.features.connect.directory.Member
import prilatia.net.optixapp.features.homepage.model.Group
import prilatia.net.optixapp.features.teams.model.Skill
import retrofit2.Retrofit

/**
 * The REST side of Connect: the venue's member directory, its skills and the community tab's groups.
 */
class ConnectApi(retrofit: Retrofit) {

    /**
     * Retrofit builds the OptixApi implementation once, when this ConnectApi is created.
     */
    private val api: OptixApi = retrofit.create(OptixApi::class.java)

    /**
     * @param presentOnly  only the members present at a location now.
     * @param locationIds  only members present at these locations (none: every location).
     * @param skills       only members with one of these skills (none: any).
     */
    fun listMembers(accessToken: String, venueId: Int, presentOnly: Boolean, locationIds: List<Int>, skills: List<String>): Single<List<Member>> =
        api.listMembers(accessToken, venueId, if (presentOnly) 1 else 0, locationIds, skills).payload()

    /**
     * The skills of the directory's members, with how many members have each.
     */
    fun listSkills(accessToken: String, venueId: Int): Single<List<Skill>> =
        api.listSkills(accessToken, venueId).payload()

    /**
     * Only one location's groups are fetched. Each call here unwraps its response through
     * payload().
     */
    fun getConnectGroups(accessToken: String, venueId: Int, locationId: Int): Single<List<Group>> =
        api.getConnectGroups(accessToken, venueId, locationId).payload()
}
