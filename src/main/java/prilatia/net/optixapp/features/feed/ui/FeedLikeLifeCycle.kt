/*
 * Contract for the screen that lists who liked a post, as FeedLikeViewModel drives it.
 */
package prilatia.net.optixapp.features.feed.ui

import prilatia.net.optixapp.features.feed.model.LikedUser
import prilatia.net.optixapp.utilities.Lifecycle

interface FeedLikeLifeCycle {
    interface View : Lifecycle.View {
        fun showLikedUsers(likedUsers: List<LikedUser>)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(e: Throwable)
    }
}
