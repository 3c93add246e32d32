package prilatia.net.optixapp.features.feed.model

import com.google.gson.annotations.Expose

/**
 * A comment on a member's post.
 */
class FeedComment(
    @Expose val commentId: Int,
    @Expose val userId: Int,
    @Expose val name: String?,
    @Expose val surname: String?,
    @Expose val userImage: String?,
    @Expose val message: String?,
    /**
     * Unix seconds.
     */
    @Expose val createdAt: Long
)
