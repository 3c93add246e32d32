package prilatia.net.optixapp.dataModels

/**
 * A member of a team account, as the team fragment of GraphQL answers lists it: the user fragment.
 */
typealias TeamFragmentUser = UserGraphql
