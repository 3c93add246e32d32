/*
 * Keeps the blocked user ids as a set of strings in the app preferences through PersistenceUtil.
 * Each call reads the stored set again. Blocking and unblocking copy that set, change the copy and
 * write the whole set back.
 */
package prilatia.net.optixapp.authUser

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.PersistenceUtil

/**
 * The users this user has blocked, by user id, kept in the preferences.
 */
object BlockedUsers {

    /**
     * An Int id is matched as its decimal string, so 42 and "42" are the same entry.
     */
    fun isBlocked(userId: Int): Boolean = isBlocked(userId.toString())

    fun isBlocked(userId: String): Boolean =
        PersistenceUtil.getBlockedUsers(PrilatiaApplication.getAppContext()).contains(userId)

    fun blockUser(userId: String) {
        val context = PrilatiaApplication.getAppContext()
        val blocked = HashSet(PersistenceUtil.getBlockedUsers(context))
        // Adding an id that is already there leaves the set unchanged, but it is still saved.
        blocked.add(userId)
        PersistenceUtil.setBlockedUsers(context, blocked)
    }

    fun unblockUser(userId: String) {
        val context = PrilatiaApplication.getAppContext()
        val blocked = HashSet(PersistenceUtil.getBlockedUsers(context))
        // Removing an id that is absent changes nothing, but the set is still written back.
        blocked.remove(userId)
        PersistenceUtil.setBlockedUsers(context, blocked)
    }
}
