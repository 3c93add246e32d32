package prilatia.net.optixapp.features.feed.model

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * One entry of the community feed. The server tells the kind of entry in "type";
 * [FeedItemDeserializer] picks the subclass from it.
 */
abstract class FeedItem : Serializable {
    /**
     * FeedItem is Serializable, so every field added to a subclass must be serializable too.
     */
    @Expose
    var type: String = ""

    /**
     * Unix seconds.
     */
    @Expose
    var createdAt: Long = 0
}

/**
 * A member's post, with its like and comment counts as the server last sent them.
 */
class MessageFeedItem : FeedItem() {
    @Expose
    var postId: Int = 0
    @Expose
    var userId: Int = 0
    @Expose
    var name: String? = null
    @Expose
    var surname: String? = null
    @Expose
    var userImage: String? = null
    @Expose
    var message: String? = null
    @Expose
    var image: String? = null
    @Expose
    var likeCount: Int = 0
    @Expose
    var commentCount: Int = 0
    /**
     * likeCount, commentCount and liked are changed in place by
     * FeedFragment.showFullMessageChange, so they may differ from what the server last sent.
     */
    @Expose
    var liked: Boolean = false
}

/**
 * A link to a web page, opened in the browser.
 */
class WebsiteFeedItem : FeedItem() {
    @Expose
    var url: String? = null
    @Expose
    var title: String? = null
    @Expose
    var description: String? = null
    @Expose
    var image: String? = null
}

class ArticleFeedItem : FeedItem() {
    @Expose
    var articleId: Int = 0
    @Expose
    var title: String? = null
    @Expose
    var description: String? = null
    @Expose
    var image: String? = null
    @Expose
    var url: String? = null
}

class EventFeedItem : FeedItem() {
    @Expose
    var eventId: Int = 0
    @Expose
    var title: String? = null
    @Expose
    var description: String? = null
    @Expose
    var image: String? = null
    @Expose
    var startTimestamp: Long = 0
    @Expose
    var endTimestamp: Long = 0
    @Expose
    var url: String? = null
}

/**
 * The member's next booking, shown at the top of the feed.
 */
class BookingFeedItem : FeedItem() {
    @Expose
    var bookingId: Int = 0
    @Expose
    var title: String? = null
    @Expose
    var startTimestamp: Long = 0
    @Expose
    var endTimestamp: Long = 0
}
