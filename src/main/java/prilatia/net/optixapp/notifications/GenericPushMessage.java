package prilatia.net.optixapp.notifications;

/**
 * Push message that opens a deep link when tapped; onClickType tells how the link is opened.
 */
public class GenericPushMessage extends PushMessage {

    private final String deepLink;
    private final String onClickType;

    /**
     * The deep link and click type are kept exactly as received; nothing here checks them for null
     * or empty.
     */
    GenericPushMessage(int venueId, String orgUuid, String title, String body, String type, int badge, String deepLink, String onClickType) {
        super(venueId, orgUuid, title, body, type, badge);
        this.deepLink = deepLink;
        this.onClickType = onClickType;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getOnClickType() {
        return onClickType;
    }
}
