/*
 * Holds the fields common to all push notifications and turns an FCM data map into the matching
 * message object. fromFCMDataPayload reads venue, organization and badge first, then tests the
 * payload in a fixed order. A location_id key wins regardless of type; then booking-ending,
 * new-comment or new-post, generic, booking-invitation and new-message each select a subclass.
 * Anything else becomes a plain PushMessage. NotificationUtils reads the type and venue fields to
 * route and filter the result.
 */
package prilatia.net.optixapp.notifications;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import prilatia.net.optixapp.utilities.AppUtil;

public class PushMessage {

    private final int venueId;
    private final String orgUuid;
    private final String title;
    private final String body;
    private final String type;
    /**
     * Both stay -1 unless the payload has location_id, and for planVersion also plan_version.
     */
    private final int locationId;
    private final int planVersion;
    private final int badge;

    /**
     * Used by subclasses and for payloads without location data; passes -1 for locationId and
     * planVersion.
     */
    PushMessage(int venueId, String orgUuid, String title, String body, String type, int badge) {
        this(venueId, orgUuid, title, body, type, -1, -1, badge);
    }

    PushMessage(int venueId, String orgUuid, String title, String body, String type, int locationId, int planVersion, int badge) {

        this.venueId = venueId;
        this.orgUuid = orgUuid;
        this.title = title;
        this.body = body;
        this.type = type;
        this.locationId = locationId;
        this.planVersion = planVersion;
        this.badge = badge;
    }

    /**
     * Returns null for a null map. Numbers read with Integer.parseInt fall back to -1 when missing
     * or unparsable; those read through AppUtil.parseStringToInt take whatever that method
     * returns.
     */
    public static PushMessage fromFCMDataPayload(Map<String, String> data) {
        if (data != null) {
            int venueId = -1;
            String orgUuid = "";
            String title;
            String body;
            int badge = -1;
            String type = data.get("type");
            // A missing or non-numeric venue_id makes parseInt throw, leaving -1.
            try {venueId = Integer.parseInt(data.get("venue_id"));
            } catch (Exception ignored) {}
            try {orgUuid = data.get("organization_uuid");
            } catch (Exception ignored) {}
            // Without an organization UUID the venue is also dropped to -1, so venue and
            // organization are set together or not at all.
            if (orgUuid == null || orgUuid.isEmpty()) {
                orgUuid = "";
                venueId = -1;
            }
            try {badge = Integer.parseInt(data.get("badge"));
            } catch (Exception ignored) {}

            // Any payload with location_id becomes a base PushMessage here, even one typed
            // booking-ending or new-message, so none of the type checks below run.
            if (data.containsKey("location_id")) {
                if (data.containsKey("plan_version")) {
                    title = data.get("title");
                    body = data.get("body");
                    int locationId = AppUtil.parseStringToInt(data.get("location_id"));
                    int planVersion = AppUtil.parseStringToInt(data.get("plan_version"));
                    return new PushMessage(venueId, orgUuid, title, body, type, locationId, planVersion, badge);
                } else {
                    title = data.get("title");
                    body = data.get("body");
                    int locationId = AppUtil.parseStringToInt(data.get("location_id"));
                    return new PushMessage(venueId, orgUuid, title, body, type, locationId, -1, badge);
                }
            }

            // Three outcomes for booking-ending. No availability gives null start and end. Valid
            // JSON gives its start and end, with an empty string for a missing key:
            // {"start":"09:00"} gives start 09:00 and an empty end. Unparsable JSON is swallowed
            // and also gives nulls.
            if (Objects.equals(type, "booking-ending")) {
                String availString = data.get("availability");
                if (availString == null) {
                    title = data.get("title");
                    body = data.get("body");
                    int id = AppUtil.parseStringToInt(data.get("booking_id"));
                    return new BookingPushMessage(venueId, orgUuid, title, body, type, id, null, null, badge);
                }
                try {
                    JSONObject availJson = new JSONObject(availString);
                    String start = availJson.optString("start", "");
                    String stop = availJson.optString("end", "");

                    title = data.get("title");
                    body = data.get("body");
                    int id2 = AppUtil.parseStringToInt(data.get("booking_id"));
                    return new BookingPushMessage(venueId, orgUuid, title, body, type, id2, start, stop, badge);
                } catch (Throwable ignored) {
                }
                title = data.get("title");
                body = data.get("body");
                int id2 = AppUtil.parseStringToInt(data.get("booking_id"));
                return new BookingPushMessage(venueId, orgUuid, title, body, type, id2, null, null, badge);
            }

            if (Objects.equals(type, "new-comment") || Objects.equals(type, "new-post")) {
                title = data.get("title");
                body = data.get("body");
                String postId = data.get("post_id");
                return new FeedPushMessage(venueId, orgUuid, title, body, type, postId, badge);
            }

            if (Objects.equals(type, "generic")) {
                title = data.get("title");
                body = data.get("body");
                String onClick = data.get("onclick");
                String deepLink = data.get("deeplink");
                // The constructor takes deepLink before onClick, the reverse of the order they are
                // read above.
                return new GenericPushMessage(venueId, orgUuid, title, body, type, badge, deepLink, onClick);
            }

            if (Objects.equals(type, "booking-invitation")) {
                title = data.get("title");
                body = data.get("body");
                int bookingId = AppUtil.parseStringToInt(data.get("booking_id"));
                return new BookingPushMessage(venueId, orgUuid, title, body, type, bookingId, null, null, badge);
            }

            if (Objects.equals(type, "new-message")) {
                title = data.get("title");
                body = data.get("body");
                String fromUserId = data.get("from_user_id");
                String convoId = data.get("conversation_id");
                // A null or non-numeric from_user_id makes this call throw out of
                // fromFCMDataPayload.
                return new ChatPushMessage(venueId, orgUuid, title, body, type, fromUserId, convoId, badge);
            }

            // Every other type ends here, including a null one and types such as wakey-wakey,
            // check-in and booking-cancelled, which NotificationUtils handles by type alone.
            title = data.get("title");
            body = data.get("body");
            return new PushMessage(venueId, orgUuid, title, body, type, badge);
        } else {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getType() {
        return type;
    }

    public int getVenueId() {
        return venueId;
    }

    public String getOrgUuid() {
        return orgUuid;
    }

    public int getPlanVersion() {
        return planVersion;
    }

    /**
     * -1 when badge was missing or not an integer.
     */
    public int getBadge() {
        return badge;
    }
}
