package prilatia.net.optixapp.utilities.analytics

import android.content.Context
import prilatia.net.optixapp.features.feed.model.FeedItem

/**
 * The context is kept for the tracker's whole lifetime and passed to every tracked event.
 */
class FeedItemEventTracker(val context: Context) {

    /**
     * Converts a standard feed item java class type into it's string equivalent
     */
    private fun feedItemTypeAnalyticsTitle(item: FeedItem): String{
        // Matches on the runtime class's simple name as a string. A renamed or new subclass falls
        // through to the raw class name, so its reported type changes without any error.
        return when(item::class.java.simpleName.toString()){
            "MessageFeedItem" -> "message"
            "WebsiteFeedItem" -> "website_link"
            "ArticleFeedItem" -> "article"
            "EventFeedItem" -> "event"
            "BookingFeedItem" -> "upcoming_booking"
            else -> item::class.java.simpleName.toString()
        }
    }

    /**
     * Triggered when a feed item is clicked
     */
    fun onFeedItemClicked(item: FeedItem){
        //Track Event
        val feedItemParams = hashMapOf(
            "feed_item_type" to feedItemTypeAnalyticsTitle(item))
        // Click, like and unlike events each carry only feed_item_type, next to the venue fields
        // added in AmplitudeAnalytics.trackEvent.
        AmplitudeAnalytics.trackEvent(context, LogEvents.COMMUNITY_FEED_ITEM_CLICKED, feedItemParams)
    }


    /**
     * Triggered when a post is marked as "Liked" on the post expanded view
     */
    fun onFeedItemLiked(item: FeedItem){
        //Track Event
        val feedItemParams = hashMapOf(
                "feed_item_type" to feedItemTypeAnalyticsTitle(item))
        AmplitudeAnalytics.trackEvent(context, LogEvents.COMMUNITY_FEED_EXPANDED_POST_LIKE, feedItemParams)
    }


    /**
     * Triggered when a post is marked as "Like" is removed on the post expanded view
     */
    fun onFeedItemUnLiked(item: FeedItem){
        //Track Event
        val feedItemParams = hashMapOf(
                "feed_item_type" to feedItemTypeAnalyticsTitle(item))
        AmplitudeAnalytics.trackEvent(context, LogEvents.COMMUNITY_FEED_EXPANDED_POST_UNLIKE, feedItemParams)
    }

    /**
     * Feed item created
     */
    fun onFeedItemPostCreated(){
        //Track Event
        AmplitudeAnalytics.trackEvent(context, LogEvents.COMMUNITY_FEED_NEW_POST_POST_SUCCESS)
    }

    /**
     * Comment added on a post
     */
    fun onFeedItemCommentCreated(){
        //Track Event
        AmplitudeAnalytics.trackEvent(context, LogEvents.COMMUNITY_FEED_EXPANDED_POST_ADD_COMMENT)
    }

    /**
     * Comment deleted on a post
     */
    fun onFeedItemCommentDeleted(){
        //Track Event
        AmplitudeAnalytics.trackEvent(context, LogEvents.COMMUNITY_FEED_EXPANDED_POST_DELETE_COMMENT)
    }

    /**
     * Post deleted
     */
    fun onFeedItemDeleted(){
        //Track Event
        AmplitudeAnalytics.trackEvent(context, LogEvents.COMMUNITY_FEED_ITEM_DELETED)
    }

    /**
     * User name or image clicked
     */
    fun onFeedItemUserClicked(){
        //Track Event
        AmplitudeAnalytics.trackEvent(context, LogEvents.COMMUNITY_FEED_ITEM_USER_CLICKED)
    }

}
