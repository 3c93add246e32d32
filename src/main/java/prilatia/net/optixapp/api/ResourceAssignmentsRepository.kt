/*
 * Reads the user's resource assignments from the GraphQL server through Apollo. It offers a paged
 * list scoped to the current venue and the detail of one assignment. Each result comes back as a
 * Flowable reduced to the response's payload field.
 */
package prilatia.net.optixapp.api

import com.apollographql.apollo3.ApolloClient
import io.reactivex.rxjava3.core.Flowable
import prilatia.net.optixapp.GetResourceAssignmentDetailQuery
import prilatia.net.optixapp.GetResourceAssignmentsQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.venue.VenueManager

/**
 * The resources (desks, offices...) assigned to the user.
 */
class ResourceAssignmentsRepository(
    private val app: PrilatiaApplication,
    private val venueManager: VenueManager,
    private val apolloClient: ApolloClient
) {

    /**
     * The organization id is read from venueManager each time this is called. The list is
     * therefore scoped to whichever venue is current at that moment. The id is sent as a string.
     */
    fun getResourceAssignments(page: Int, limit: Int): Flowable<GetResourceAssignmentsQuery.Assignments> =
        apolloClient.query(GetResourceAssignmentsQuery(organization_id = venueManager.venueId.toString(), page = page, limit = limit))
            .rxFlowable(app).map { it.assignments }

    /**
     * A null assignment in the response is turned into an IllegalStateException inside map.
     * Subscribers get an error instead of a null item.
     */
    fun getResourceAssignment(assignmentId: String): Flowable<GetResourceAssignmentDetailQuery.Assignment> =
        apolloClient.query(GetResourceAssignmentDetailQuery(assignmentId)).rxFlowable(app)
            .map { it.assignment ?: throw IllegalStateException("Assignment not found") }
}
