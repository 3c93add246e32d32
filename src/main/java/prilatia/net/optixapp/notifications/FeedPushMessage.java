package prilatia.net.optixapp.notifications;

import prilatia.net.optixapp.utilities.AppUtil;

/**
 * Push message about a feed post or a comment on it. It carries the post id used to open the post.
 */
public class FeedPushMessage extends PushMessage {

    final int postId;

    FeedPushMessage(int venueId, String orgUuid, String title, String body, String type, String postId, int badge) {
        super(venueId, orgUuid, title, body, type, badge);
        // The post id arrives as text and is turned into the int used to open the post.
        this.postId = AppUtil.parseStringToInt(postId);
    }
}
