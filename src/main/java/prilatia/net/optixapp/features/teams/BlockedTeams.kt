package prilatia.net.optixapp.features.teams

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.PersistenceUtil

/**
 * The teams this user has blocked, by organization id, kept in the preferences.
 */
object BlockedTeams {

    /**
     * Blocked ids are stored as strings, so the int is converted before the lookup.
     */
    fun isBlocked(organizationId: Int): Boolean =
        PersistenceUtil.getBlockedTeams(PrilatiaApplication.getAppContext()).contains(organizationId.toString())
}
