/*
 * Every request goes to the REST OptixApi with the current access token. payload and succeeded
 * turn each answer into a value or a Boolean. Reads of the first page and of single posts go
 * through FeedMemoryCache. Each successful write evicts the entries it may have changed, so the
 * next read of those entries reaches the server.
 */
package prilatia.net.optixapp.api.feedRepository

import io.reactivex.rxjava3.core.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import prilatia.net.optixapp.api.OptixApi
import prilatia.net.optixapp.api.payload
import prilatia.net.optixapp.api.succeeded
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.features.feed.model.FeedComment
import prilatia.net.optixapp.features.feed.model.FeedItem
import prilatia.net.optixapp.features.feed.model.LikedUser
import prilatia.net.optixapp.venue.VenueManager
import retrofit2.Retrofit
import java.io.File

/**
 * The venue's feed: its posts, new posts, likes and comments.
 */
class FeedRepository(
    retrofit: Retrofit,
    private val authManager: AuthManager,
    private val venueManager: VenueManager,
    private val memoryCache: FeedMemoryCache
) {

    /**
     * The Retrofit service is created once per repository and reused by every call.
     */
    private val api: OptixApi = retrofit.create(OptixApi::class.java)

    /**
     * A page of the feed, newest first; the first page may come from the cache unless forced.
     */
    fun getFeedList(page: Int, limit: Int, forceUpdate: Boolean): Flowable<List<FeedItem>> {
        // Only page 1 is cached. forceUpdate skips the cache read, but the fetched first page is
        // still saved and restarts its two-minute window.
        if (page == 1 && !forceUpdate) {
            memoryCache.getFirstPage()?.let { return Flowable.just(it) }
        }
        return api.getFeedList(authManager.accessToken(), venueManager.venueId, page, limit).payload()
            .doOnSuccess { if (page == 1) memoryCache.saveFirstPage(it) }
            .toFlowable()
    }

    /**
     * One post with its comments.
     */
    fun getFeed(postId: Int): Flowable<FeedItem> {
        // There is no way to force a refresh here. A cached post up to two minutes old is returned
        // even if it has since changed on the server.
        memoryCache.getPost(postId)?.let { return Flowable.just(it) }
        return api.getFeed(postId, authManager.accessToken(), venueManager.venueId).payload()
            .doOnSuccess { memoryCache.savePost(postId, it) }
            .toFlowable()
    }

    /**
     * Posts a message (with a picture, and limited to some locations when given).
     */
    fun createPost(message: String, locationIds: List<Int>, image: File?): Flowable<FeedItem> {
        // The image goes as a multipart part named "image" and is always labelled image/jpeg. It
        // is null when no file is given.
        val imagePart = image?.let {
            MultipartBody.Part.createFormData("image", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        // Each field is a plain-text part. locationIds are comma-joined, so [3, 7] becomes "3,7"
        // and an empty list sends "". On success the cached first page is cleared so the new post
        // can appear.
        return api.createPost(text(authManager.accessToken()), text(venueManager.venueId.toString()), text(message),
            text(locationIds.joinToString(",")), imagePart).payload()
            .doOnSuccess { memoryCache.clear() }
            .toFlowable()
    }

    /**
     * The users who liked the post.
     */
    fun getLikedUsers(postId: Int): Flowable<List<LikedUser>> =
        api.getLikedUsers(postId, authManager.accessToken()).payload().toFlowable()

    /**
     * Deleting a post evicts the cached post and the first page.
     */
    fun deletePost(postId: Int): Flowable<Boolean> =
        api.deletePost(authManager.accessToken(), postId).succeeded()
            .doOnSuccess { memoryCache.removePost(postId) }
            .toFlowable()

    /**
     * The like flag is sent as 1 or 0. The cached post is evicted because its like state changed.
     */
    fun likePost(postId: Int, like: Boolean): Flowable<Boolean> =
        api.likePost(authManager.accessToken(), postId, if (like) 1 else 0).succeeded()
            .doOnSuccess { memoryCache.removePost(postId) }
            .toFlowable()

    /**
     * The comments on the post, oldest first.
     */
    fun getComments(postId: Int): Flowable<List<FeedComment>> =
        api.getComments(postId, authManager.accessToken()).payload().toFlowable()

    /**
     * A new comment evicts the post, whose cached copy carries its comments.
     */
    fun addComment(postId: Int, message: String): Flowable<FeedComment> =
        api.createComment(authManager.accessToken(), postId, message).payload()
            .doOnSuccess { memoryCache.removePost(postId) }
            .toFlowable()

    /**
     * The API gets only commentId. postId is used only to evict the cached post.
     */
    fun deleteComment(postId: Int, commentId: Int): Flowable<Boolean> =
        api.deleteComment(authManager.accessToken(), commentId).succeeded()
            .doOnSuccess { memoryCache.removePost(postId) }
            .toFlowable()

    /**
     * This wraps a value as a text/plain multipart part.
     */
    private fun text(value: String): RequestBody = value.toRequestBody("text/plain".toMediaTypeOrNull())
}
