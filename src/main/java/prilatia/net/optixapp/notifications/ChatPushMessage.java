/*
 * Push message for a chat message, adding the sender and conversation ids to the common fields.
 */
package prilatia.net.optixapp.notifications;

public class ChatPushMessage extends PushMessage {

    final int fromUserId;
    final String conversationId;

    ChatPushMessage(int venueId, String orgUuid, String title, String body, String type, String fromUserId, String conversationId, int badge) {
        super(venueId, orgUuid, title, body, type, badge);
        // Integer.parseInt throws NumberFormatException for a null or non-numeric sender id, and
        // nothing here catches it.
        this.fromUserId = Integer.parseInt(fromUserId);
        this.conversationId = conversationId;
    }
}
