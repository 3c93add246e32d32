/*
 * Keeps the venue's last fetched member directory under one key in the shared MemoryCache, stamped
 * with the TimeSource second it was saved. getMembers returns it only while it is at most five
 * minutes old, and clear drops it.
 */
package prilatia.net.optixapp.api.connectRepository

import prilatia.net.optixapp.api.localStores.MemoryCache
import prilatia.net.optixapp.features.connect.directory.Member
import prilatia.net.optixapp.utilities.TimeSource

/**
 * The venue's member directory, kept for five minutes in the shared memory cache.
 */
class ConnectMemoryCache(
    private val memoryCache: MemoryCache,
    private val timeSource: TimeSource
) {

    private class Entry(val members: List<Member>, val savedAtSeconds: Int)

    fun getMembers(): List<Member>? {
        val entry = memoryCache.get<Entry>(KEY_MEMBERS) ?: return null
        /**
         * A list exactly at the limit still counts as fresh: saved at 1000, a read at 1300 returns
         * it and a read at 1301 gives null. A stale entry is not removed, only ignored.
         */
        if (timeSource.currentTimeSeconds() - entry.savedAtSeconds > TTL_SECONDS) return null
        return entry.members
    }

    fun saveMembers(members: List<Member>) {
        memoryCache.put(KEY_MEMBERS, Entry(members, timeSource.currentTimeSeconds()))
    }

    fun clear() {
        memoryCache.remove(KEY_MEMBERS)
    }

    companion object {
        private const val KEY_MEMBERS = "connect_members"
        private const val TTL_SECONDS = 5 * 60
    }
}
