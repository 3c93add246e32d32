/*
 * Stores each team in a shared MemoryCache under a key built from its organization id, stamped
 * with the save time in seconds from TimeSource. getTeam treats an entry older than the TTL as
 * absent but does not remove it. saveTeam replaces any entry for the same id, and removeTeam drops
 * it.
 */
package prilatia.net.optixapp.api.teamRepository

import prilatia.net.optixapp.api.localStores.MemoryCache
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Team details by organization id, kept for three minutes in the shared memory cache.
 */
class TeamsMemoryCache(
    private val memoryCache: MemoryCache,
    private val timeSource: TimeSource
) {

    private class Entry(val team: Organization, val savedAtSeconds: Int)

    fun getTeam(organizationId: Int): Organization? {
        val entry = memoryCache.get<Entry>(key(organizationId)) ?: return null
        /**
         * With the TTL of 180, a team saved at 1000 and read at 1180 gives an age of 180 and is
         * still returned. Read at 1181, its age is 181 and the result is null.
         */
        if (timeSource.currentTimeSeconds() - entry.savedAtSeconds > TTL_SECONDS) return null
        return entry.team
    }

    fun saveTeam(team: Organization) {
        memoryCache.put(key(team.organizationId), Entry(team, timeSource.currentTimeSeconds()))
    }

    fun removeTeam(organizationId: Int) {
        memoryCache.remove(key(organizationId))
    }

    private fun key(organizationId: Int) = "team_$organizationId"

    companion object {
        private const val TTL_SECONDS = 3 * 60
    }
}
